/*
 * Four BMI categories with a classifier for values from 0 to 1 and a full and a light color
 * resource for each. The classifier scales nothing, so callers must pass the value already in that
 * range.
 */
package br.com.velnemex.peso.utils.gender;

import br.com.velnemex.peso.R;

public enum BmiCategory {
    LOWER, NORMAL, HIGH, VERY_HIGH;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        public static final BmiCategory forBmi(double bmi) {

            // Ranges share endpoints and are checked in order, so a boundary goes to the lower
            // category: 0.08 gives LOWER and 0.19 gives NORMAL. Values below 0, above 1 or NaN
            // match no range and fall back to NORMAL.
            if (0.0D <= bmi && 0.08D >= bmi) {
                return LOWER;
            } else if (0.08D <= bmi && 0.19D >= bmi) {
                return NORMAL;
            } else if (0.19D <= bmi && 0.25D >= bmi) {
                return HIGH;
            } else if (0.25D <= bmi && 1.0D >= bmi) {
                return VERY_HIGH;
            } else {
                return NORMAL;
            }
        }
    }

    /**
     * Blue, green, amber and red follow the category order from LOWER to VERY_HIGH.
     */
    public final int getColorRes() {
        switch (this) {
            case LOWER:
                return R.color.blue_500;
            case NORMAL:
                return R.color.green_500;
            case HIGH:
                return R.color.amber_500;
            case VERY_HIGH:
                return R.color.red_500;
            default:
                return R.color.blue_500;
        }
    }

    /**
     * The same color order as getColorRes, using the light variants.
     */
    public final int getLightColorRes() {
        switch (this) {
            case LOWER:
                return R.color.blue_500_light;
            case NORMAL:
                return R.color.green_500_light;
            case HIGH:
                return R.color.amber_500_light;
            case VERY_HIGH:
                return R.color.red_500_light;
            default:
                return R.color.blue_500_light;
        }
    }
}
