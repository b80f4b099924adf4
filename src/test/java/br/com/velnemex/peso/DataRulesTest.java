/*
 * Robolectric tests of the rules beneath the app's screens: paging and sorting of weight records
 * and finding them by weight, profile, goal and reminder rows read back through the DAOs, date
 * formatting and whole-unit date differences, the step each reminder frequency adds, when the
 * alarm is set, and which profile forms get saved. The helpers at the end turn record lists into
 * day-of-month lists, so order can be compared as plain integers.
 */
package br.com.velnemex.peso;

import static br.com.velnemex.peso.StartAndProfileTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.DatabaseUtils;

import br.com.velnemex.peso.dao.GoalDao;
import br.com.velnemex.peso.dao.NotificationDao;
import br.com.velnemex.peso.dao.UserDao;
import br.com.velnemex.peso.db.DatabaseHelper;
import br.com.velnemex.peso.db.query.GoalQuery;
import br.com.velnemex.peso.db.query.NotificationQuery;
import br.com.velnemex.peso.db.query.SortOrder;
import br.com.velnemex.peso.db.query.UserProfileQuery;
import br.com.velnemex.peso.model.ReminderFrequency;
import br.com.velnemex.peso.model.ReminderNotification;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.model.WeightGoal;
import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.utils.AlarmScheduler;
import br.com.velnemex.peso.utils.date.DateParseUtils;
import br.com.velnemex.peso.utils.date.DateUtils;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.utils.units.LengthUnit;
import br.com.velnemex.peso.utils.units.MassUnit;
import br.com.velnemex.peso.views.activities.GoalActivity;
import br.com.velnemex.peso.views.activities.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** The rules the jobs rest on: the stored data and its queries, dates, reminder times, the profile's weight check. */
public class DataRulesTest extends AppTest {

    @Test
    public void recordsArePagedNewestFirstCountedAndFoundByWeight() {
        // twelve days of June, stored out of order, weights 70..81 in no order
        for (int i = 0; i < 12; i++) {
            // As i runs 0 to 11, day runs 7 to 12 and then 1 to 6, so rows are not stored in date
            // order.
            int day = (i + 6) % 12 + 1;
            // 5 and 12 share no factor, so (day*5+3)%12 hits each of 0 to 11 once and every weight
            // from 70 to 81 appears once: day 9 gives 48%12=0, weight 70, and day 4 gives
            // 23%12=11, weight 81.
            saveRecord(70 + (day * 5 + 3) % 12, date(2024, 6, day));
        }
        assertEquals(12, WeightRecord.Companion.quantity(context));
        // Offset 0 with limit 10, newest first, gives days 12 down to 3; offset 10 returns the
        // last two.
        assertEquals(list(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), days(WeightRecord.Companion.list(context, 0, 10, SortOrder.DESC)));
        assertEquals(list(2, 1), days(WeightRecord.Companion.list(context, 10, 10, SortOrder.DESC)));
        assertEquals(list(1, 2, 3), days(WeightRecord.Companion.list(context, 0, 3, SortOrder.ASC)));
        assertEquals(list(12), days(list(WeightRecord.Companion.lastRecord(context))));
        assertEquals(list(9), days(list(WeightRecord.Companion.lowerWeight(context))));
        assertEquals(list(4), days(list(WeightRecord.Companion.higherWeight(context))));

        WeightRecord first = WeightRecord.Companion.list(context, 0, 1, SortOrder.ASC).get(0);
        // Saving a record read back updates its row, so the count stays 12 while the heaviest
        // weight becomes 90.
        first.setWeight(90);
        first.save(context);
        assertEquals(12, WeightRecord.Companion.quantity(context));
        assertEquals(90, WeightRecord.Companion.higherWeight(context).getWeight(), 0.001);
        first.delete(context);
        // Deleting the edited row makes day 4's 81 the heaviest again.
        assertEquals(11, WeightRecord.Companion.quantity(context));
        assertEquals(81, WeightRecord.Companion.higherWeight(context).getWeight(), 0.001);
    }

