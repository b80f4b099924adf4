/*
 * Five daily activity levels, each mapped by ordinal to a multiplier and a localized label, so the
 * constant order must match both arrays.
 */
package br.com.velnemex.peso.utils.gender;

import android.content.Context;

import br.com.velnemex.peso.R;

import kotlin.collections.ArraysKt;

/**
 * Defines the user daily activity level
 */
public enum ActivityLevel {
    SEDENTARY, LIGHT, MODERATE, INTENSE, EXTREME;

    /**
     * Returns activity multiplier
     */
    public final double getMultiplier() {
        // Indexed by ordinal: MODERATE, ordinal 2, gives 1.55.
        return (new double[]{
                1.2, 1.375, 1.55, 1.725, 1.9}
        )[this.ordinal()];
    }

    /**
     * Returns level label
     * @return label
     */
    public final String getLabel(Context context) {
        String[] labels = new String[0];
        final Integer[] labelIds = new Integer[] {
            R.string.sedentary, R.string.light,
            R.string.moderate, R.string.intensive,
            R.string.extreme
        };

        // Rebuilds the label array on every call, one string lookup per level, appending each with
        // ArraysKt.plus; INTENSE takes R.string.intensive.
        for (int labelId : labelIds) {
            String label = context.getString(labelId);
            labels = ArraysKt.plus(labels, label);
        }

        return labels[this.ordinal()];
    }
}
