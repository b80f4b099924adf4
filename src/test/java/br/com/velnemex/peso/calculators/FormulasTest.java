/*
 * Calls the calculator companions directly, with no screen, to pin down the formulas the
 * calculator screens show. It covers BMI and its reverse in both unit systems, the basal metabolic
 * rate, body fat from BMI and from body measures, the age-banded body-fat ranges and the bounds of
 * two category scales. Null units fall back to centimetres and kilograms, and missing inputs make
 * the measure formula return null.
 */
package br.com.velnemex.peso.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.velnemex.peso.AppTest;
import br.com.velnemex.peso.model.BmiCalculator;
import br.com.velnemex.peso.model.BodyFatCalculator;
import br.com.velnemex.peso.model.PercentRange;
import br.com.velnemex.peso.utils.gender.BmiCategory;
import br.com.velnemex.peso.utils.gender.BodyFatCategory;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.utils.units.LengthUnit;
import br.com.velnemex.peso.utils.units.MassUnit;

import org.junit.Test;

import kotlin.Pair;

/** The formulas the calculators rest on: unit factors, gender and age branches, category bounds. */
public class FormulasTest extends AppTest {

    private static final BmiCalculator.Companion BMI = BmiCalculator.Companion;
    private static final BodyFatCalculator.Companion BF = BodyFatCalculator.Companion;

    @Test
    public void bmiAndBasalRateConvertUnits() {
        // 80 / 1.8² = 24.69; 200 lb is 90.72 kg and 72 in is 1.8288 m, giving 27.12. The reverse
        // returns kilograms in both unit systems: 25 × 3.3445 = 83.61.
        assertEquals(24.69, BMI.calculate(80.0, 180.0, LengthUnit.CM, MassUnit.KILOGRAM), 0.01);
        assertEquals(24.69, BMI.calculate(80.0, 180.0, null, null), 0.01);
        assertEquals(27.12, BMI.calculate(200.0, 72.0, LengthUnit.IN, MassUnit.POUND), 0.01);
        assertEquals(81.0, BMI.calculateReverse(25.0, 180.0, LengthUnit.CM), 0.001);
        assertEquals(83.61, BMI.calculateReverse(25.0, 72.0, LengthUnit.IN), 0.01);
        // The range is BMI 18.5 to 25: 18.5 × 3.24 = 59.94 and 25 × 3.24 = 81.0.
        Pair<Double, Double> range = BMI.minAndMaxWeight(180.0, LengthUnit.CM);
        assertEquals(59.94, range.getFirst(), 0.001);
        assertEquals(81.0, range.getSecond(), 0.001);
        assertEquals(83.61, BMI.minAndMaxWeight(72.0, LengthUnit.IN).getSecond(), 0.01);

        // All three rates match 10·kg + 6.25·cm − 5·age, plus 5 for men and minus 161 for women,
        // truncated: 1320.25 becomes 1320, and the pound case of 1905.2 becomes 1905.
        assertEquals(1780, BMI.calculateBasalMetabolicRate(Gender.MALE, 30, 180.0, 80.0, LengthUnit.CM, MassUnit.KILOGRAM));
        assertEquals(1320, BMI.calculateBasalMetabolicRate(Gender.FEMALE, 30, 165.0, 60.0, LengthUnit.CM, MassUnit.KILOGRAM));
        assertEquals(1905, BMI.calculateBasalMetabolicRate(Gender.MALE, 30, 72.0, 200.0, LengthUnit.IN, MassUnit.POUND));
    }

    @Test
    public void bodyFatFromBmiBranchesOnAgeAndSex() {
        // For adults the results match 1.2·BMI + 0.23·age − 16.2 when the flag is true and − 5.4
        // when it is false, so 30 + 6.9 − 16.2 = 20.7 and 31.5. Below 18 another branch applies:
        // 1.51·20 − 0.70·15 + 1.4, less 3.6 when true, gives 17.5 and 21.1; age 18 already gets
        // the adult result of 11.94.
        assertEquals(20.7, BF.calculate(25.0, 30, true), 0.001);
        assertEquals(31.5, BF.calculate(25.0, 30, false), 0.001);
        assertEquals(17.5, BF.calculate(20.0, 15, true), 0.001);
        assertEquals(21.1, BF.calculate(20.0, 15, false), 0.001);
        assertEquals(16.1, BF.calculate(20.0, 17, true), 0.001);
        assertEquals(11.94, BF.calculate(20.0, 18, true), 0.001);
    }

