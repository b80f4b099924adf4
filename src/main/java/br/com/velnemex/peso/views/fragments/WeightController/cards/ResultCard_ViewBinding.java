/*
 * Finds the card's three value text views and three section layouts in the source view by id and
 * assigns them to the ResultCard's public fields, and unbind sets all six back to null. No click
 * listeners are attached here, because ResultCard registers itself in setupClickListeners. Calling
 * unbind a second time throws IllegalStateException.
 */
package br.com.velnemex.peso.views.fragments.WeightController.cards;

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

    // Each lookup throws when the id is absent or the view's type differs, and the quoted text
    // names the field in the error.
    target.caloriesValue = Utils.findRequiredViewAsType(source, R.id.caloriesValue, "field 'caloriesValue'", TextView.class);
    target.bfPercentValue = Utils.findRequiredViewAsType(source, R.id.bfPercentValue, "field 'bfPercentValue'", TextView.class);
    target.bmiValue = Utils.findRequiredViewAsType(source, R.id.bmiValue, "field 'bmiValue'", TextView.class);
    target.caloriesLayout = Utils.findRequiredViewAsType(source, R.id.caloriesLayout, "field 'caloriesLayout'", LinearLayout.class);
    target.bodyFatLayout = Utils.findRequiredViewAsType(source, R.id.bodyFatLayout, "field 'bodyFatLayout'", LinearLayout.class);
    target.bmiLayout = Utils.findRequiredViewAsType(source, R.id.bmiLayout, "field 'bmiLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResultCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails at the check above.
    this.target = null;

    target.caloriesValue = null;
    target.bfPercentValue = null;
    target.bmiValue = null;
    target.caloriesLayout = null;
    target.bodyFatLayout = null;
    target.bmiLayout = null;
  }
}
