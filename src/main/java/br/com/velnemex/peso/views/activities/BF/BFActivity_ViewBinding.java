/*
 * Connects BFActivity's annotated view fields to the views of its inflated layout and later
 * releases them. The constructor looks up each id in the source view and assigns the cast view to
 * the target's field. unbind drops every reference and may be called only once.
 */
package br.com.velnemex.peso.views.activities.BF;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.views.activities.BF.cards.ChartInfoCard;
import br.com.velnemex.peso.views.activities.BF.cards.InfoCard;
import br.com.velnemex.peso.views.activities.BF.cards.ResultCard;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public final class BFActivity_ViewBinding implements Unbinder {
    private BFActivity target;

    /**
     * Each lookup throws an exception naming the field when the id is absent from source or the
     * view has another type, so a layout that drops one of these views fails at bind time.
     */
    public BFActivity_ViewBinding(BFActivity target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.bfPercent = Utils.findRequiredViewAsType(source, R.id.bfPercent, "field 'bfPercent'", TextView.class);
        target.chartInfoCard = Utils.findRequiredViewAsType(source, R.id.chartInfoCard, "field 'chartInfoCard'", ChartInfoCard.class);
        target.infoCard = Utils.findRequiredViewAsType(source, R.id.infoCard, "field 'infoCard'", InfoCard.class);
        target.resultCard = Utils.findRequiredViewAsType(source, R.id.resultCard, "field 'resultCard'", ResultCard.class);
        target.adViewNative = Utils.findRequiredViewAsType(source, R.id.adViewNative, "field 'adViewNative'", NativeAppInstallAdView.class);
        target.adCard = Utils.findRequiredViewAsType(source, R.id.adCard, "field 'adCard'", CardView.class);
    }

    @Override
    public void unbind() {
        BFActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.bfPercent = null;
        target.chartInfoCard = null;
        target.infoCard = null;
        target.resultCard = null;
        target.adViewNative = null;
        target.adCard = null;
    }
}
