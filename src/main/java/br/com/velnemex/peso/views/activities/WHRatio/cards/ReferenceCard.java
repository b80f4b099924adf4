/*
 * Custom card that lists five reference rows, each a label and a value TextView, and highlights
 * the row whose category matches a given number. init inflates the layout and binds the ten views
 * through ButterKnife. It then gathers the labels and the values into two parallel five-element
 * arrays, ordered from lower weight to morbid obesity. setValue maps the number to a row through
 * BodyFatCategory and resets the previously highlighted pair to the default text color. It then
 * paints the new pair in the category color and remembers it in lastField and lastValue for the
 * next call.
 */
package br.com.velnemex.peso.views.activities.WHRatio.cards;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.utils.gender.BodyFatCategory;

import butterknife.BindView;
import butterknife.ButterKnife;

public final class ReferenceCard
  extends CardView
{
  @BindView(R.id.lowerWeight)
  public TextView lowerWeight;
  @BindView(R.id.lowerWeightValue)
  public TextView lowerWeightValue;
  @BindView(R.id.morbidObesityWeight)
  public TextView morbidObesityWeight;
  @BindView(R.id.morbidObesityWeightValue)
  public TextView morbidObesityWeightValue;
  @BindView(R.id.normalWeight)
  public TextView normalWeight;
  @BindView(R.id.normalWeightValue)
  public TextView normalWeightValue;
  @BindView(R.id.obesityWeight)
  public TextView obesityWeight;
  @BindView(R.id.obesityWeightValue)
  public TextView obesityWeightValue;
  @BindView(R.id.overWeight)
  public TextView overWeight;
  @BindView(R.id.overWeightValue)
  public TextView overWeightValue;
  /**
   * Parallel to values: position i in both arrays is the same row. The order must match
   * BodyFatCategory.values(), because setValue uses one index for the arrays and for the enum.
   */
  private TextView[] fields;
  /**
   * Null until the first setValue. Only this pair and lastValue are reset on the next call, so
   * other rows keep whatever color they were given elsewhere.
   */
  private TextView lastField;
  private TextView lastValue;
  private TextView[] values;
  
  public ReferenceCard(Context context)
  {
    super(context);
    init();
  }
  
  public ReferenceCard(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    init();
  }
  
  public final void init()
  {
    View.inflate(getContext(), R.layout.card_ratio_reference, this);
    ButterKnife.bind(this);
    // Built after bind, because the fields are null before it. The arrays hold the views captured
    // at this point, so replacing a view later through its setter does not change which view
    // setValue colors.
    TextView[] fieldViews = new TextView[5];
    fieldViews[0] = lowerWeight;
    fieldViews[1] = normalWeight;
    fieldViews[2] = overWeight;
    fieldViews[3] = obesityWeight;
    fieldViews[4] = morbidObesityWeight;
    fields = fieldViews;
    TextView[] valueViews = new TextView[5];
    valueViews[0] = lowerWeightValue;
    valueViews[1] = normalWeightValue;
    valueViews[2] = overWeightValue;
    valueViews[3] = obesityWeightValue;
    valueViews[4] = morbidObesityWeightValue;
    values = valueViews;
  }
  
  public final TextView[] getFields()
  {
    return fields;
  }
  
  public final TextView getLastField()
  {
    return lastField;
  }
  
  public final TextView getLastValue()
  {
    return lastValue;
  }
  
  public final TextView getLowerWeight()
  {
    return lowerWeight;
  }
  
  public final TextView getLowerWeightValue()
  {
    return lowerWeightValue;
  }
  
  public final TextView getMorbidObesityWeight()
  {
    return morbidObesityWeight;
  }
  
  public final TextView getMorbidObesityWeightValue()
  {
    return morbidObesityWeightValue;
  }
  
  public final TextView getNormalWeight()
  {
    return normalWeight;
  }
  
  public final TextView getNormalWeightValue()
  {
    return normalWeightValue;
  }
  
  public final TextView getObesityWeight()
  {
    return obesityWeight;
  }
  
  public final TextView getObesityWeightValue()
  {
    return obesityWeightValue;
  }
  
  public final TextView getOverWeight()
  {
    return overWeight;
  }
  
  public final TextView getOverWeightValue()
  {
    return overWeightValue;
  }
  
  public final TextView[] getValues()
  {
    return values;
  }
  
  public final void setFields(TextView[] fields)
  {
    this.fields = fields;
  }
  
  public final void setLastField(TextView lastField)
  {
    this.lastField = lastField;
  }
  
  public final void setLastValue(TextView lastValue)
  {
    this.lastValue = lastValue;
  }
  
  public final void setLowerWeight(TextView lowerWeight)
  {
    this.lowerWeight = lowerWeight;
  }
  
  public final void setLowerWeightValue(TextView lowerWeightValue)
  {
    this.lowerWeightValue = lowerWeightValue;
  }
  
  public final void setMorbidObesityWeight(TextView morbidObesityWeight)
  {
    this.morbidObesityWeight = morbidObesityWeight;
  }
  
  public final void setMorbidObesityWeightValue(TextView morbidObesityWeightValue)
  {
    this.morbidObesityWeightValue = morbidObesityWeightValue;
  }
  
  public final void setNormalWeight(TextView normalWeight)
  {
    this.normalWeight = normalWeight;
  }
  
  public final void setNormalWeightValue(TextView normalWeightValue)
  {
    this.normalWeightValue = normalWeightValue;
  }
  
  public final void setObesityWeight(TextView obesityWeight)
  {
    this.obesityWeight = obesityWeight;
  }
  
  public final void setObesityWeightValue(TextView obesityWeightValue)
  {
    this.obesityWeightValue = obesityWeightValue;
  }
  
  public final void setOverWeight(TextView overWeight)
  {
    this.overWeight = overWeight;
  }
  
  public final void setOverWeightValue(TextView overWeightValue)
  {
    this.overWeightValue = overWeightValue;
  }
  
  /**
   * Example: a first call whose categoryIndex is 1 colors normalWeight and normalWeightValue. A
   * later call yielding 3 first returns those two to the default color and then colors
   * obesityWeight and obesityWeightValue. A repeated value resets and repaints the same pair.
   */
  public final void setValue(double value)
  {
    // reset the previously highlighted row to the default color
    int defaultColor = ContextCompat.getColor(getContext(), android.R.color.tab_indicator_text);
    TextView previousField = lastField;
    if (previousField != null) {
      previousField.setTextColor(defaultColor);
    }
    TextView previousValue = lastValue;
    if (previousValue != null) {
      previousValue.setTextColor(defaultColor);
    }
    // The index must lie in 0..4; any other index throws ArrayIndexOutOfBoundsException at the
    // values() lookup before any row is colored.
    int index = BodyFatCategory.Companion.getCategoryIndex(value);
    BodyFatCategory category = BodyFatCategory.values()[index];
    TextView[] fieldViews = fields;
    // If either array has been set to null, that side simply gets no highlight, while the other
    // side is still colored.
    lastField = (fieldViews != null ? fieldViews[index] : null);
    TextView[] valueViews = values;
    lastValue = (valueViews != null ? valueViews[index] : null);
    int color = ContextCompat.getColor(getContext(), category.getColorRes());
    TextView currentField = lastField;
    if (currentField != null) {
      currentField.setTextColor(color);
    }
    TextView currentValue = lastValue;
    if (currentValue != null) {
      currentValue.setTextColor(color);
    }
  }
  
  public final void setValues(TextView[] values)
  {
    this.values = values;
  }
}
