/*
 * Provides stateless formulas for body mass index (BMI), basal metabolic rate, and the weight that
 * matches a given BMI or the 18.5–25 band. Each function multiplies its inputs by the unit's
 * factor, or by 1.0 when the unit is null. The height² / 10000 term converts centimetres squared
 * to metres squared.
 */
package br.com.velnemex.peso.model

import br.com.velnemex.peso.utils.gender.Gender
import br.com.velnemex.peso.utils.units.LengthUnit
import br.com.velnemex.peso.utils.units.MassUnit

/**
 * Calculator to calculate Body Mass Index - BMI
 */
class BmiCalculator {

    companion object {

        /**
         * Example with null units: weight 70 and height 175 give 175²/10000 = 3.0625, and 70 /
         * 3.0625 ≈ 22.86. An explicit null unit means a factor of 1.0, not the default.
         */
        fun calculate(weight: Double,
                      height: Double,
                      lengthUnit: LengthUnit? = LengthUnit.CM,
                      massUnit: MassUnit? = MassUnit.KILOGRAM): Double {
            val heightValue = height * (lengthUnit?.factor ?: 1.0) // Multiplying by one if null
            val weightValue = weight * (massUnit?.factor ?: 1.0) // Multiplying by one if null
            return weightValue / (heightValue * heightValue / 10000.0)
        }

        /**
         * Computes 6.25·height + 10·weight − 5·age, plus 5 for MALE or −161 for any other gender.
         * toInt truncates toward zero. Example with null units: a male aged 30 at 180 cm and 80 kg
         * gives 1125 + 800 − 150 + 5 = 1780.
         */
        fun calculateBasalMetabolicRate(gender: Gender,
                                        age: Int,
                                        height: Double,
                                        weight: Double,
                                        lengthUnit: LengthUnit? = LengthUnit.CM,
                                        massUnit: MassUnit? = MassUnit.KILOGRAM): Int {
            val heightValue = height * (lengthUnit?.factor ?: 1.0) // Multiplying by one if null
            val weightValue = weight * (massUnit?.factor ?: 1.0) // Multiplying by one if null
            return (heightValue * 6.25 + weightValue * 10 - 5 * age + if (gender != Gender.MALE)
                -161 else 5).toInt()
        }

        /**
         * Multiplies the first argument by the height in m², so it inverts calculate: 22.86 with
         * height 175 gives about 70.
         */
        fun calculateReverse(weightInKg: Double, heightInCm: Double, lengthUnit: LengthUnit? = LengthUnit.CM): Double {
            val heightValue = heightInCm * (lengthUnit?.factor ?: 1.0) // Multiplying by one if null
            return weightInKg * (heightValue * heightValue / 10000.0)
        }

        /**
         * Returns (min, max) weights for BMI 18.5 and 25. At 175 cm this is 3.0625 × 18.5 ≈ 56.66
         * and 3.0625 × 25 ≈ 76.56.
         */
        fun minAndMaxWeight(heightInCm: Double, lengthUnit: LengthUnit? = LengthUnit.CM): Pair<Double, Double> {
            val heightValue = heightInCm * (lengthUnit?.factor ?: 1.0) // Multiplying by one if null
            val maxWeight = 25 * (heightValue * heightValue / 10000.0)
            val minWeight = 18.5 * (heightValue * heightValue / 10000.0)
            return Pair(minWeight, maxWeight)
        }
    }
}
