/*
 * Binds IndicatorCard's views by id and wires the legend toggle to its handler; unbind reverses
 * both. The toggle view is looked up once, stored in the card as a Button and kept here as well,
 * so unbind can still detach its click listener after the card's field is cleared.
 */
package br.com.velnemex.peso.views.activities.BMI.cards;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class IndicatorCard_ViewBinding implements Unbinder {
    private IndicatorCard target;
    /**
     * Held only so unbind can remove the click listener; null after unbind.
     */
    private View toggleLegendView;

    public IndicatorCard_ViewBinding(final IndicatorCard indicatorCard, View view) {
        this.target = indicatorCard;
        indicatorCard.arrowIndicator = Utils.findRequiredViewAsType(view, R.id.arrow_indicator, "field 'arrowIndicator'", ImageView.class);
        indicatorCard.viewBMIIndicator = Utils.findRequiredViewAsType(view, R.id.viewBMIIndicator, "field 'viewBMIIndicator'", LinearLayout.class);
        indicatorCard.bmiValue = Utils.findRequiredViewAsType(view, R.id.bmiValue, "field 'bmiValue'", TextView.class);
        indicatorCard.bmiText = Utils.findRequiredViewAsType(view, R.id.bmiText, "field 'bmiText'", TextView.class);
        indicatorCard.legendLayout = Utils.findRequiredViewAsType(view, R.id.legendLayout, "field 'legendLayout'", LinearLayout.class);
        // A lookup without a type check, followed by castView, lets one view serve both the field
        // and the listener; castView throws if the view is not a Button.
        View toggleLegendView = Utils.findRequiredView(view, R.id.toggle_legend, "field 'toggleLegend' and method 'toggleLegend$app_release'");
        indicatorCard.toggleLegend = Utils.castView(toggleLegendView, R.id.toggle_legend, "field 'toggleLegend'", Button.class);
        this.toggleLegendView = toggleLegendView;
        // DebouncingOnClickListener ignores clicks that arrive before its previous click has been
        // cleared on the main thread, so rapid taps do not toggle the legend repeatedly.
        toggleLegendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                indicatorCard.toggleLegend$app_release();
            }
        });
        // The five range views are bound as plain Views, with no type check.
        indicatorCard.blueRange = Utils.findRequiredView(view, R.id.blueRange, "field 'blueRange'");
        indicatorCard.greenRange = Utils.findRequiredView(view, R.id.greenRange, "field 'greenRange'");
        indicatorCard.amberRange = Utils.findRequiredView(view, R.id.amberRange, "field 'amberRange'");
        indicatorCard.orangeRange = Utils.findRequiredView(view, R.id.orangeRange, "field 'orangeRange'");
        indicatorCard.redRange = Utils.findRequiredView(view, R.id.redRange, "field 'redRange'");
    }

    @Override
    public void unbind() {
        IndicatorCard indicatorCard = this.target;
        if (indicatorCard == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        indicatorCard.arrowIndicator = null;
        indicatorCard.viewBMIIndicator = null;
        indicatorCard.bmiValue = null;
        indicatorCard.bmiText = null;
        indicatorCard.legendLayout = null;
        indicatorCard.toggleLegend = null;
        indicatorCard.blueRange = null;
        indicatorCard.greenRange = null;
        indicatorCard.amberRange = null;
        indicatorCard.orangeRange = null;
        indicatorCard.redRange = null;
        // Removing the listener drops its captured reference to the card; the stored view is then
        // cleared too.
        this.toggleLegendView.setOnClickListener(null);
        this.toggleLegendView = null;
    }
}
