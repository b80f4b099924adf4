/*
 * ButterKnife binding that copies the ten reference TextViews from the inflated layout into the
 * ReferenceCard's annotated fields, labels first and then values. unbind nulls them again and can
 * succeed only once. No click handlers are bound here, so nothing needs to be detached on unbind.
 */
package br.com.velnemex.peso.views.activities.WHRatio.cards;

import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ReferenceCard_ViewBinding
  implements Unbinder
{
  private ReferenceCard target;
  
  public ReferenceCard_ViewBinding(ReferenceCard target, View source)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or the view found there
    // is not a TextView, so a layout change surfaces here at bind time.
    target.lowerWeight = Utils.findRequiredViewAsType(source, R.id.lowerWeight, "field 'lowerWeight'", TextView.class);
    target.normalWeight = Utils.findRequiredViewAsType(source, R.id.normalWeight, "field 'normalWeight'", TextView.class);
    target.overWeight = Utils.findRequiredViewAsType(source, R.id.overWeight, "field 'overWeight'", TextView.class);
    target.obesityWeight = Utils.findRequiredViewAsType(source, R.id.obesityWeight, "field 'obesityWeight'", TextView.class);
    target.morbidObesityWeight = Utils.findRequiredViewAsType(source, R.id.morbidObesityWeight, "field 'morbidObesityWeight'", TextView.class);
    target.lowerWeightValue = Utils.findRequiredViewAsType(source, R.id.lowerWeightValue, "field 'lowerWeightValue'", TextView.class);
    target.normalWeightValue = Utils.findRequiredViewAsType(source, R.id.normalWeightValue, "field 'normalWeightValue'", TextView.class);
    target.overWeightValue = Utils.findRequiredViewAsType(source, R.id.overWeightValue, "field 'overWeightValue'", TextView.class);
    target.obesityWeightValue = Utils.findRequiredViewAsType(source, R.id.obesityWeightValue, "field 'obesityWeightValue'", TextView.class);
    target.morbidObesityWeightValue = Utils.findRequiredViewAsType(source, R.id.morbidObesityWeightValue, "field 'morbidObesityWeightValue'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    ReferenceCard boundTarget = target;
    // target is the only bound-state flag, so a second unbind throws rather than nulling the
    // fields again.
    if (boundTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    // Only the annotated fields are cleared. The card's fields and values arrays and its lastField
    // and lastValue still refer to the views, so setValue keeps coloring them after unbind.
    boundTarget.lowerWeight = null;
    boundTarget.normalWeight = null;
    boundTarget.overWeight = null;
    boundTarget.obesityWeight = null;
    boundTarget.morbidObesityWeight = null;
    boundTarget.lowerWeightValue = null;
    boundTarget.normalWeightValue = null;
    boundTarget.overWeightValue = null;
    boundTarget.obesityWeightValue = null;
    boundTarget.morbidObesityWeightValue = null;
  }
}
