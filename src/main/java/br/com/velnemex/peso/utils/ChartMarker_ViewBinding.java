/*
 * Generated view binding that fills ChartMarker's three TextView fields from the inflated source
 * view and routes taps on the layout root to openItem$app_release. The findRequired helpers fail
 * when an id is missing or has the wrong type. unbind clears the fields and the listener, and may
 * run only once per binding.
 */
package br.com.velnemex.peso.utils;

import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ChartMarker_ViewBinding implements Unbinder {
  private ChartMarker target;

  private View chartMarkerLayoutView;

  public ChartMarker_ViewBinding(final ChartMarker target, View source) {
    this.target = target;

    View view;
    target.weightTextView = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weightTextView'", TextView.class);
    target.bodyFatTextView = Utils.findRequiredViewAsType(source, R.id.bodyFat, "field 'bodyFatTextView'", TextView.class);
    target.bmiTextView = Utils.findRequiredViewAsType(source, R.id.bmi, "field 'bmiTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chart_marker_layout, "method 'openItem$app_release'");
    chartMarkerLayoutView = view;
    // The debouncing listener drops rapid repeated taps, so one tap opens only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openItem$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    ChartMarker target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weightTextView = null;
    target.bodyFatTextView = null;
    target.bmiTextView = null;

    chartMarkerLayoutView.setOnClickListener(null);
    chartMarkerLayoutView = null;
  }
}
