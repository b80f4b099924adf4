/*
 * Two genders, each resolving a color through ContextCompat: the male color for MALE and the
 * female color for every other value.
 */
package br.com.velnemex.peso.utils.gender;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import br.com.velnemex.peso.R;

public enum Gender {
    MALE, FEMALE;

    /**
     * Returns appropriate color for the gender
     */
    public int getColor(Context context) {
        return ContextCompat.getColor(context, this == MALE ? R.color.male_color : R.color.female_color);
    }
}
