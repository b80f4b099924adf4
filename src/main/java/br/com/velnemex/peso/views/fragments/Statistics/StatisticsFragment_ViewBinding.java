/*
 * Binds and unbinds the two ad views of StatisticsFragment. The constructor looks each id up in
 * the inflated layout and writes the view into the fragment's field, and unbind nulls those fields
 * again. A binding can be unbound only once.
 */
package br.com.velnemex.peso.views.fragments.Statistics;

import android.support.v7.widget.CardView;
import android.view.View;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public final class StatisticsFragment_ViewBinding implements Unbinder {
    private StatisticsFragment target;

    public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.adViewNative = Utils.findRequiredViewAsType(source, R.id.adViewNative, "field 'adViewNative'", NativeAppInstallAdView.class);
        target.adCard = Utils.findRequiredViewAsType(source, R.id.adCard, "field 'adCard'", CardView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        StatisticsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.adViewNative = null;
        target.adCard = null;
    }
}
