/*
 * Calorie calculator screen: an InfoCard supplies gender, age, height and weight, an
 * ActivityLevelCard supplies the activity level, and a ResultsCard shows the estimates. onCreate
 * binds the views and wires each card's callback to onInfoValueChanged and onActivityLevelChanged
 * through small function-reference classes. It then asks the info card to fill itself from the
 * stored user. Both callbacks store their values in this activity's fields and call updateResults,
 * which draws estimates only once gender, age, height and weight are all known. onDestroy writes
 * any chosen activity level back to the current user profile.
 */
package br.com.velnemex.peso.views.activities.CalcCalories;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.widget.ScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.Screen;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.utils.date.UiHelpers;
import br.com.velnemex.peso.utils.gender.ActivityLevel;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.views.activities.BMI.cards.InfoCard;
import br.com.velnemex.peso.views.activities.CalcCalories.cards.ActivityLevelCard;
import br.com.velnemex.peso.views.activities.CalcCalories.cards.ResultsCard;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.garbetec.irinterstitial.ads.AdManager;

public final class CalcCaloriesActivity extends AppCompatActivity {
  @BindView(R.id.scrollView)
  public ScrollView scrollView;

  @BindView(R.id.infoCard)
  public InfoCard infoCard;

  @BindView(R.id.activityLevelCard)
  public ActivityLevelCard activityLevelCard;

  @BindView(R.id.resultsCard)
  public ResultsCard resultsCard;

  @BindView(R.id.adViewNative)
  public NativeAppInstallAdView adViewNative;

  @BindView(R.id.adCard)
  public CardView adCard;

  /**
   * Stays null until the user taps a level; until then updateResults falls back to LIGHT and
   * onDestroy leaves the stored profile level untouched.
   */
  private ActivityLevel activityLevel;

  /**
   * This and the next three fields mirror the latest values from the info card; a null in any of
   * them leaves the results card unchanged.
   */
  private Gender gender;

  private Integer age;

  private Double height;