    @Test
    public void profileGoalAndReminderAreStoredAndReadBack() {
        // Arguments are gender, birth date, height and weight, here in the inches and pounds set
        // below.
        UserProfile profile = new UserProfile(Gender.FEMALE, date(1985, 7, 20), 65, 150);
        profile.setLengthAndMassUnit(LengthUnit.IN, MassUnit.POUND);
        profile.setWaist(30.0);
        profile.save(context);
        UserProfile read = new UserDao(new DatabaseHelper(context)).query(new UserProfileQuery()).get(0);
        assertEquals(Gender.FEMALE, read.getGender());
        assertEquals(date(1985, 7, 20), read.getBirthDate());
        assertEquals(LengthUnit.IN, read.getLenghtUnit());
        assertEquals(MassUnit.POUND, read.getMassUnit());
        assertEquals(30.0, read.getWaist(), 0.001);

        // the current goal is the one created last, whatever the order of saving
        WeightGoal later = new WeightGoal(60);
        later.setCreatedAt(date(2024, 2, 1));
        later.save(context);
        WeightGoal earlier = new WeightGoal(70);
        earlier.setCreatedAt(date(2024, 1, 1));
        earlier.save(context);
        // The goal created later wins even though it was saved first, so the query goes by created
        // date, not save order.
        assertEquals(60, new GoalDao(new DatabaseHelper(context)).query(new GoalQuery()).get(0).getWeight(), 0.001);

        // one reminder row, updated in place
        ReminderNotification reminder = new ReminderNotification();
        reminder.setTypeTime(ReminderFrequency.MONTHLY);
        reminder.save(context);
        reminder.setTypeTime(ReminderFrequency.DAILY);
        reminder.setCreatedAt(date(2024, 3, 3));
        // The second save updates the same row rather than adding one, as the table count of 1
        // confirms.
        reminder.save(context);
        ArrayList<ReminderNotification> stored = new NotificationDao(new DatabaseHelper(context)).query(new NotificationQuery());
        assertEquals(ReminderFrequency.DAILY, stored.get(0).getTypeTime());
        assertEquals(date(2024, 3, 3), stored.get(0).getCreatedAt());
        assertEquals(1, DatabaseUtils.queryNumEntries(new DatabaseHelper(context).getReadableDatabase(), "notifications"));
    }

