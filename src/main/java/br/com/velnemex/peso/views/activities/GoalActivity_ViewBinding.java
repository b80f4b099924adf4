/*
 * Butter Knife binding for GoalActivity. The constructor finds the two weight fields and two text
 * views in the source view, writes them into the activity's fields, and wires the save button and
 * the date row to the activity's methods. Clicks pass through DebouncingOnClickListener, which
 * drops rapid repeated clicks. unbind undoes all of this once.
 */
package br.com.velnemex.peso.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GoalActivity_ViewBinding implements Unbinder {
    private GoalActivity target;
    private View viewSaveButton;
    private View viewDateLayout;

    public GoalActivity_ViewBinding(final GoalActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.initialWeightValue = Utils.findRequiredViewAsType(source, R.id.initialWeightValue, "field 'initialWeightValue'", EditText.class);
        target.goalWeightValue = Utils.findRequiredViewAsType(source, R.id.goalWeightValue, "field 'goalWeightValue'", EditText.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
        target.adviseWeightText = Utils.findRequiredViewAsType(source, R.id.adviseWeightText, "field 'adviseWeightText'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.saveButton, "method 'saveAction$app_release'");
        // The clickable views are kept so that unbind can detach their listeners.
        this.viewSaveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveAction$app_release();
            }
        });
        view = Utils.findRequiredView(source, R.id.dateLayout, "method 'showDatePicker$app_release'");
        this.viewDateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDatePicker$app_release();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        GoalActivity target = this.target;
        if (target == null) {
            // target is cleared on the first unbind, so a second call fails fast here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the activity's fields releases the views, so the activity must not touch them
        // after unbind.
        target.initialWeightValue = null;
        target.goalWeightValue = null;
        target.dateTextView = null;
        target.adviseWeightText = null;
        this.viewSaveButton.setOnClickListener(null);
        this.viewSaveButton = null;
        this.viewDateLayout.setOnClickListener(null);
        this.viewDateLayout = null;
    }
}
