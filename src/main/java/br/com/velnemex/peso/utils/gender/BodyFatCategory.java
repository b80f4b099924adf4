/*
 * Five body-fat categories with a classifier for values from 0 to 1 and a color resource for each.
 * The classifier returns the category's ordinal rather than the constant, so callers index by it.
 */
package br.com.velnemex.peso.utils.gender;

import br.com.velnemex.peso.R;

public enum BodyFatCategory {
    LOWER, NORMAL, OVERWEIGHT, OBESITY, MORBID_OBESITY;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        public final int getCategoryIndex(double bodyFat) {
            BodyFatCategory result;
            // Shared endpoints go to the earlier category: 0.49 gives NORMAL, 0.5 gives
            // OVERWEIGHT. Values outside 0 to 1 or NaN fall back to NORMAL, returned as ordinal 1.
            if (0.0D <= bodyFat && 0.42D >= bodyFat) {
                result = LOWER;
            } else if (0.42D <= bodyFat && 0.49D >= bodyFat) {
                result = NORMAL;
            } else if (0.49D <= bodyFat && 0.54D >= bodyFat) {
                result = OVERWEIGHT;
            } else if (0.54D <= bodyFat && 0.58D >= bodyFat) {
                result = OBESITY;
            } else if (0.58D <= bodyFat && 1.0D >= bodyFat) {
                result = MORBID_OBESITY;
            } else {
                result = NORMAL;
            }

            return result.ordinal();
        }
    }

    public final int getColorRes() {
        switch (this) {
            case LOWER:
                return R.color.blue_500;
            case NORMAL:
                return R.color.green_500;
            case OVERWEIGHT:
            // OVERWEIGHT and OBESITY share the amber color.
            case OBESITY:
                return R.color.amber_500;
            case MORBID_OBESITY:
                return R.color.red_500;
            default:
                return R.color.blue_500;
        }
    }
}
