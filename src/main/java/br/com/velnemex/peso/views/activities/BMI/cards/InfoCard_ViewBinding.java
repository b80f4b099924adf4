/*
 * Connects an InfoCard to the views inside its layout. The constructor looks up by id the male and
 * female option images, the age, height and weight text inputs and the two unit labels, and stores
 * each in the card's fields. It also routes taps on the two option images to the card's matching
 * action methods. unbind may be called once; it clears every stored reference and detaches both
 * click listeners.
 */
package br.com.velnemex.peso.views.activities.BMI.cards;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InfoCard_ViewBinding implements Unbinder {
  private InfoCard target;

  /**
   * Held apart from the card's own field so that unbind can still detach the listener after that
   * field has been cleared.
   */
  private View maleOptionView;

  private View femaleOptionView;

  public InfoCard_ViewBinding(final InfoCard target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming both the field and the handler if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.maleOption, "field 'maleOption' and method 'onMaleOptionAction$app_release'");
    target.maleOption = Utils.castView(view, R.id.maleOption, "field 'maleOption'", ImageView.class);
    maleOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaleOptionAction$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.femaleOption, "field 'femaleOption' and method 'onFemaleOptionAction$app_release'");
    target.femaleOption = Utils.castView(view, R.id.femaleOption, "field 'femaleOption'", ImageView.class);
    femaleOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFemaleOptionAction$app_release();
      }
    });
    target.ageEditText = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageEditText'", TextInputEditText.class);
    target.heightEditText = Utils.findRequiredViewAsType(source, R.id.height, "field 'heightEditText'", TextInputEditText.class);
    target.weightEditText = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weightEditText'", TextInputEditText.class);
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.heightUnit, "field 'heightUnit'", TextView.class);
    target.weightUnit = Utils.findRequiredViewAsType(source, R.id.weightUnit, "field 'weightUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoCard target = this.target;
    // Because target is cleared below, a second call fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maleOption = null;
    target.femaleOption = null;
    target.ageEditText = null;
    target.heightEditText = null;
    target.weightEditText = null;
    target.heightUnit = null;
    target.weightUnit = null;

    maleOptionView.setOnClickListener(null);
    maleOptionView = null;
    femaleOptionView.setOnClickListener(null);
    femaleOptionView = null;
  }
}
