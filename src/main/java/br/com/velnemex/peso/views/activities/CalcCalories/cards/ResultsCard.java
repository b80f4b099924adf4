/*
 * Shows a set of daily calorie estimates on a card. The layout is inflated into the card and its
 * text views are bound. showCalorieEstimates then computes a basal metabolic rate from the given
 * body data and the current user's units, and scales it by the activity level. It derives loss,
 * keep and gain targets at fixed offsets and writes each as a kcal string, raised to a floor that
 * depends on gender.
 */
package br.com.velnemex.peso.views.activities.CalcCalories.cards;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.BmiCalculator;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.utils.gender.ActivityLevel;
import br.com.velnemex.peso.utils.gender.Gender;

import butterknife.BindView;
import butterknife.ButterKnife;

public final class ResultsCard extends CardView {

  /**
   * The bound text views are filled by ResultsCard_ViewBinding when inflateLayout runs, and are
   * left non-private so that class can assign them; they are null before binding and after unbind.
   */
  @BindView(R.id.basal_metabolic_rate_value)
  public TextView basalMetablicRateValue;

  @BindView(R.id.fast_weight_loss_value)
  public TextView fastWeightLossValue;

  @BindView(R.id.keep_weight_value)
  public TextView keepWeightValue;

  @BindView(R.id.light_weight_gain_value)
  public TextView lightWeightGainValue;

  @BindView(R.id.light_weight_loss_value)
  public TextView lightWeightLossValue;

  public ResultsCard(Context context) {
    super(context);
    inflateLayout();
  }

  public ResultsCard(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    inflateLayout();
  }

  /**
   * Inflates the results layout with this card as parent, so its children attach here, then binds
   * the fields; both constructors run it, so the views exist before showCalorieEstimates is
   * called.
   */
  public final void inflateLayout() {
    View.inflate(getContext(), R.layout.card_calc_calories_results, this);
    ButterKnife.bind(this);
  }

  public final void showCalorieEstimates(ActivityLevel activityLevel,
                                         Gender gender, int age, double height, double weight) {
    // With no current user, both units are passed as null and the calculator alone decides how to
    // handle them.
    UserProfile userProfile = UserProfile.Companion.currentUser(getContext());
    int bmr = BmiCalculator.Companion.calculateBasalMetabolicRate(gender, age, height,
        weight,
        userProfile != null ? userProfile.getLenghtUnit() : null,
        userProfile != null ? userProfile.getMassUnit() : null);
    // The cast truncates toward zero; e.g. a rate of 1600 with a 1.2 multiplier gives 1920, so the
    // loss targets are 1420 and 920 and the gain target is 2420.
    int workoutCalories = (int) (bmr * activityLevel.getMultiplier());
    int lightWeightLossValue = workoutCalories - 500;
    int fastWeightLossValue = workoutCalories - 1000;
    int lightWeightGainValue = workoutCalories + 500;

    // No estimate is shown below this daily intake
    int minimumValue = gender == Gender.MALE ? 1500 : 1200;

    // Each shown value is the larger of the estimate and the floor: for a female with the numbers
    // above, 920 is shown as 1200, while for a male 1420 and 920 both show as 1500.
    basalMetablicRateValue.setText("" + (bmr >= minimumValue ? bmr : minimumValue) + " kcal");
    keepWeightValue.setText("" + (workoutCalories >= minimumValue ? workoutCalories : minimumValue)
        + " kcal");
    this.lightWeightLossValue.setText("" + (lightWeightLossValue >= minimumValue ?
        lightWeightLossValue : minimumValue) + " kcal");
    this.fastWeightLossValue.setText("" + (fastWeightLossValue >= minimumValue ?
        fastWeightLossValue : minimumValue) + " kcal");
    this.lightWeightGainValue.setText("" + (lightWeightGainValue >= minimumValue ?
        lightWeightGainValue : minimumValue) + " kcal");
  }

  public final TextView getBasalMetablicRateValue() {
    return basalMetablicRateValue;
  }

  public final TextView getFastWeightLossValue() {
    return fastWeightLossValue;
  }

  public final TextView getKeepWeightValue() {
    return keepWeightValue;
  }

  public final TextView getLightWeightGainValue() {
    return lightWeightGainValue;
  }

  public final TextView getLightWeightLossValue() {
    return lightWeightLossValue;
  }

  public final void setBasalMetablicRateValue(TextView basalMetablicRateValue) {
    this.basalMetablicRateValue = basalMetablicRateValue;
  }

  public final void setFastWeightLossValue(TextView fastWeightLossValue) {
    this.fastWeightLossValue = fastWeightLossValue;
  }

  public final void setKeepWeightValue(TextView keepWeightValue) {
    this.keepWeightValue = keepWeightValue;
  }

  public final void setLightWeightGainValue(TextView lightWeightGainValue) {
    this.lightWeightGainValue = lightWeightGainValue;
  }

  public final void setLightWeightLossValue(TextView lightWeightLossValue) {
    this.lightWeightLossValue = lightWeightLossValue;
  }
}
