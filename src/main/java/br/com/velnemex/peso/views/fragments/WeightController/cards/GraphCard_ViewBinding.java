/*
 * Binds the GraphCard's lineChart field to the view with the lineChart id and clears it again on
 * unbind; calling unbind a second time throws.
 */
package br.com.velnemex.peso.views.fragments.WeightController.cards;

import android.view.View;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public final class GraphCard_ViewBinding implements Unbinder {
  private GraphCard target;

  public GraphCard_ViewBinding(GraphCard target, View source) {
    this.target = target;

    // Throws if no view with that id exists or the view is not a LineChart.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    GraphCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
  }
}
