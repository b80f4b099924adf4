/*
 * Wires RecordsCard's seven TextViews: the four record values, the weight and BMI captions, and
 * the fat unit label. The constructor looks each id up under source and assigns the matching card
 * field. unbind clears target and then that same set of fields.
 */
package br.com.velnemex.peso.views.fragments.Statistics.cards;

import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class RecordsCard_ViewBinding implements Unbinder {
    private RecordsCard target;

    public RecordsCard_ViewBinding(RecordsCard target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing from source or is not a TextView, and the
        // message names the field. The card's layout therefore has to declare all seven ids.
        target.weightRecord = Utils.findRequiredViewAsType(source, R.id.weightRecord, "field 'weightRecord'", TextView.class);
        target.bmiRecord = Utils.findRequiredViewAsType(source, R.id.bmiRecord, "field 'bmiRecord'", TextView.class);
        target.bfPercentRecord = Utils.findRequiredViewAsType(source, R.id.bfPercentRecord, "field 'bfPercentRecord'", TextView.class);
        target.bfWeightRecord = Utils.findRequiredViewAsType(source, R.id.bfWeightRecord, "field 'bfWeightRecord'", TextView.class);
        target.weightRecordText = Utils.findRequiredViewAsType(source, R.id.weightRecordText, "field 'weightRecordText'", TextView.class);
        target.bmiRecordText = Utils.findRequiredViewAsType(source, R.id.bmiRecordText, "field 'bmiRecordText'", TextView.class);
        target.fatUnit = Utils.findRequiredViewAsType(source, R.id.fatUnit, "field 'fatUnit'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        RecordsCard target = this.target;
        if (target == null) {
            // Reached on a second unbind, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.weightRecord = null;
        target.bmiRecord = null;
        target.bfPercentRecord = null;
        target.bfWeightRecord = null;
        target.weightRecordText = null;
        target.bmiRecordText = null;
        target.fatUnit = null;
    }
}
