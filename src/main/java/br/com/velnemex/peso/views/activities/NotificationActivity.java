/*
 * Lets the user pick how often a reminder fires and at what time, saving the choice and re-arming
 * the alarm on every change. onCreate binds the views, then setupToolbar sets a 12:00 default and
 * fills the spinner, and loadReminder overwrites both from a saved reminder if there is one.
 * Picking a spinner item or a time writes calendar and selectedType into the reminder, saves it,
 * cancels the alarm and schedules it again unless the frequency is DISABLED. The time row is
 * hidden while DISABLED is selected.
 */
package br.com.velnemex.peso.views.activities;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import kotlin.jvm.internal.Intrinsics;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.ReminderFrequency;
import br.com.velnemex.peso.model.ReminderNotification;
import br.com.velnemex.peso.utils.AlarmScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.angmarch.views.NiceSpinner;

public final class NotificationActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.nice_spinner)
    public NiceSpinner niceSpinner;

    @BindView(R.id.timeNotificationLayout)
    public RelativeLayout timeNotificationLayout;

    @BindView(R.id.timeTextView)
    public TextView timeTextView;

    /**
     * Holds the chosen hour and minute. Only those fields are ever set here, so the date part
     * comes from creation or from the saved reminder.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Null until a saved reminder loads or the first save creates one; later saves reuse the same
     * object.
     */
    private ReminderNotification reminder;

    /**
     * Null until the user picks an item or a reminder loads. saveReminder stores WEEKLY in that
     * case.
     */
    private ReminderFrequency selectedType;

    public final void setSelectedType(ReminderFrequency reminderFrequency) {
        this.selectedType = reminderFrequency;
    }

    /**
     * Static bridges that let the anonymous spinner listener reach the private methods.
     */
    public static final void refreshTimeLayout(NotificationActivity notificationActivity) {
        notificationActivity.updateTimeLayoutVisibility();
    }

    public static final void saveAndReschedule(NotificationActivity notificationActivity) {
        notificationActivity.saveReminder();
    }

    private final void setupToolbar() {
        setTitle(getString(R.string.notifications));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.calendar.set(Calendar.HOUR_OF_DAY, 12);
        this.calendar.set(Calendar.MINUTE, 0);
        setupSpinner();
        setupSpinnerListener();
    }

    private final void loadReminder() {
        ReminderNotification reminderNotification = ReminderNotification.Companion.load(this);
        if (reminderNotification != null) {
            this.reminder = reminderNotification;
            NiceSpinner niceSpinner = this.niceSpinner;
            if (niceSpinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("niceSpinner");
            }
            // The spinner index is the enum ordinal, which mirrors the values()[position] mapping
            // in the listener. The titles and the enum must therefore stay in the same order.
            niceSpinner.setSelectedIndex(reminderNotification.getTypeTime().ordinal());
            Calendar calendar = this.calendar;
            Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
            // The saved createdAt carries the reminder time, so the hour and minute shown come
            // from it.
            calendar.setTime(reminderNotification.getCreatedAt());
            this.selectedType = reminderNotification.getTypeTime();
            updateTimeText();
            updateTimeLayoutVisibility();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        setupToolbar();
        loadReminder();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem != null && android.R.id.home == menuItem.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private final void setupSpinner() {
        NiceSpinner niceSpinner = this.niceSpinner;
        if (niceSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("niceSpinner");
        }
        niceSpinner.attachDataSource(ReminderFrequency.Companion.titles(this));
        NiceSpinner niceSpinner2 = this.niceSpinner;
        if (niceSpinner2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("niceSpinner");
        }
        // Index 2 is the selection shown when nothing is saved. selectedType stays null and
        // nothing is saved until the user picks.
        niceSpinner2.setSelectedIndex(2);
    }

    public final void setupSpinnerListener() {
        NiceSpinner niceSpinner = this.niceSpinner;
        if (niceSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("niceSpinner");
        }
        niceSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes ReminderFrequency.values() directly, and each pick is saved
                // and rescheduled at once.
                NotificationActivity.this.setSelectedType(ReminderFrequency.values()[position]);
                NotificationActivity.refreshTimeLayout(NotificationActivity.this);
                NotificationActivity.saveAndReschedule(NotificationActivity.this);
            }
        });
    }

    private final void updateTimeLayoutVisibility() {
        RelativeLayout relativeLayout = this.timeNotificationLayout;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeNotificationLayout");
        }
        // DISABLED hides the whole time row, which also removes its tap target for the time
        // picker.
        relativeLayout.setVisibility(this.selectedType == ReminderFrequency.DISABLED ? View.GONE : View.VISIBLE);
    }

    private final void updateTimeText() {
        // The kk pattern gives hours 1 to 24, so 13:05 shows as 13:05 and 00:30 as 24:30.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("kk:mm");
        Calendar calendar = this.calendar;
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        String format = simpleDateFormat.format(calendar.getTime());
        TextView textView = this.timeTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeTextView");
        }
        textView.setText(format);
    }

    private final void saveReminder() {
        ReminderNotification reminderNotification = this.reminder;
        // The first save creates the reminder and keeps it for later saves.
        if (reminderNotification == null) {
            reminderNotification = new ReminderNotification();
        }
        this.reminder = reminderNotification;
        ReminderNotification reminderNotification2 = this.reminder;
        if (reminderNotification2 != null) {
            Calendar calendar = this.calendar;
            Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
            Date time = calendar.getTime();
            Intrinsics.checkExpressionValueIsNotNull(time, "calendar.time");
            reminderNotification2.setCreatedAt(time);
        }
        reminderNotification2 = this.reminder;
        if (reminderNotification2 != null) {
            ReminderFrequency reminderFrequency = this.selectedType;
            // With no frequency picked yet, WEEKLY is stored. The DISABLED test below reads
            // selectedType itself, so a null value there still schedules.
            if (reminderFrequency == null) {
                reminderFrequency = ReminderFrequency.WEEKLY;
            }
            reminderNotification2.setTypeTime(reminderFrequency);
        }
        reminderNotification2 = this.reminder;
        if (reminderNotification2 != null) {
            reminderNotification2.save(this);
        }
        // Drop the current alarm and schedule again unless reminders are disabled
        AlarmScheduler.Companion.getInstance().cancel(this);
        if (this.selectedType != ReminderFrequency.DISABLED) {
            AlarmScheduler.Companion.getInstance().schedule(this);
        }
    }

    @OnClick(R.id.timeNotificationLayout)
    public final void showTimePicker$app_release() {
        // Opens in 24-hour mode, starting from the calendar's current hour and minute.
        new TimePickerDialog(this, this, this.calendar.get(Calendar.HOUR_OF_DAY), this.calendar.get(Calendar.MINUTE), true).show();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Only the hour and minute change. The time text is refreshed before saving, and every
        // pick saves and reschedules at once.
        this.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.calendar.set(Calendar.MINUTE, minute);
        updateTimeText();
        saveReminder();
    }
}
