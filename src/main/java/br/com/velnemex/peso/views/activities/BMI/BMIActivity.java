/*
 * Shows a BMI screen built from an input card, an indicator card, a details card and a native ad
 * card. onCreate inflates the layout and binds the views. It registers onInfoValueChanged as the
 * input card's listener before it posts fillFromUser, so the values loaded from the profile also
 * reach that listener. Each change in the input card goes through onInfoValueChanged, which
 * computes the BMI with the profile's units for the indicator card and hands the typed weight and
 * height to the details card. The view fields are set by ButterKnife.bind and must not be read
 * before it runs.
 */
package br.com.velnemex.peso.views.activities.BMI;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.widget.ScrollView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.BmiCalculator;
import br.com.velnemex.peso.model.Screen;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.utils.date.UiHelpers;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.views.activities.BMI.cards.DetailsCard;
import br.com.velnemex.peso.views.activities.BMI.cards.IndicatorCard;
import br.com.velnemex.peso.views.activities.BMI.cards.InfoCard;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.garbetec.irinterstitial.ads.AdManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class BMIActivity extends AppCompatActivity {
    /**
     * Every view field below stays null until ButterKnife.bind in onCreate fills it; each read
     * checks for null and throws an exception naming the field.
     */
    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    @BindView(R.id.bmiIndicatorCard)
    public IndicatorCard indicatorCard;

    @BindView(R.id.bmiInfoCard)
    public InfoCard infoCard;

    @BindView(R.id.detailsCard)
    public DetailsCard detailsCard;

    @BindView(R.id.adViewNative)
    public NativeAppInstallAdView adViewNative;

    @BindView(R.id.adCard)
    public CardView adCard;

    /**
     * Receives the parsed form values from InfoCard; gender and age are accepted but not used
     * here. Nothing is updated when height or weight is null, which InfoCard sends for a blank or
     * unparseable field, so the cards keep the last values they showed.
     */
    public final void onInfoValueChanged(Gender gender, Integer age, Double height, Double weight) {
        if (height == null || weight == null) {
            return;
        }
        UserProfile currentUser = UserProfile.Companion.currentUser(this);
        // Units come from the stored profile; with no profile both are passed as null and
        // BmiCalculator decides how to treat them.
        double bmi = BmiCalculator.Companion.calculate(weight, height, currentUser != null ? currentUser.getLenghtUnit() : null, currentUser != null ? currentUser.getMassUnit() : null);
        IndicatorCard indicatorCard = this.indicatorCard;
        if (indicatorCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indicatorCard");
        }
        indicatorCard.setBmiValue(bmi);
        DetailsCard detailsCard = this.detailsCard;
        if (detailsCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailsCard");
        }
        // The details card gets the typed values rather than the BMI and derives its own range
        // from the height.
        detailsCard.updateWeightTexts(weight.doubleValue(), height.doubleValue());
    }

    public final InfoCard getInfoCard() {
        InfoCard infoCard = this.infoCard;
        if (infoCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoCard");
        }
        return infoCard;
    }

    @Override
    public void onBackPressed() {
        // The code is set before super.onBackPressed, which finishes the activity, so the caller
        // receives 33 instead of the default result.
        setResult(33);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(br.com.velnemex.peso.R.layout.activity_bmi);
        // Must follow setContentView: bind looks the views up in the layout just inflated, and
        // every field read below depends on it.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(Screen.BMI.title(this));
        UiHelpers.hideKeyboard(this);
        ScrollView scrollView = this.scrollView;
        if (scrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
        }
        UiHelpers.addActionBarShadowOnScroll(this, scrollView);
        InfoCard infoCard = this.infoCard;
        if (infoCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoCard");
        }
        // The Kotlin Function4 callback is adapted with an anonymous class that forwards to
        // onInfoValueChanged and returns Unit.INSTANCE.
        infoCard.setOnValueChanged(new Function4<Gender, Integer, Double, Double, Unit>() {
            @Override
            public Unit invoke(Gender gender, Integer age, Double height, Double weight) {
                onInfoValueChanged(gender, age, height, weight);
                return Unit.INSTANCE;
            }
        });
        InfoCard infoCard2 = this.infoCard;
        if (infoCard2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoCard");
        }
        // post defers filling until the card's queued message runs after onCreate, and by then the
        // listener above is in place to receive the loaded values.
        infoCard2.post(new Runnable() {
            @Override
            public final void run() {
                BMIActivity.this.getInfoCard().fillFromUser();
            }
        });
        CardView cardView = this.adCard;
        if (cardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adCard");
        }
        NativeAppInstallAdView nativeAppInstallAdView = this.adViewNative;
        if (nativeAppInstallAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewNative");
        }
        // AdManager is given both the native ad view and the card that holds it.
        AdManager.showNativeAd(this, cardView, nativeAppInstallAdView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finishes only for a non-null item whose id is the home/up button; every item still goes
        // on to super.
        if (!(menuItem == null || android.R.id.home != menuItem.getItemId())) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
