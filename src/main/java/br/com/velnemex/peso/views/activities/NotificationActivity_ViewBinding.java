package br.com.velnemex.peso.views.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import org.angmarch.views.NiceSpinner;

public final class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;
    private View viewTimeNotificationLayout;

    public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
        this.target = target;
        View view = b_2.a(source, R.id.timeNotificationLayout, "field 'timeNotificationLayout' and method 'showTimePicker$app_release'");
        target.timeNotificationLayout = b_2.b(view, R.id.timeNotificationLayout, "field 'timeNotificationLayout'", RelativeLayout.class);
        this.viewTimeNotificationLayout = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.showTimePicker$app_release();
            }
        });
        target.niceSpinner = b_2.a(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
        target.timeTextView = b_2.a(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    }
}
