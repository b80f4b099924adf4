/*
 * Binds and releases the five result text views of a ResultsCard: the constructor looks each one
 * up by id in the given source view and stores it in the card's field, and unbind clears the
 * stored target and then every field.
 */
package br.com.velnemex.peso.views.activities.CalcCalories.cards;

import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ResultsCard_ViewBinding implements Unbinder {

  private ResultsCard target;

  public ResultsCard_ViewBinding(ResultsCard target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is not a
    // TextView.
    target.basalMetablicRateValue = Utils
        .findRequiredViewAsType(source, R.id.basal_metabolic_rate_value,
            "field 'basalMetablicRateValue'", TextView.class);
    target.keepWeightValue = Utils
        .findRequiredViewAsType(source, R.id.keep_weight_value, "field 'keepWeightValue'", TextView.class);
    target.lightWeightLossValue = Utils
        .findRequiredViewAsType(source, R.id.light_weight_loss_value, "field 'lightWeightLossValue'",
            TextView.class);
    target.fastWeightLossValue = Utils
        .findRequiredViewAsType(source, R.id.fast_weight_loss_value, "field 'fastWeightLossValue'",
            TextView.class);
    target.lightWeightGainValue = Utils
        .findRequiredViewAsType(source, R.id.light_weight_gain_value, "field 'lightWeightGainValue'",
            TextView.class);
  }

  @Override
  public void unbind() {
    // Releases the bound views
    ResultsCard target = this.target;
    // A second unbind returns here, since the first one cleared the target.
    if (target == null) {
      return;
    }
    this.target = null;

    target.basalMetablicRateValue = null;
    target.keepWeightValue = null;
    target.lightWeightLossValue = null;
    target.fastWeightLossValue = null;
    target.lightWeightGainValue = null;
  }
}
