/*
 * Wires ProgressCard's six TextViews. The constructor finds each one by id under the given source
 * view and stores it in the card's field, and unbind releases them. The four diff fields and the
 * two unit labels must all exist in the layout, because any missing or mistyped view makes
 * construction throw.
 */
package br.com.velnemex.peso.views.fragments.Statistics.cards;

import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ProgressCard_ViewBinding implements Unbinder {
    private ProgressCard target;

    public ProgressCard_ViewBinding(ProgressCard target, View source) {
        this.target = target;
        target.diffWeightValue = Utils.findRequiredViewAsType(source, R.id.diffWeightValue, "field 'diffWeightValue'", TextView.class);
        target.diffBMIValue = Utils.findRequiredViewAsType(source, R.id.diffBMIValue, "field 'diffBMIValue'", TextView.class);
        target.diffBFPercentValue = Utils.findRequiredViewAsType(source, R.id.diffBFPercentValue, "field 'diffBFPercentValue'", TextView.class);
        target.diffBFWeightValue = Utils.findRequiredViewAsType(source, R.id.diffBFWeightValue, "field 'diffBFWeightValue'", TextView.class);
        target.weightProgressUnit = Utils.findRequiredViewAsType(source, R.id.weightProgressUnit, "field 'weightProgressUnit'", TextView.class);
        target.fatProgressUnit = Utils.findRequiredViewAsType(source, R.id.fatProgressUnit, "field 'fatProgressUnit'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProgressCard target = this.target;
        // Clearing target first means a second unbind hits this check and throws, rather than
        // nulling the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the views drops the card's references into the layout, so they can be collected
        // along with it.
        target.diffWeightValue = null;
        target.diffBMIValue = null;
        target.diffBFPercentValue = null;
        target.diffBFWeightValue = null;
        target.weightProgressUnit = null;
        target.fatProgressUnit = null;
    }
}