  private Double weight;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_calc_calories);
    ButterKnife.bind(this);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {actionBar.setDisplayHomeAsUpEnabled(true);} // enable back button
    setTitle(Screen.CALORIES.title(this));

    UiHelpers.flattenActionBar(this);
    UiHelpers.addActionBarShadowOnScroll(this, scrollView);

    InfoCard infoCard = this.infoCard;
    if (infoCard == null) {Intrinsics.throwUninitializedPropertyAccessException("infoCard");}
    // Adapts onInfoValueChanged to the four-argument Kotlin function type the info card expects.
    // The untyped invoke casts each argument, so a value of another type fails with
    // ClassCastException, and it returns Unit.INSTANCE as Kotlin callers require.
    final class InfoValueChangedReference extends FunctionReference implements Function4 {
      InfoValueChangedReference(CalcCaloriesActivity activity) {
        super(4, activity);
      }

      @Override
      public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CalcCaloriesActivity.class);
      }

      @Override
      public Object invoke(Object gender, Object age, Object height, Object weight) {
        this.invoke((Gender)gender, (Integer)age, (Double)height, (Double)weight);
        return Unit.INSTANCE;
      }

      public final void invoke(Gender gender, Integer age, Double height, Double weight) {
         ((CalcCaloriesActivity)this.receiver).onInfoValueChanged(gender, age, height, weight);
      }

      @Override
      public final String getName() {
         return "onInfoValueChanged";
      }

      @Override
      public final String getSignature() {
         return "onInfoValueChanged(Lbr/com/velnemex/peso/utils/enums/Gender;Ljava/lang/Integer;Ljava/lang/Double;Ljava/lang/Double;)V";
      }
    }
    infoCard.setOnValueChanged(new InfoValueChangedReference(this));
    ActivityLevelCard activityLevelCard = this.activityLevelCard;
    if (activityLevelCard == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activityLevelCard");
    }
    // Same adapter for the one-argument level callback; unlike the info adapter, it rejects a null
    // level before forwarding.
    final class ActivityLevelChangedReference extends FunctionReference implements Function1 {
      ActivityLevelChangedReference(CalcCaloriesActivity activity) {
        super(1, activity);
      }

      @Override
      public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CalcCaloriesActivity.class);
      }

      @Override
      public Object invoke(Object level) {
         this.invoke((ActivityLevel)level);
         return Unit.INSTANCE;
      }

      public final void invoke(ActivityLevel p1) {
         Intrinsics.checkParameterIsNotNull(p1, "p1");
         ((CalcCaloriesActivity)this.receiver).onActivityLevelChanged(p1);
      }

      @Override
      public final String getName() {
         return "onActivityLevelChanged";
      }

      @Override
      public final String getSignature() {
         return "onActivityLevelChanged(Lbr/com/velnemex/peso/utils/enums/ActivityLevel;)V";
      }
    }
    activityLevelCard.setOnLevelSelected(new ActivityLevelChangedReference(this));
    infoCard = this.infoCard;
    if (infoCard == null) {Intrinsics.throwUninitializedPropertyAccessException("infoCard");}
    // Runs after both callbacks are set, so any change notification this fill raises already
    // reaches this activity.
    infoCard.fillFromUser();
    CardView adCard = this.adCard;
    if (adCard == null) {Intrinsics.throwUninitializedPropertyAccessException("adCard");}
    NativeAppInstallAdView adViewNative = this.adViewNative;
    if (adViewNative == null) {Intrinsics.throwUninitializedPropertyAccessException("adViewNative");}
    AdManager.showNativeAd(this, adCard, adViewNative);
  }

  /**
   * A null item skips the check; the home button finishes the activity, and the item is still
   * passed on to the default handling.
   */
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item != null) {
      if (android.R.id.home == item.getItemId()) {
        super.finish();
      }
    }
    return super.onOptionsItemSelected(item);
  }

  public void onBackPressed() {
    // Result code 33 is set before the default back handling finishes the activity, so the caller
    // receives it; the home button path finishes without setting it.
    this.setResult(33);
    super.onBackPressed();
  }

  protected void onDestroy() {
    super.onDestroy();
    // Save current data
    UserProfile user = UserProfile.Companion.currentUser(this);
    // Nothing is saved when there is no current user; otherwise the profile is saved even if the
    // level never changed.
    if (user != null) {
      // save activity level
      if (this.activityLevel != null) {
        user.setActivityLevel(this.activityLevel);
      }
      user.save(this);
    }
  }

  public final void onActivityLevelChanged(ActivityLevel activityLevel) {
    Intrinsics.checkParameterIsNotNull(activityLevel, "activityLevel");
    this.activityLevel = activityLevel;
    // Passing mask 1 selects the default, so a level tap also hides the keyboard: 1 & 1 is 1, so
    // hideKeyboard becomes true.
    updateResults$default(this, false, 1, null);
  }

  public final void onInfoValueChanged(Gender gender, Integer age, Double height, Double weight) {
    this.gender = gender;
    this.age = age;
    this.height = height;
    this.weight = weight;
    ActivityLevelCard levelCard = this.activityLevelCard;
    if (levelCard == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activityLevelCard");
    }
    // The level card is retinted for the new gender on every info change, including a null gender,
    // which the card colors as male.
    levelCard.setGender(gender);
    // Calls the plain method with false, so typing into the info fields does not close the
    // keyboard.
    this.updateResults(false);
  }

  public final void updateResults(boolean hideKeyboard) {
    if (this.gender != null &&
        age != null &&
        height != null &&
        weight != null) {
      ResultsCard resultsCard = this.resultsCard;
      if (resultsCard == null) {
        Intrinsics.throwUninitializedPropertyAccessException("resultsCard");
      }

      // Example: with gender, age, height and weight all set and no level tapped yet, the
      // estimates are computed for LIGHT.
      resultsCard.showCalorieEstimates(
              (this.activityLevel != null) ? this.activityLevel : ActivityLevel.LIGHT,
              this.gender,
              this.age,
              this.height,
              this.weight
      );
    }
    if (hideKeyboard) {
      UiHelpers.hideKeyboard(this);
    }
  }

  // Default-argument bridge: hideKeyboard is true unless bit 0 of the mask is clear
  public static void updateResults$default(CalcCaloriesActivity activity, boolean hideKeyboard, int mask, Object marker) {
    if ((mask & 1) != 0) {
      hideKeyboard = true;
    }

    activity.updateResults(hideKeyboard);
  }
}
