/*
 * ButterKnife binding that fills the InfoCard's annotated view fields from the inflated layout and
 * routes taps on the two gender icons to the card's click handlers. The constructor runs once for
 * each bind. unbind reverses it by nulling the card's fields and detaching the click listeners,
 * and it can succeed only once.
 */
package br.com.velnemex.peso.views.activities.WHRatio.cards;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InfoCard_ViewBinding
  implements Unbinder
{
  private InfoCard target;
  private View maleOptionView;
  private View femaleOptionView;
  
  public InfoCard_ViewBinding(final InfoCard target, View source)
  {
    this.target = target;
    // findRequiredView throws if the layout lacks this id. The description string names both the
    // field and the method, for use in that error message.
    View view = Utils.findRequiredView(source, R.id.maleOption, "field 'maleOption' and method 'onMaleOptionAction$app_release'");
    target.maleOption = Utils.castView(view, R.id.maleOption, "field 'maleOption'", ImageView.class);
    // The view is kept so that unbind can detach the listener; the card's own field is nulled
    // separately.
    maleOptionView = view;
    // With the debouncing listener, a rapid double tap runs the gender handler once instead of
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onMaleOptionAction$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.femaleOption, "field 'femaleOption' and method 'onFemaleOptionAction$app_release'");
    target.femaleOption = Utils.castView(view, R.id.femaleOption, "field 'femaleOption'", ImageView.class);
    femaleOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onFemaleOptionAction$app_release();
      }
    });
    target.ageEditText = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageEditText'", EditText.class);
    target.waistEditText = Utils.findRequiredViewAsType(source, R.id.waist, "field 'waistEditText'", EditText.class);
    target.heightEditText = Utils.findRequiredViewAsType(source, R.id.height, "field 'heightEditText'", EditText.class);
    target.waistUnit = Utils.findRequiredViewAsType(source, R.id.waistUnit, "field 'waistUnit'", TextView.class);
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.heightUnit, "field 'heightUnit'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    InfoCard boundTarget = target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of touching
    // already-nulled views.
    if (boundTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    boundTarget.maleOption = null;
    boundTarget.femaleOption = null;
    boundTarget.ageEditText = null;
    boundTarget.waistEditText = null;
    boundTarget.heightEditText = null;
    boundTarget.waistUnit = null;
    boundTarget.heightUnit = null;
    // Removing the listeners stops the views from referring back to the card through the anonymous
    // listener classes.
    maleOptionView.setOnClickListener(null);
    maleOptionView = null;
    femaleOptionView.setOnClickListener(null);
    femaleOptionView = null;
  }
}
