/*
 * Walks the first-use path. It covers App's reminder alarm, the splash handing over to Main, Main
 * asking for a profile, the profile form and the default goal. It also covers the goal dialog and
 * goal screen and the new-record form. Activities are built with Robolectric and driven through
 * click, which runs the looper after each tap. Results are read back through the DAOs with a fresh
 * DatabaseHelper. The saved profile feeds the later steps: its units label the record form, and
 * its height and age enter the default goal and the body-fat estimate. click is static and is
 * imported by RemindersAndWidgetTest.
 */
package br.com.velnemex.peso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.apps.App;
import br.com.velnemex.peso.dao.GoalDao;
import br.com.velnemex.peso.dao.ItemDao;
import br.com.velnemex.peso.dao.UserDao;
import br.com.velnemex.peso.db.DatabaseHelper;
import br.com.velnemex.peso.db.query.GoalQuery;
import br.com.velnemex.peso.db.query.LastWeightRecordQuery;
import br.com.velnemex.peso.db.query.UserProfileQuery;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.model.WeightGoal;
import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.receivers.AlarmReceiver;
import br.com.velnemex.peso.utils.date.DateUtils;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.utils.units.LengthUnit;
import br.com.velnemex.peso.utils.units.MassUnit;
import br.com.velnemex.peso.views.activities.GoalActivity;
import br.com.velnemex.peso.views.activities.MainActivity;
import br.com.velnemex.peso.views.activities.NewHistoricItemActivity;
import br.com.velnemex.peso.views.activities.ProfileActivity;

import com.garbetec.irinterstitial.views.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.util.Calendar;

/** Jobs 1 to 4: the start, the profile, the goal and a new weight record, as a user goes through them. */
public class StartAndProfileTest extends AppTest {

