/*
 * Fills BMIActivity's view fields from a root view and clears them again in unbind. Each lookup
 * uses the same id as the matching @BindView annotation in the activity, so the two must change
 * together.
 */
package br.com.velnemex.peso.views.activities.BMI;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ScrollView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.views.activities.BMI.cards.DetailsCard;
import br.com.velnemex.peso.views.activities.BMI.cards.IndicatorCard;
import br.com.velnemex.peso.views.activities.BMI.cards.InfoCard;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public final class BMIActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; a null here marks the binding as
     * already cleared.
     */
    private BMIActivity target;

    public BMIActivity_ViewBinding(BMIActivity activity, View view) {
        this.target = activity;
        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type; the quoted text names the field in that error.
        activity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        activity.indicatorCard = Utils.findRequiredViewAsType(view, R.id.bmiIndicatorCard, "field 'indicatorCard'", IndicatorCard.class);
        activity.infoCard = Utils.findRequiredViewAsType(view, R.id.bmiInfoCard, "field 'infoCard'", InfoCard.class);
        activity.detailsCard = Utils.findRequiredViewAsType(view, R.id.detailsCard, "field 'detailsCard'", DetailsCard.class);
        activity.adViewNative = Utils.findRequiredViewAsType(view, R.id.adViewNative, "field 'adViewNative'", NativeAppInstallAdView.class);
        activity.adCard = Utils.findRequiredViewAsType(view, R.id.adCard, "field 'adCard'", CardView.class);
    }

    @Override
    public void unbind() {
        BMIActivity activity = this.target;
        if (activity == null) {
            // A second unbind fails here instead of nulling the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.scrollView = null;
        activity.indicatorCard = null;
        activity.infoCard = null;
        activity.detailsCard = null;
        activity.adViewNative = null;
        activity.adCard = null;
    }
}
