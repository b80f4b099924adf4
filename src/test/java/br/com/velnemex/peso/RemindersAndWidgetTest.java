/*
 * Covers reminders and the home-screen widget, with an alarm-manager shadow taken before each
 * test. The reminder test picks DAILY from the spinner's list dialog and sets 07:30 in the time
 * picker. It then checks the saved reminder row and the one scheduled alarm, and finally picks
 * DISABLED to see the time row hide and the alarm go. The alarm test fires the alarm already
 * scheduled at start and expects a posted notification and a later alarm. The widget test saves a
 * profile, a record and a goal, renders the widget through ShadowAppWidgetManager and follows its
 * two click targets.
 */
package br.com.velnemex.peso;

import static br.com.velnemex.peso.StartAndProfileTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.apps.AppWidget;
import br.com.velnemex.peso.dao.NotificationDao;
import br.com.velnemex.peso.db.DatabaseHelper;
import br.com.velnemex.peso.db.query.NotificationQuery;
import br.com.velnemex.peso.model.ReminderFrequency;
import br.com.velnemex.peso.model.ReminderNotification;
import br.com.velnemex.peso.model.WeightGoal;
import br.com.velnemex.peso.views.activities.MainActivity;
import br.com.velnemex.peso.views.activities.NewHistoricItemActivity;
import br.com.velnemex.peso.views.activities.NotificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Jobs 13 (reminders) and 17 (home-screen widget). */
public class RemindersAndWidgetTest extends AppTest {

    /**
     * This is set afresh before every test from the application's AlarmManager.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void alarmManager() {
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void reminderScreenSavesFrequencyAndTimeAndReschedules() {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The spinner starts on the weekly title before anything is chosen.
        assertEquals(ReminderFrequency.WEEKLY.title(context), activity.niceSpinner.getText().toString());
        click(activity.niceSpinner);
        // The enum ordinal is used as the list position, so the dialog must list its items in the
        // enum's order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(ReminderFrequency.DAILY.ordinal());
        idle();
        click(activity.timeNotificationLayout);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime only moves the picker; the positive button then confirms the time, which is
        // shown as "07:30".
        picker.updateTime(7, 30);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("07:30", activity.timeTextView.getText().toString());

        // A new DatabaseHelper reads the same database the screen wrote to, and the first reminder
        // row is the one just saved.
        ReminderNotification saved = new NotificationDao(new DatabaseHelper(context)).query(new NotificationQuery()).get(0);
        assertEquals(ReminderFrequency.DAILY, saved.getTypeTime());
        assertEquals("07:30", saved.hour());
        // the one alarm is within the next two days (daily, not weekly), at 07:30
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The window is now up to now + 2 × 86,400,000 = 172,800,000 ms. A daily 07:30 alarm
        // always falls inside it, while a weekly one can be days later.
        long now = System.currentTimeMillis();
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
        assertTrue(trigger.getTimeInMillis() > now && trigger.getTimeInMillis() < now + 2 * 86_400_000L);
        // Hour and minute are read from a Calendar in the default time zone.
        assertEquals(7, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, trigger.get(Calendar.MINUTE));

        // disabled: the time row hides and no alarm is left
        click(activity.niceSpinner);
        // Choosing DISABLED must hide the time row and leave no alarm scheduled.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(ReminderFrequency.DISABLED.ordinal());
        idle();
        assertEquals(View.GONE, activity.timeNotificationLayout.getVisibility());
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void alarmPostsTheReminderAndSetsTheNext() {
        // This needs an alarm already scheduled, which App sets for AlarmReceiver when it starts.
        // Firing the alarm sends its pending intent, and the looper then lets the receiver run.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals(context.getString(R.string.notification_title), posted.extras.getString(Notification.EXTRA_TITLE));
        // After posting the reminder, the receiver leaves a new alarm set for a time still in the
        // future.
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime > System.currentTimeMillis());
    }

    @Test
    public void widgetShowsWeightBmiGoalAndRemainingAndOpensTheApp() {
        saveProfile();
        saveRecord(78, date(2024, 5, 1));
        new WeightGoal(75).save(context);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // createWidget runs the provider for a new widget id, and getViewFor returns the view
        // built from its RemoteViews.
        View widget = widgets.getViewFor(widgets.createWidget(AppWidget.class, R.layout.widget_layout));
        assertEquals("78.00 kg", text(widget, R.id.currentWeight));
        assertEquals("24.07", text(widget, R.id.bmiValue));
        assertEquals("75.00 kg", text(widget, R.id.goalWeight));
        // The remaining weight is the current weight minus the goal: 78 − 75 = 3.00 kg.
        assertEquals("3.00 kg", text(widget, R.id.weightRemains));

        // Widget clicks start activities from the application context, so the starts are read from
        // the application's shadow rather than an activity's.
        click(widget.findViewById(R.id.addItem));
        assertEquals(NewHistoricItemActivity.class.getName(),
                shadowOf((Application) context).getNextStartedActivity().getComponent().getClassName());
        click(widget.findViewById(R.id.infoLayout));
        assertEquals(MainActivity.class.getName(),
                shadowOf((Application) context).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