    @Test
    public void startGoesFromSplashToMainWhichAsksForAProfile() {
        // App ran from the manifest: the reminder alarm is set for AlarmReceiver, and a second start leaves it alone
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Activity.ALARM_SERVICE));
        // getNextScheduledAlarm takes the alarm off the shadow's list. The null peek after a
        // second onCreate therefore shows that the second start scheduled nothing new.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        ((App) context).onCreate();
        assertNull(alarms.peekNextScheduledAlarm());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Main is built from the very intent the splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(4, main.bottomNavigationView.getMenu().size());
        // With no profile saved, Main starts ProfileActivity for a result and shows no dialog.
        ShadowActivity.IntentForResult profile = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProfileActivity.class.getName(), profile.intent.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void profileFormSavesTheProfileAndADefaultGoal() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.instructionTextView.getVisibility());
        click(activity.maleOption);
        click(activity.findViewById(R.id.dateLayout));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 0 here is January and the saved birth date is
        // 1990-01-15.
        picker.updateDate(1990, 0, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        activity.heightEditText.setText("180");
        // The comma is the decimal separator, so "80,5" is saved as 80.5.
        activity.weightEditText.setText("80,5");
        click(activity.saveButton);
        assertTrue(activity.isFinishing());

        UserProfile saved = new UserDao(new DatabaseHelper(context)).query(new UserProfileQuery()).get(0);
        assertEquals(Gender.MALE, saved.getGender());
        assertEquals("1990-01-15", DateUtils.INSTANCE.formatDate(saved.getBirthDate(), new java.text.SimpleDateFormat("yyyy-MM-dd")));
        assertEquals(180.0, saved.getHeight(), 0.001);
        assertEquals(80.5, saved.getWeight(), 0.001);
        // No unit was chosen on the form, so the profile keeps centimeters and kilograms.
        assertEquals(LengthUnit.CM, saved.getLenghtUnit());
        assertEquals(MassUnit.KILOGRAM, saved.getMassUnit());

        // the default goal: the weight of BMI 24 at 1.80 m, three months ahead
        WeightGoal goal = new GoalDao(new DatabaseHelper(context)).query(new GoalQuery()).get(0);
        // 24 × 1.8 × 1.8 = 77.76 kg.
        assertEquals(24 * 1.8 * 1.8, goal.getWeight(), 0.001);
        Calendar threeMonths = Calendar.getInstance();
        threeMonths.add(Calendar.MONTH, 3);
        // The tolerance of 60,000 ms allows one minute between the save and the test's own clock
        // read.
        assertEquals(threeMonths.getTimeInMillis(), goal.getCompletionDate().getTime(), 60_000);
    }

    @Test
    public void goalDialogShowsOnceOnMainAndEditOpensTheGoalScreen() {
        saveProfile();
        WeightGoal goal = new WeightGoal(75);
        goal.setCompletionDate(date(2090, 6, 1));
        goal.save(context);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main shows the goal dialog as it is created, with the goal weight and its completion
        // date in the short date format.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("75.00 kg", ((TextView) dialog.findViewById(R.id.goalText)).getText().toString());
        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT).format(date(2090, 6, 1)),
                ((TextView) dialog.findViewById(R.id.goalDate)).getText().toString());
        // The negative button opens GoalActivity for editing the goal.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(GoalActivity.class.getName(), edit.getComponent().getClassName());
        // Building a second Main adds no shown dialog, so the goal dialog appears only once.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        GoalActivity screen = Robolectric.buildActivity(GoalActivity.class, edit).setup().get();
        // The initial weight shows the profile's 80.00 and the goal weight shows 75.00.
        assertEquals("80.00", screen.initialWeightValue.getText().toString());
        assertEquals("75.00", screen.goalWeightValue.getText().toString());
        screen.initialWeightValue.setText("85");
        screen.goalWeightValue.setText("72,5");
        click(screen.findViewById(R.id.dateLayout));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 1 is February, so the completion date is saved as 2091-02-10.
        picker.updateDate(2091, 1, 10);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(screen.findViewById(R.id.saveButton));
        assertTrue(screen.isFinishing());

        WeightGoal saved = new GoalDao(new DatabaseHelper(context)).query(new GoalQuery()).get(0);
        assertEquals(72.5, saved.getWeight(), 0.001);
        assertEquals("2091-02-10", DateUtils.INSTANCE.formatDate(saved.getCompletionDate(), new java.text.SimpleDateFormat("yyyy-MM-dd")));
        // The initial weight typed on the goal screen is stored as the profile's weight, 85.
        assertEquals(85.0, new UserDao(new DatabaseHelper(context)).query(new UserProfileQuery()).get(0).getWeight(), 0.001);

        // a lone sign or separator is no weight: the saved ones stay
        screen = Robolectric.buildActivity(GoalActivity.class).setup().get();
        screen.initialWeightValue.setText("-");
        screen.goalWeightValue.setText(".");
        click(screen.findViewById(R.id.saveButton));
        // Neither the goal nor the profile weight changes after the "-" and "." input.
        assertEquals(72.5, new GoalDao(new DatabaseHelper(context)).query(new GoalQuery()).get(0).getWeight(), 0.001);
        assertEquals(85.0, new UserDao(new DatabaseHelper(context)).query(new UserProfileQuery()).get(0).getWeight(), 0.001);
    }

    @Test
    public void newRecordNeedsAWeightShowsTheGalleryPhotoAndTakesNoFutureDate() {
        UserProfile profile = saveProfile();
        NewHistoricItemActivity activity = Robolectric.buildActivity(NewHistoricItemActivity.class).setup().get();
        // The unit label comes from the saved profile's mass unit.
        assertEquals("kg", activity.weightUnit.getText().toString());
        // With an empty weight, save stores nothing and the form stays open.
        click(activity.saveButton);
        assertEquals(0, WeightRecord.Companion.quantity(context));
        assertFalse(activity.isFinishing());
        activity.weight.setText(".");
        // A lone "." gives no body-fat value, and saving with it also stores nothing.
        assertEquals("", activity.bfPercent.getText().toString());
        click(activity.saveButton);
        assertEquals(0, WeightRecord.Companion.quantity(context));
        assertFalse(activity.isFinishing());

        // photo: "Galeria", then the gallery hands back a picture
        click(activity.imageView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The resolver hands back the PNG bytes for this URI. The RESULT_OK result carrying the
        // URI then makes the screen decode the picture into a BitmapDrawable.
        shadowOf(context.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(activity.imageView.getDrawable() instanceof BitmapDrawable);

        // the weight fills the body fat from the BMI (78.5 kg at 1.80 m); a comma is the decimal separator
        activity.weight.setText("78,5");
        // 78.5 / 3.24 ≈ 24.23, so the body fat is 1.2 × 24.23 − 16.2 plus 0.23 × the profile's
        // age, shown with one decimal.
        double bmi = 78.5 / (1.8 * 1.8);
        assertEquals(String.format("%.1f", 1.2 * bmi + 0.23 * profile.age() - 16.2), activity.bfPercent.getText().toString());

        // the picker ends at today; a past date is taken
        click(activity.findViewById(R.id.dateLayout));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's latest selectable date must be within a minute of now.
        assertEquals(System.currentTimeMillis(), picker.getDatePicker().getMaxDate(), 60_000);
        // Here 2 means March in the picker's zero-based months, while the date helper counts from
        // 1, so both sides name 10 March 2020.
        picker.updateDate(2020, 2, 10);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT).format(date(2020, 3, 10)), activity.dateTextView.getText().toString());

        click(activity.saveButton);
        assertTrue(activity.isFinishing());
        WeightRecord saved = new ItemDao(new DatabaseHelper(context)).query(new LastWeightRecordQuery()).get(0);
        assertEquals(78.5, saved.getWeight(), 0.001);
        // The saved body fat equals the value the form showed.
        assertEquals(Double.parseDouble(activity.bfPercent.getText().toString()), saved.getBodyFat(), 0.001);
        // Only the date part of the stored creation time is checked.
        assertTrue(saved.createdAtString(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).startsWith("2020-03-10"));
    }

    /** A tap as the user makes it; the looper runs after it, as ButterKnife needs between two taps. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Encodes a blank 40 by 30 bitmap as PNG bytes, so the gallery result has a real image to
     * decode.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