    @Test
    public void navyFormulaByGenderAndUnit() {
        // Each null case lacks one input the formula needs: the age, the neck, a woman's hip or
        // the gender; a man's hip can be null.
        assertEquals(18.367, BF.calculate(Gender.MALE, 30, 180, 80.0, 90.0, 40.0, 100.0, LengthUnit.CM), 0.001);
        assertEquals(31.403, BF.calculate(Gender.FEMALE, 30, 165, 60.0, 80.0, 34.0, 100.0, LengthUnit.CM), 0.001);
        assertEquals(18.895, BF.calculate(Gender.MALE, 30, 71, 80.0, 35.0, 15.0, null, LengthUnit.IN), 0.001);
        assertNull(BF.calculate(Gender.MALE, null, 180, 80.0, 90.0, 40.0, null, LengthUnit.CM));
        assertNull(BF.calculate(Gender.MALE, 30, 180, 80.0, 90.0, null, null, LengthUnit.CM));
        assertNull(BF.calculate(Gender.FEMALE, 30, 165, 60.0, 80.0, 34.0, null, LengthUnit.CM));
        assertNull(BF.calculate(null, 30, 165, 60.0, 80.0, 34.0, 100.0, LengthUnit.CM));
    }

    @Test
    public void percentRangeByAgeBandAndGender() {
        // Band edges are tested at 19/20, 40/41 and 60/61: ages 20 and 40 share one band, and 41
        // and 60 share the next.
        assertRange(13, 20, 25, BF.percentRange(7, Gender.MALE));
        assertRange(19, 32, 37, BF.percentRange(19, Gender.FEMALE));
        assertRange(8, 19, 25, BF.percentRange(20, Gender.MALE));
        assertRange(21, 33, 39, BF.percentRange(40, Gender.FEMALE));
        assertRange(11, 22, 27, BF.percentRange(41, Gender.MALE));
        assertRange(23, 35, 40, BF.percentRange(60, Gender.FEMALE));
        assertRange(13, 25, 30, BF.percentRange(61, Gender.MALE));
    }

    /**
     * Exact float equality is used because the bounds are whole numbers.
     */
    private static void assertRange(float lower, float normal, float high, PercentRange range) {
        assertEquals(lower, range.getLower(), 0f);
        assertEquals(normal, range.getNormal(), 0f);
        assertEquals(high, range.getHigh(), 0f);
    }

    @Test
    public void categoryBounds() {
        // forBmi is checked on both sides of each bound; −0.1, below every band, comes back as
        // NORMAL.
        assertEquals(BmiCategory.LOWER, BmiCategory.Companion.forBmi(0.08));
        assertEquals(BmiCategory.NORMAL, BmiCategory.Companion.forBmi(0.1));
        assertEquals(BmiCategory.NORMAL, BmiCategory.Companion.forBmi(0.19));
        assertEquals(BmiCategory.HIGH, BmiCategory.Companion.forBmi(0.25));
        assertEquals(BmiCategory.VERY_HIGH, BmiCategory.Companion.forBmi(0.3));
        assertEquals(BmiCategory.NORMAL, BmiCategory.Companion.forBmi(-0.1));

        BodyFatCategory.Companion categories = BodyFatCategory.Companion;
        // The index steps up at each bound, but 1.5 gives 1, not 4.
        assertEquals(0, categories.getCategoryIndex(0.42));
        assertEquals(1, categories.getCategoryIndex(0.49));
        assertEquals(2, categories.getCategoryIndex(0.54));
        assertEquals(3, categories.getCategoryIndex(0.58));
        assertEquals(4, categories.getCategoryIndex(0.6));
        assertEquals(1, categories.getCategoryIndex(1.5));
    }
}
