/*
 * Connects a CalcCaloriesActivity to its layout. The constructor finds by id the scroll view, the
 * info, activity-level and results cards, the native ad view and the ad card, and stores each in
 * the activity's public fields; unbind clears them all again. No click handlers are attached here,
 * because the cards bind their own.
 */
package br.com.velnemex.peso.views.activities.CalcCalories;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ScrollView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.views.activities.BMI.cards.InfoCard;
import br.com.velnemex.peso.views.activities.CalcCalories.cards.ActivityLevelCard;
import br.com.velnemex.peso.views.activities.CalcCalories.cards.ResultsCard;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public final class CalcCaloriesActivity_ViewBinding implements Unbinder {
  private CalcCaloriesActivity target;

  public CalcCaloriesActivity_ViewBinding(CalcCaloriesActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the expected
    // class, so a layout mismatch surfaces at bind time.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.infoCard = Utils.findRequiredViewAsType(source, R.id.infoCard, "field 'infoCard'", InfoCard.class);
    target.activityLevelCard = Utils.findRequiredViewAsType(source, R.id.activityLevelCard, "field 'activityLevelCard'", ActivityLevelCard.class);
    target.resultsCard = Utils.findRequiredViewAsType(source, R.id.resultsCard, "field 'resultsCard'", ResultsCard.class);
    target.adViewNative = Utils.findRequiredViewAsType(source, R.id.adViewNative, "field 'adViewNative'", NativeAppInstallAdView.class);
    target.adCard = Utils.findRequiredViewAsType(source, R.id.adCard, "field 'adCard'", CardView.class);
  }

  @Override
  public void unbind() {
    CalcCaloriesActivity target = this.target;
    // Clearing target first makes any repeated call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.infoCard = null;
    target.activityLevelCard = null;
    target.resultsCard = null;
    target.adViewNative = null;
    target.adCard = null;
  }
}
