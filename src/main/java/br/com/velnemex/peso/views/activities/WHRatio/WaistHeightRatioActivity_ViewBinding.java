/*
 * Binds and releases the six views used by WaistHeightRatioActivity: the constructor finds each by
 * id in the source view, checks its type and stores it in the activity's field, and unbind clears
 * the target reference before nulling every field so the activity no longer holds them.
 */
package br.com.velnemex.peso.views.activities.WHRatio;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ScrollView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.views.activities.WHRatio.cards.InfoCard;
import br.com.velnemex.peso.views.activities.WHRatio.cards.ReferenceCard;
import br.com.velnemex.peso.views.activities.WHRatio.cards.ResultCard;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public final class WaistHeightRatioActivity_ViewBinding implements Unbinder {

    private WaistHeightRatioActivity target;

    public WaistHeightRatioActivity_ViewBinding(WaistHeightRatioActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup fail with an error naming the
        // field, so the activity does not get a null or wrongly typed card.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'",
            ScrollView.class);
        target.infoCard = Utils.findRequiredViewAsType(source, R.id.infoCard, "field 'infoCard'",
            InfoCard.class);
        target.resultCard = Utils.findRequiredViewAsType(source, R.id.resultCard, "field 'resultCard'",
            ResultCard.class);
        target.referenceCard = Utils.findRequiredViewAsType(source, R.id.referenceCard,
            "field 'referenceCard'", ReferenceCard.class);
        target.adViewNative = Utils.findRequiredViewAsType(source, R.id.adViewNative,
            "field 'adViewNative'", NativeAppInstallAdView.class);
        target.adCard = Utils.findRequiredViewAsType(source, R.id.adCard, "field 'adCard'",
            CardView.class);
    }

    @Override
    public void unbind() {
        // Releases the bound views
        WaistHeightRatioActivity target = this.target;
        // A repeated unbind returns here, since the first call cleared the target.
        if (target == null) {
            return;
        }
        this.target = null;

        target.scrollView = null;
        target.infoCard = null;
        target.resultCard = null;
        target.referenceCard = null;
        target.adViewNative = null;
        target.adCard = null;
    }
}
