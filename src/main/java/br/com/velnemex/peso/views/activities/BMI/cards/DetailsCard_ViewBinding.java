/*
 * Assigns DetailsCard's three TextView fields from a root view by id and nulls them in unbind,
 * which may run only once.
 */
package br.com.velnemex.peso.views.activities.BMI.cards;

import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class DetailsCard_ViewBinding implements Unbinder {
    private DetailsCard target;

    public DetailsCard_ViewBinding(DetailsCard detailsCard, View view) {
        this.target = detailsCard;
        // Each lookup throws if the id is missing or the view is not a TextView.
        detailsCard.extraWeight = Utils.findRequiredViewAsType(view, R.id.extra_weight, "field 'extraWeight'", TextView.class);
        detailsCard.idealWeight = Utils.findRequiredViewAsType(view, R.id.ideal_weight, "field 'idealWeight'", TextView.class);
        detailsCard.healthyWeight = Utils.findRequiredViewAsType(view, R.id.healthy_weight, "field 'healthyWeight'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailsCard detailsCard = this.target;
        if (detailsCard == null) {
            // A second unbind fails here because the target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        detailsCard.extraWeight = null;
        detailsCard.idealWeight = null;
        detailsCard.healthyWeight = null;
    }
}
