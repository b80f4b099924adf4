/*
 * Binds ChartInfoCard's two mass labels and two bar views from its layout and clears them on
 * unbind.
 */
package br.com.velnemex.peso.views.activities.BF.cards;

import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ChartInfoCard_ViewBinding implements Unbinder {
    private ChartInfoCard target;

    public ChartInfoCard_ViewBinding(ChartInfoCard target, View source) {
        this.target = target;

        target.fatMassText = Utils.findRequiredViewAsType(source, R.id.fatMassText, "field 'fatMassText'", TextView.class);
        target.leanMassText = Utils.findRequiredViewAsType(source, R.id.leanMassText, "field 'leanMassText'", TextView.class);
        // The bars are looked up as plain View with no cast, so any view type in the layout is
        // accepted for them.
        target.leanMassBar = Utils.findRequiredView(source, R.id.leanMassBar, "field 'leanMassBar'");
        target.fatMassBar = Utils.findRequiredView(source, R.id.fatMassBar, "field 'fatMassBar'");
    }

    @Override
    public void unbind() {
        ChartInfoCard target = this.target;
        // A repeated unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fatMassText = null;
        target.leanMassText = null;
        target.leanMassBar = null;
        target.fatMassBar = null;
    }
}