    @Test
    public void datesFormatAndCountWholeYearsAndDays() {
        // Formatting and parsing round-trip a leap day at noon.
        assertEquals("2024-02-29 12:00:00", DateUtils.INSTANCE.formatDate(date(2024, 2, 29), new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        assertEquals(date(2024, 2, 29), DateParseUtils.INSTANCE.parseDate("2024-02-29 12:00:00"));
        // Only whole years count: one day short of the birthday gives 33, and on the birthday 34.
        assertEquals(33, DateUtils.yearsBetween(date(1990, 6, 15), date(2024, 6, 14)));
        assertEquals(34, DateUtils.yearsBetween(date(1990, 6, 15), date(2024, 6, 15)));
        // Born on a leap day, the birthday is not yet reached on the 28th of February in a common
        // year, so 22.
        assertEquals(22, DateUtils.yearsBetween(date(2000, 2, 29), date(2023, 2, 28)));
        // daysBetween takes the later date first to give a positive count; swapped, the result is
        // negative.
        assertEquals(9, DateUtils.INSTANCE.daysBetween(date(2024, 7, 10), date(2024, 7, 1)));
        assertEquals(-9, DateUtils.INSTANCE.daysBetween(date(2024, 7, 1), date(2024, 7, 10)));
        Date almostTwoDays = new Date(date(2024, 7, 3).getTime() - 60_000);
        // Two days less one minute counts as 1, so partial days are dropped.
        assertEquals(1, DateUtils.INSTANCE.daysBetween(almostTwoDays, date(2024, 7, 1)));
    }

    @Test
    public void reminderFrequencyMovesTheDateByItsStep() {
        Date jan31 = date(2024, 1, 31);
        assertNull(ReminderFrequency.DISABLED.nextNotificationDate(jan31));
        assertEquals(date(2024, 2, 1), ReminderFrequency.DAILY.nextNotificationDate(jan31));
        assertEquals(date(2024, 1, 4), ReminderFrequency.WEEKLY.nextNotificationDate(date(2023, 12, 28)));
        // A month after the 31st clamps to the last day of February, the 29th in a leap year, and
        // the week step above crosses the year end.
        assertEquals(date(2024, 2, 29), ReminderFrequency.MONTHLY.nextNotificationDate(jan31));
        // The argument is not changed by these calls.
        assertEquals(date(2024, 1, 31), jan31);
    }

    @Test
    public void alarmTimeFollowsTheReminderOrElseTheLastRecord() {
        // nothing stored: a week from now at 12:00
        assertAlarm(Calendar.getInstance(), 7, 12, 0);

        // last record a month old, past noon: the next 12:00, tomorrow
        TimeZone zone = TimeZone.getDefault();
        // An offset of 14 minus the current UTC hour makes the local hour 14 at any run time, for
        // example UTC 3 gives GMT+11 and 14 local; that is past noon, so the next 12:00 is
        // tomorrow.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - LocalTime.now(ZoneOffset.UTC).getHour())));
        try {
            Calendar old = Calendar.getInstance();
            old.add(Calendar.MONTH, -1);
            saveRecord(80, old.getTime());
            assertAlarm(Calendar.getInstance(), 1, 12, 0);
        } finally {
            // Restored in finally, so later steps and tests run in the original zone.
            TimeZone.setDefault(zone);
        }

        // last record two days old: a week after it at 12:00
        Calendar recent = Calendar.getInstance();
        recent.add(Calendar.DAY_OF_MONTH, -2);
        saveRecord(79, recent.getTime());
        // The record is two days old, and a week after it at noon is five days from now.
        assertAlarm(recent, 7, 12, 0);

        // a saved reminder: its step from now, at its time
        ReminderNotification reminder = new ReminderNotification();
        reminder.setTypeTime(ReminderFrequency.DAILY);
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 21);
        time.set(Calendar.MINUTE, 15);
        reminder.setCreatedAt(time.getTime());
        reminder.save(context);
        // The saved DAILY reminder beats the two records: the alarm is tomorrow at the reminder's
        // 21:15.
        assertAlarm(Calendar.getInstance(), 1, 21, 15);
    }

    @Test
    public void profileSavesOnlyACompleteFormWithAValidWeight() {
        // Each form has a gender picked but an empty or malformed number: an empty weight, a lone
        // dot, two dots, or a lone-dot height; none may save.
        for (String[] form : new String[][] {{"65", ""}, {"65", "."}, {"65", "1.2.3"}, {".", "150"}}) {
            ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            click(activity.femaleOption);
            activity.heightEditText.setText(form[0]);
            activity.weightEditText.setText(form[1]);
            click(activity.saveButton);
            assertFalse(form[0] + " " + form[1], activity.isFinishing());
        }
        // The numbers are valid but no gender is picked: nothing is saved, and no profile row
        // exists.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.heightEditText.setText("65");
        activity.weightEditText.setText("150");
        click(activity.saveButton);
        assertFalse(activity.isFinishing());
        assertTrue(new UserDao(new DatabaseHelper(context)).query(new UserProfileQuery()).isEmpty());

        // with a gender and in | lb picked, it saves in those units
        click(activity.femaleOption);
        click(activity.niceSpinner);
        // Item 1 of the unit picker switches both units to in and lb.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("lb", activity.weightUnit.getText().toString());
        assertEquals("in", activity.heightUnit.getText().toString());
        click(activity.saveButton);
        assertTrue(activity.isFinishing());
        UserProfile saved = new UserDao(new DatabaseHelper(context)).query(new UserProfileQuery()).get(0);
        assertEquals(Gender.FEMALE, saved.getGender());
        assertEquals(MassUnit.POUND, saved.getMassUnit());
        assertEquals(LengthUnit.IN, saved.getLenghtUnit());
        assertEquals(150, saved.getWeight(), 0.001);
        // the default goal (BMI 24) and the goal screen's healthy range are in pounds too
        assertEquals(144.22, WeightGoal.Companion.current(context).getWeight(), 0.01);
        GoalActivity goal = Robolectric.buildActivity(GoalActivity.class).setup().get();
        // The range matches BMI 18.5 to 25 at the same height, in pounds.
        assertTrue(goal.adviseWeightText.getText().toString().endsWith("\n111.17-150.23 lb"));
    }

    /** Schedules as the app does and checks the alarm: the base date plus days, at the hour and minute. */
    private void assertAlarm(Calendar base, int days, int hour, int minute) {
        // Schedules from what is stored now, then builds the expected time from base; the
        // five-second tolerance covers the gap between the two clock reads.
        AlarmScheduler.Companion.getInstance().schedule(context);
        base.add(Calendar.DAY_OF_MONTH, days);
        base.set(Calendar.HOUR_OF_DAY, hour);
        base.set(Calendar.MINUTE, minute);
        long trigger = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime;
        assertEquals(base.getTimeInMillis(), trigger, 5_000);
    }

    private static ArrayList<Integer> list(Integer... values) {
        ArrayList<Integer> list = new ArrayList<>();
        for (Integer value : values) list.add(value);
        return list;
    }

    /**
     * Wraps a single record so days() also serves the single lookups.
     */
    private static ArrayList<WeightRecord> list(WeightRecord record) {
        ArrayList<WeightRecord> list = new ArrayList<>();
        list.add(record);
        return list;
    }

    private static ArrayList<Integer> days(ArrayList<WeightRecord> records) {
        ArrayList<Integer> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (WeightRecord record : records) {
            // Day of month in the default time zone, the same zone date() builds in.
            calendar.setTime(record.getCreatedAt());
            days.add(calendar.get(Calendar.DAY_OF_MONTH));
        }
        return days;
    }
}
