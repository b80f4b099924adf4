/*
 * Estimates body-fat percentage in two ways: from BMI, age and sex, or from tape measurements of
 * waist, neck, height and, for females, hip. A third function returns a reference range for a
 * given age and gender. The functions share no state and can be called in any order. The
 * measurement-based estimate returns null instead of a number when required inputs are missing.
 */
package br.com.velnemex.peso.model

import br.com.velnemex.peso.utils.gender.Gender
import br.com.velnemex.peso.utils.units.LengthUnit

class BodyFatCalculator {

    companion object {

        /**
         * Age below 18 uses the 1.51/−0.70 coefficients; 18 and over uses 1.20/+0.23. Example: BMI
         * 22.86, age 30, male gives 27.432 + 6.9 − 16.2 ≈ 18.13.
         */
        fun calculate(bmi: Double, age: Int, isMale: Boolean): Double {
            return if (age < 18) {
                if (isMale)
                    (1.51 * bmi) - (0.70 * age) - 2.2
                else
                    (1.51 * bmi) - (0.70 * age) + 1.4
            } else
                if (isMale)
                    (1.20 * bmi) + (0.23 * age) - 16.2
                else
                    (1.20 * bmi) + (0.23 * age) - 5.4
        }



        /**
         * Returns null if age, height, weight, waist or neck is null. It also returns null if the
         * gender is neither MALE nor FEMALE, or if it is FEMALE with a null hip. Otherwise it
         * computes a body density and converts it to a percentage with 495 / density − 450.
         */
        fun calculate(gender: Gender?, age: Int?, height: Int?, weight: Double?,
                      waist: Double?, neck: Double?, hip: Double?,
                      lengthUnit: LengthUnit? = LengthUnit.CM): Double? {
            // TODO Use weight unit?
            if (age == null || height == null || weight == null || waist == null || neck == null)
                return null

            // Height arrives as an Int and is widened before the unit factor is applied.
            var heightValue = height.toDouble()
            heightValue *= lengthUnit?.factor ?: 1.0 // Using one if factor is null

            var waistValue = waist
            waistValue *= lengthUnit?.factor ?: 1.0 // Using one if factor is null

            var neckValue = neck
            neckValue *= lengthUnit?.factor ?: 1.0 // Using one if factor is null

            // This initial value is never used in a result: every branch either assigns it or
            // returns null.
            var result = 1.0
            if (gender == Gender.MALE) {
                val t1 = 1.0324
                val t2 = 0.19077
                val t3 = 0.15456

                // If waist does not exceed neck, log10 gets zero or a negative number and returns
                // −Infinity or NaN. That value flows through to the result.
                val t21 = Math.log10(waistValue - neckValue)
                val t22 = t2 * t21

                val t31 = Math.log10(heightValue)
                val t32 = t3 * t31

                // Example with a null unit: waist 85, neck 38, height 178. This gives 1.0324 −
                // 0.19077·log10(47) + 0.15456·log10(178) ≈ 1.0612, so the final result is
                // 495/1.0612 − 450 ≈ 16.4.
                result = t1 - t22 + t32
            } else if (gender == Gender.FEMALE && hip != null) {
                var hipValue = hip
                // The hip is scaled by the same length factor as the other measurements, so all of
                // them share one unit.
                hipValue *= lengthUnit?.factor ?: 1.0

                val t1 = 1.29579
                val t2 = 0.35004
                val t3 = 0.22100

                // The female formula adds hip to waist before subtracting neck, so it requires
                // waist + hip > neck to stay finite.
                val t21 = Math.log10(waistValue + hipValue - neckValue)
                val t22 = t2 * t21

                val t31 = Math.log10(heightValue)
                val t32 = t3 * t31

                result = t1 - t22 + t32
            } else
                return null

            // The result is negative when the density is above 1.1, since 495/1.1 = 450.
            return (495 / result) - 450
        }

        /**
         * Builds a PercentRange from three thresholds: lesser, average and greater. Any gender
         * other than MALE takes the female values. The age bands 7–19, 20–40, 41–60 and over 60 do
         * not overlap, so at most one branch assigns values.
         */
        fun percentRange(age: Int, gender: Gender): PercentRange {
            // Ages 6 and below, including zero or negative, match no band and return these
            // defaults: 16, 0, 0.
            var lesser = 16.0f
            var average = 0.0f
            var greater = 0.0f

            // Menor do que 6 anos é irrisório para calculo de percentual de gordura
            if (age in 7..19) {
                // This when has no else branch because the enclosing check already limits age to
                // 7..19, and every value in that range has its own case.
                when (age) {
                    7 -> {
                        if (gender == Gender.MALE) {
                            lesser = 13.0f
                            average = 20.0f
                            greater = 25.0f
                        } else {
                            lesser = 15.0f
                            average = 25.0f
                            greater = 29.0f
                        }
                    }
                    8 -> {
                        if (gender == Gender.MALE) {
                            lesser = 13.0f
                            average = 21.0f
                            greater = 26.0f
                        } else {
                            lesser = 15.0f
                            average = 26.0f
                            greater = 30.0f
                        }
                    }
                    9 -> {
                        if (gender == Gender.MALE) {
                            lesser = 13.0f
                            average = 22.0f
                            greater = 27.0f
                        } else {
                            lesser = 16.0f
                            average = 27.0f
                            greater = 31.0f
                        }
                    }
                    10 -> {
                        if (gender == Gender.MALE) {
                            lesser = 13.0f
                            average = 23.0f
                            greater = 28.0f
                        } else {
                            lesser = 16.0f
                            average = 28.0f
                            greater = 32.0f
                        }
                    }
                    11 -> {
                        if (gender == Gender.MALE) {
                            lesser = 13.0f
                            average = 23.0f
                            greater = 28.0f
                        } else {
                            lesser = 16.0f
                            average = 29.0f
                            greater = 33.0f
                        }
                    }
                    // Age 12 repeats the age-11 values for both genders.
                    12 -> {
                        if (gender == Gender.MALE) {
                            lesser = 13.0f
                            average = 23.0f
                            greater = 28.0f
                        } else {
                            lesser = 16.0f
                            average = 29.0f
                            greater = 33.0f
                        }
                    }
                    13 -> {
                        if (gender == Gender.MALE) {
                            lesser = 12.0f
                            average = 22.0f
                            greater = 27.0f
                        } else {
                            lesser = 16.0f
                            average = 29.0f
                            greater = 33.0f
                        }
                    }
                    14 -> {
                        if (gender == Gender.MALE) {
                            lesser = 12.0f
                            average = 21.0f
                            greater = 26.0f
                        } else {
                            lesser = 16.0f
                            average = 30.0f
                            greater = 34.0f
                        }
                    }
                    15 -> {
                        if (gender == Gender.MALE) {
                            lesser = 11.0f
                            average = 21.0f
                            greater = 24.0f
                        } else {
                            lesser = 16.0f
                            average = 30.0f
                            greater = 34.0f
                        }
                    }
                    16 -> {
                        if (gender == Gender.MALE) {
                            lesser = 10.0f
                            average = 20.0f
                            greater = 24.0f
                        } else {
                            lesser = 16.0f
                            average = 30.0f
                            greater = 34.0f
                        }
                    }
                    17 -> {
                        if (gender == Gender.MALE) {
                            lesser = 10.0f
                            average = 20.0f
                            greater = 24.0f
                        } else {
                            lesser = 16.0f
                            average = 30.0f
                            greater = 35.0f
                        }
                    }
                    18 -> {
                        if (gender == Gender.MALE) {
                            lesser = 10.0f
                            average = 20.0f
                            greater = 24.0f
                        } else {
                            lesser = 17.0f
                            average = 31.0f
                            greater = 36.0f
                        }
                    }
                    19 -> {
                        if (gender == Gender.MALE) {
                            lesser = 9.0f
                            average = 20.0f
                            greater = 24.0f
                        } else {
                            lesser = 19.0f
                            average = 32.0f
                            greater = 37.0f
                        }
                    }
                }
            }

            // From 20 up, one row per band replaces the year-by-year table.
            if (age in 20..40) {
                if (gender == Gender.MALE) {
                    lesser = 8.0f
                    average = 19.0f
                    greater = 25.0f
                } else {
                    lesser = 21.0f
                    average = 33.0f
                    greater = 39.0f
                }
            }

            if (age in 41..60) {
                if (gender == Gender.MALE) {
                    lesser = 11.0f
                    average = 22.0f
                    greater = 27.0f
                } else {
                    lesser = 23.0f
                    average = 35.0f
                    greater = 40.0f
                }
            }

            if (age > 60) {
                if (gender == Gender.MALE) {
                    lesser = 13.0f
                    average = 25.0f
                    greater = 30.0f
                } else {
                    lesser = 24.0f
                    average = 36.0f
                    greater = 42.0f
                }
            }

            // The values go to the PercentRange constructor in the order lesser, average, greater.
            return PercentRange(lesser, average, greater)
        }
    }
}
