/*
 * Binds InfoCard's measurement inputs, unit labels and the two gender images, and routes taps on
 * those images to the card's male and female actions. The binding keeps its own references to the
 * two clickable views, so unbind can detach their listeners after the card's fields are nulled.
 * The source view must contain every listed id.
 */
package br.com.velnemex.peso.views.activities.BF.cards;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InfoCard_ViewBinding implements Unbinder {
    private InfoCard target;

    /**
     * Held only so unbind can remove the click listener; the card's maleOption field points to the
     * same view but is nulled first.
     */
    private View maleOptionView;

    private View femaleOptionView;

    public InfoCard_ViewBinding(InfoCard target, View source) {
        this.target = target;

        View view;
        target.ageEditText = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageEditText'", EditText.class);
        target.heightEditText = Utils.findRequiredViewAsType(source, R.id.height, "field 'heightEditText'", EditText.class);
        target.weightEditText = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weightEditText'", EditText.class);
        target.neckEditText = Utils.findRequiredViewAsType(source, R.id.neck, "field 'neckEditText'", EditText.class);
        target.waistEditText = Utils.findRequiredViewAsType(source, R.id.waist, "field 'waistEditText'", EditText.class);
        target.hipEditText = Utils.findRequiredViewAsType(source, R.id.hip, "field 'hipEditText'", EditText.class);
        // Found as a plain view first so the same object can be stored as an ImageView field and
        // also given a click listener; the description names both uses, so a missing id reports
        // both.
        view = Utils.findRequiredView(source, R.id.maleOption, "field 'maleOption' and method 'maleOptionAction$app_release'");
        target.maleOption = Utils.castView(view, R.id.maleOption, "field 'maleOption'", ImageView.class);
        maleOptionView = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before its reset
        // runs, so a quick double tap triggers the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the captured constructor parameter rather than this.target, so it does not
                // depend on the field that unbind clears.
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
        target.heightUnit = Utils.findRequiredViewAsType(source, R.id.heightUnit, "field 'heightUnit'", TextView.class);
        target.weightUnit = Utils.findRequiredViewAsType(source, R.id.weightUnit, "field 'weightUnit'", TextView.class);
        target.waistUnit = Utils.findRequiredViewAsType(source, R.id.waistUnit, "field 'waistUnit'", TextView.class);
        target.neckUnit = Utils.findRequiredViewAsType(source, R.id.neckUnit, "field 'neckUnit'", TextView.class);
        target.hipUnit = Utils.findRequiredViewAsType(source, R.id.hipUnit, "field 'hipUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoCard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ageEditText = null;
        target.heightEditText = null;
        target.weightEditText = null;
        target.neckEditText = null;
        target.waistEditText = null;
        target.hipEditText = null;
        target.maleOption = null;
        target.femaleOption = null;
        target.heightUnit = null;
        target.weightUnit = null;
        target.waistUnit = null;
        target.neckUnit = null;
        target.hipUnit = null;

        // Listeners are removed after the card's fields are nulled; this works because the
        // binding's own view references are still set, and they are dropped last.
        maleOptionView.setOnClickListener(null);
        maleOptionView = null;
        femaleOptionView.setOnClickListener(null);
        femaleOptionView = null;
    }
}
