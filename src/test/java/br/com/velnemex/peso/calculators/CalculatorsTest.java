/*
 * Opens each calculator screen under Robolectric with the profile from saveProfile(), types into
 * its fields and checks the results it shows. For three screens it then leaves and reads the
 * profile back from the database to see which inputs were kept. The activity field holds the
 * screen last opened by open(), and text(), type(), click() and color() all act on it, so open()
 * has to run first in each test. Every change ends in idle() so the screen has recalculated before
 * its results are read.
 */
package br.com.velnemex.peso.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.AppTest;
import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.BmiCalculator;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.utils.gender.ActivityLevel;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.utils.units.LengthUnit;
import br.com.velnemex.peso.utils.units.MassUnit;
import br.com.velnemex.peso.views.activities.BF.BFActivity;
import br.com.velnemex.peso.views.activities.BMI.BMIActivity;
import br.com.velnemex.peso.views.activities.CalcCalories.CalcCaloriesActivity;
import br.com.velnemex.peso.views.activities.WHRatio.WaistHeightRatioActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Jobs 9-12: the four calculators as a user fills them in, and what they keep in the profile on leave. */
public class CalculatorsTest extends AppTest {

    /**
     * Set by open() and used by each view helper below, so it always refers to the screen opened
     * last.
     */
    private Activity activity;

    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        activity = controller.get();
        idle();
        return controller;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Setting the text sets off the screen's recalculation, and idle() lets anything it posts
     * finish before a result is read.
     */
    private void type(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private int color(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /** Leaves the screen, then reads the profile back from the database. */
    private UserProfile leave(ActivityController<?> controller) throws Exception {
        // Back and then the rest of the lifecycle take the screen down its normal leave path
        // before the profile is read.
        activity.onBackPressed();
        controller.pause().stop().destroy();
        // currentUser is a static cache of the profile; clearing it by reflection makes
        // currentUser() load from the database, so the check sees what was saved rather than an
        // object kept in memory.
        Field cached = UserProfile.class.getDeclaredField("currentUser");
        cached.setAccessible(true);
        cached.set(null, null);
        return UserProfile.Companion.currentUser(context);
    }

    @Test
    public void bmiIsShownFromProfileAndLastRecord() {
        UserProfile profile = saveProfile();
        saveRecord(90.0, date(2020, 5, 1));
        open(BMIActivity.class);

        assertEquals(String.valueOf(profile.age()), text(R.id.age));
        assertEquals("180", text(R.id.height));
        assertEquals("90.0", text(R.id.weight));
        assertEquals("kg", text(R.id.weightUnit));
        // 90 kg at 180 cm gives 90 / 3.24 = 27.78; BMI 18.5 to 25 spans 59.9 to 81.0 kg, the
        // midpoint 21.75 gives the 70.5 kg ideal, and 90 − 81 = 9.0 kg is extra.
        assertEquals("27.78", text(R.id.bmiValue));
        assertEquals(context.getString(R.string.over_weight), text(R.id.bmiText));
        assertEquals("70.5 kg", text(R.id.ideal_weight));
        assertEquals("59.9-81.0 kg", text(R.id.healthy_weight));
        assertEquals("9.0 kg", text(R.id.extra_weight));

        type(R.id.weight, "50");
        // 50 / 3.24 = 15.43, below the healthy range, so nothing is extra.
        assertEquals("15.43", text(R.id.bmiValue));
        assertEquals(context.getString(R.string.under_weight), text(R.id.bmiText));
        assertEquals("0.0 kg", text(R.id.extra_weight));
        // A lone dot does not parse as a number, so the last result stays on screen.
        type(R.id.weight, ".");
        assertEquals("15.43", text(R.id.bmiValue));

        View legend = activity.findViewById(R.id.legendLayout);
        assertEquals(View.GONE, legend.getVisibility());
        click(R.id.toggle_legend);
        assertEquals(View.VISIBLE, legend.getVisibility());
        assertEquals("Menos", text(R.id.toggle_legend));
        click(R.id.toggle_legend);
        assertEquals(View.GONE, legend.getVisibility());
        assertEquals("Mais", text(R.id.toggle_legend));
    }

    @Test
    public void bodyFatUsesHipForWomenOnlyAndKeepsMeasuresInProfile() throws Exception {
        saveProfile();
        ActivityController<BFActivity> controller = open(BFActivity.class);
        assertEquals("80.0", text(R.id.weight));
        type(R.id.age, "30");
        type(R.id.waist, "90");
        type(R.id.neck, "40");
        // The Navy formula in cm gives 495 / (1.0324 − 0.19077·log10(90 − 40) +
        // 0.15456·log10(180)) − 450 = 18.37; fat mass is 80 × 0.1837 = 14.69 kg and lean mass is
        // 65.31 kg.
        assertEquals("18.37%", text(R.id.bfPercent));
        assertEquals("14.69 kg", text(R.id.fatMassText));
        assertEquals("65.31 kg", text(R.id.leanMassText));
        assertEquals("8.0-19.0%", text(R.id.normalRange));
        assertNotNull(activity.findViewById(R.id.normalResultView).findViewById(R.id.item_selection_white));
        assertFalse(activity.findViewById(R.id.hip).isEnabled());

        click(R.id.femaleOption);
        assertEquals("no hip yet, no estimate", "18.37%", text(R.id.bfPercent));
        assertTrue(activity.findViewById(R.id.hip).isEnabled());
        type(R.id.hip, "100");
        type(R.id.neck, "35");
        // With a hip value, the women's formula takes waist + hip − neck = 90 + 100 − 35 = 155,
        // giving 31.75%.
        assertEquals("31.75%", text(R.id.bfPercent));
        assertEquals("21.0-33.0%", text(R.id.normalRange));
        // 31.75% is within the women's 21-33% shown as normal
        assertNotNull(activity.findViewById(R.id.normalResultView).findViewById(R.id.item_selection_white));
        assertNull(activity.findViewById(R.id.veryHighResultView).findViewById(R.id.item_selection_white));
        // Only the percentage is checked here: an unparsable weight leaves it unchanged.
        type(R.id.weight, ".");
        assertEquals("31.75%", text(R.id.bfPercent));

        // The waist, neck and hip typed on this screen are expected in the profile saved on
        // leaving.
        UserProfile saved = leave(controller);
        assertEquals(90.0, saved.getWaist(), 0.001);
        assertEquals(35.0, saved.getNeck(), 0.001);
        assertEquals(100.0, saved.getHip(), 0.001);
    }

    @Test
    public void caloriesFollowActivityLevelWithFloorAndKeepLevel() throws Exception {
        saveProfile();
        ActivityController<CalcCaloriesActivity> controller = open(CalcCaloriesActivity.class);
        type(R.id.age, "30");
        // The basal rate is 10·80 + 6.25·180 − 5·30 + 5 = 1780, and keeping weight at the starting
        // level is 1780 × 1.375 = 2447.5, truncated; light loss and light gain are 500 kcal either
        // side, and fast loss is held at 1500 instead of 1447.
        assertEquals("1780 kcal", text(R.id.basal_metabolic_rate_value));
        assertEquals("2447 kcal", text(R.id.keep_weight_value));
        assertEquals("1947 kcal", text(R.id.light_weight_loss_value));
        assertEquals("1500 kcal", text(R.id.fast_weight_loss_value));
        assertEquals("2947 kcal", text(R.id.light_weight_gain_value));

        click(R.id.extreme_level);
        int bmr = BmiCalculator.Companion.calculateBasalMetabolicRate(Gender.MALE, 30, 180.0, 80.0, LengthUnit.CM, MassUnit.KILOGRAM);
        // The expected value is built like the screen's: the basal rate times the level
        // multiplier, cast to int, here 1780 × 1.9 = 3382.
        assertEquals((int) (bmr * ActivityLevel.EXTREME.getMultiplier()) + " kcal", text(R.id.keep_weight_value));
        assertEquals("3382 kcal", text(R.id.keep_weight_value));
        assertEquals(context.getString(R.string.extreme), text(R.id.activityLevel));

        click(R.id.femaleOption);
        type(R.id.height, "150");
        type(R.id.weight, "45");
        click(R.id.sedentary_level);
        // A 30-year-old woman of 150 cm and 45 kg gives 450 + 937.5 − 150 − 161 = 1076.5, shown
        // raised to 1200, yet keeping weight is 1076.5 × 1.2 truncated to 1291, so the floor
        // applies to the shown rate and not to the product; both loss figures also stop at 1200.
        assertEquals("1200 kcal", text(R.id.basal_metabolic_rate_value));
        assertEquals("1291 kcal", text(R.id.keep_weight_value));
        assertEquals("1200 kcal", text(R.id.light_weight_loss_value));
        assertEquals("1200 kcal", text(R.id.fast_weight_loss_value));
        assertEquals("1791 kcal", text(R.id.light_weight_gain_value));

        // The activity level picked last is expected in the saved profile.
        assertEquals(ActivityLevel.SEDENTARY, leave(controller).getActivityLevel());
    }

    @Test
    public void waistHeightRatioHighlightsReferenceRowAndKeepsWaist() throws Exception {
        saveProfile();
        ActivityController<WaistHeightRatioActivity> controller = open(WaistHeightRatioActivity.class);
        assertEquals("180", text(R.id.height));
        assertEquals("", text(R.id.waist));
        type(R.id.waist, "95");
        // 95 / 180 gives 0.53, the ideal waist is anything below half the height (90 cm), and the
        // over-weight row is shown in amber.
        assertEquals("0.53", text(R.id.ratio));
        assertEquals("< 90 cm", text(R.id.idealWaist));
        int amber = ContextCompat.getColor(context, R.color.amber_500);
        assertEquals(amber, color(R.id.overWeight));
        assertEquals(amber, color(R.id.overWeightValue));

        type(R.id.waist, "80");
        // 80 / 180 gives 0.44, which moves the highlight to the normal row in green.
        assertEquals("0.44", text(R.id.ratio));
        assertEquals(ContextCompat.getColor(context, R.color.green_500), color(R.id.normalWeight));
        assertNotEquals(amber, color(R.id.overWeight));

        assertEquals(80.0, leave(controller).getWaist(), 0.001);
    }
}
