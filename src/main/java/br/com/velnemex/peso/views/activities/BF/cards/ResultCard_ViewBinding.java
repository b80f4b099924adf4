/*
 * Binds ResultCard's four result rows (lower, normal, high and very high) and the four text views
 * for their ranges, and releases them on unbind. Rows are cast to LinearLayout and ranges to
 * TextView, so the layout must use those types for these ids. There are no click handlers here.
 */
package br.com.velnemex.peso.views.activities.BF.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ResultCard_ViewBinding implements Unbinder {
    private ResultCard target;

    public ResultCard_ViewBinding(ResultCard target, View source) {
        this.target = target;

        // Each field is independent, so the order of lookups does not matter; any missing id stops
        // the constructor with an exception before the later fields are set.
        target.lowerResultView = Utils.findRequiredViewAsType(source, R.id.lowerResultView, "field 'lowerResultView'", LinearLayout.class);
        target.normalResultView = Utils.findRequiredViewAsType(source, R.id.normalResultView, "field 'normalResultView'", LinearLayout.class);
        target.highResultView = Utils.findRequiredViewAsType(source, R.id.highResultView, "field 'highResultView'", LinearLayout.class);
        target.veryHighResultView = Utils.findRequiredViewAsType(source, R.id.veryHighResultView, "field 'veryHighResultView'", LinearLayout.class);
        target.lowerRange = Utils.findRequiredViewAsType(source, R.id.lowerRange, "field 'lowerRange'", TextView.class);
        target.normalRange = Utils.findRequiredViewAsType(source, R.id.normalRange, "field 'normalRange'", TextView.class);
        target.highRange = Utils.findRequiredViewAsType(source, R.id.highRange, "field 'highRange'", TextView.class);
        target.veryHighRange = Utils.findRequiredViewAsType(source, R.id.veryHighRange, "field 'veryHighRange'", TextView.class);
    }

    @Override
    public void unbind() {
        ResultCard target = this.target;
        // A second unbind throws here, before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lowerResultView = null;
        target.normalResultView = null;
        target.highResultView = null;
        target.veryHighResultView = null;
        target.lowerRange = null;
        target.normalRange = null;
        target.highRange = null;
        target.veryHighRange = null;
    }
}
