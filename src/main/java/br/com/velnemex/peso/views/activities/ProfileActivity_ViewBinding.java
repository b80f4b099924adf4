/*
 * Binds ProfileActivity's profile form: gender images, date text, height and weight inputs,
 * instruction text, unit labels, a spinner and the save button. Four views get debounced click
 * listeners that call the activity's male, female, save and date-picker actions. The binding keeps
 * its own reference to each of those four views so unbind can detach them. unbind nulls the
 * activity's fields, removes the four listeners and throws if called a second time.
 */
package br.com.velnemex.peso.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.angmarch.views.NiceSpinner;

public final class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    private View maleOptionView;

    private View femaleOptionView;

    /**
     * Kept separately from target.saveButton because unbind clears that field before the listener
     * is removed.
     */
    private View saveButtonView;

    /**
     * The date row has no field on the activity; this reference is the only one the binding holds,
     * and it is used to detach the row's listener.
     */
    private View dateLayoutView;

    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.maleOption, "field 'maleOption' and method 'maleOptionAction$app_release'");
        target.maleOption = Utils.castView(view, R.id.maleOption, "field 'maleOption'", ImageView.class);
        maleOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.maleOptionAction$app_release();
            }
        });
        view = Utils.findRequiredView(source, R.id.femaleOption, "field 'femaleOption' and method 'femaleOptionAction$app_release'");
        target.femaleOption = Utils.castView(view, R.id.femaleOption, "field 'femaleOption'", ImageView.class);
        femaleOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.femaleOptionAction$app_release();
            }
        });
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
        target.heightEditText = Utils.findRequiredViewAsType(source, R.id.height, "field 'heightEditText'", EditText.class);
        target.weightEditText = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weightEditText'", EditText.class);
        target.instructionTextView = Utils.findRequiredViewAsType(source, R.id.instruction, "field 'instructionTextView'", TextView.class);
        // The save button is both a field and a click target, so it is found once, then cast,
        // stored and wired, in the same way as the gender images above.
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'saveAction$app_release'");
        target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.saveAction$app_release();
            }
        });
        // The spinner comes from a third-party library; a missing view or a view of another type
        // fails here like the other lookups.
        target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
        target.weightUnit = Utils.findRequiredViewAsType(source, R.id.weightUnit, "field 'weightUnit'", TextView.class);
        target.heightUnit = Utils.findRequiredViewAsType(source, R.id.heightUnit, "field 'heightUnit'", TextView.class);
        // The description mentions only the method, because no field on the activity stores this
        // view; a missing dateLayout id fails with that text.
        view = Utils.findRequiredView(source, R.id.dateLayout, "method 'showDatePicker$app_release'");
        dateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showDatePicker$app_release();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.maleOption = null;
        target.femaleOption = null;
        target.dateTextView = null;
        target.heightEditText = null;
        target.weightEditText = null;
        target.instructionTextView = null;
        target.saveButton = null;
        target.niceSpinner = null;
        target.weightUnit = null;
        target.heightUnit = null;

        // Each listener is detached through the binding's own reference, which still holds the
        // view after the activity's fields were nulled above; the references are dropped
        // afterwards.
        maleOptionView.setOnClickListener(null);
        maleOptionView = null;
        femaleOptionView.setOnClickListener(null);
        femaleOptionView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        dateLayoutView.setOnClickListener(null);
        dateLayoutView = null;
    }
}
