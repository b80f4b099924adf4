/*
 * Binds NotificationActivity's spinner, time row and time text for ButterKnife, and routes taps on
 * the time row to showTimePicker$app_release through a debouncing listener. unbind nulls the three
 * fields, detaches that listener and clears its own references. A second call throws because
 * target is already cleared.
 */
package br.com.velnemex.peso.views.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.angmarch.views.NiceSpinner;

public final class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;
    private View viewTimeNotificationLayout;

    public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
        this.target = target;
        // The time row is both a field and a click target, so one lookup serves both, and the view
        // is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.timeNotificationLayout, "field 'timeNotificationLayout' and method 'showTimePicker$app_release'");
        target.timeNotificationLayout = Utils.castView(view, R.id.timeNotificationLayout, "field 'timeNotificationLayout'", RelativeLayout.class);
        this.viewTimeNotificationLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTimePicker$app_release();
            }
        });
        // These lookups throw if the layout lacks either id.
        target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        NotificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.timeNotificationLayout = null;
        target.niceSpinner = null;
        target.timeTextView = null;
        // Removing the listener releases the anonymous object that holds the activity.
        this.viewTimeNotificationLayout.setOnClickListener(null);
        this.viewTimeNotificationLayout = null;
    }
}
