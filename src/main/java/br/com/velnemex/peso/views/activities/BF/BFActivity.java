/*
 * Shows a body-fat estimate. The info card reports the entered gender, age, height, weight and
 * body measures. onInfoValueChanged turns them into a percentage through BodyFatCalculator and
 * pushes it to the chart card, the result card and the percent label. The latest waist, neck and
 * hip values are kept in fields and written back to the current user's profile in onDestroy.
 * onCreate binds the views before wiring the listener and calling fillFromUser, because both of
 * those use the bound cards, and it loads a native ad into the ad card last.
 */
package br.com.velnemex.peso.views.activities.BF;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.BodyFatCalculator;
import br.com.velnemex.peso.model.Screen;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.utils.date.UiHelpers;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.views.activities.BF.cards.ChartInfoCard;
import br.com.velnemex.peso.views.activities.BF.cards.InfoCard;
import br.com.velnemex.peso.views.activities.BF.cards.ResultCard;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

/**
 * Screen for one body-fat calculation; the annotated view fields are assigned by ButterKnife.bind
 * in onCreate and are null before that call.
 */
public final class BFActivity extends AppCompatActivity {

    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.bfPercent)
    public TextView bfPercent;
    @BindView(R.id.chartInfoCard)
    public ChartInfoCard chartInfoCard;
    @BindView(R.id.infoCard)
    public InfoCard infoCard;
    @BindView(R.id.resultCard)
    public ResultCard resultCard;
    @BindView(R.id.adViewNative)
    public NativeAppInstallAdView adViewNative;
    @BindView(R.id.adCard)
    public CardView adCard;
    /**
     * Last measures reported by the info card; they are null until the first change callback, and
     * a null one leaves the matching profile value untouched on destroy.
     */
    private Double waist, neck, hip;

    @Override
    public void onBackPressed() {
        // Result code 33 is set before the default back handling runs, so it is the result the
        // caller receives; the up-button path in onOptionsItemSelected calls finish without
        // setting it.
        setResult(33);
        super.onBackPressed();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bf);
        // Must come after setContentView so the annotated fields can be found in the inflated
        // layout; every later line in this method relies on them.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(Screen.BF.title(this));
        UiHelpers.hideKeyboard(this);
        UiHelpers.addActionBarShadowOnScroll(this, scrollView);
        // Wires card edits to onInfoValueChanged through the function-reference wrapper below; it
        // precedes fillFromUser so any change the fill produces already has a listener.
        infoCard.setOnValueChanged(new InfoValueChangedRef(this));
        infoCard.fillFromUser();
        com.garbetec.irinterstitial.ads.AdManager.showNativeAd(this, adCard, adViewNative);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the body measures are persisted here; when there is no current user nothing is
        // saved.
        UserProfile userProfile = UserProfile.Companion.currentUser(this);
        if (userProfile != null) {
            if (waist != null) userProfile.setWaist(waist);
            if (neck != null) userProfile.setNeck(neck);
            if (hip != null) userProfile.setHip(hip);

            userProfile.save(this);
        }
    }

    /**
     * Recomputes the estimate on each change from the info card. The profile's length unit, or
     * null when there is no user, tells the calculator how to read the lengths. The result card's
     * ranges are always refreshed, falling back to age 18 and male, but the chart, result marker
     * and label change only when the calculator returns a value, so an incomplete form leaves the
     * previous result showing. Example: 24.5 becomes fraction 0.245 for the cards and the label
     * "24.50%", with the default locale's decimal sign.
     */
    public final void onInfoValueChanged(Gender gender,
                                         Integer age,
                                         Integer height,
                                         Double weight,
                                         Double waist,
                                         Double neck,
                                         Double hip) {
        UserProfile userProfile = UserProfile.Companion.currentUser(this);
        Double bodyFatPercent = BodyFatCalculator.Companion.calculate(gender, age, height, weight,
                waist, neck, hip, userProfile != null ? userProfile.getLenghtUnit() : null);
        resultCard.setPercentRange(age != null ? age : 18, gender != null ? gender : Gender.MALE);
        if (bodyFatPercent != null) {
            double fatFraction = bodyFatPercent / 100;
            chartInfoCard.animateWithDelay(weight, fatFraction);

            resultCard.showResult(fatFraction);
            bfPercent.setText(String.format("%.2f%%", bodyFatPercent));
        }

        // Stored even when the estimate is null, so onDestroy saves whatever the user last
        // entered; a null here is simply not written back.
        this.waist = waist;
        this.neck = neck;
        this.hip = hip;
    }

    // Kotlin function reference to onInfoValueChanged, passed to the info card as its change listener.
    private class InfoValueChangedRef extends FunctionReference implements Function7 {

        InfoValueChangedRef(BFActivity bfActivity) {
            // Arity 7 with the activity as receiver; the typed invoke below calls
            // onInfoValueChanged on that receiver.
            super(7, bfActivity);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(BFActivity.class);
        }

        /**
         * Entry point reached through Function7: each argument is cast to its declared type, so a
         * caller passing another type gets a ClassCastException, and Unit is returned because the
         * listener produces no value.
         */
        @Override public Object invoke(Object gender, Object age, Object height, Object weight, Object waist,
                Object neck, Object hip) {
            invoke((Gender) gender, (Integer) age, (Integer) height, (Double) weight, (Double) waist, (Double) neck,
                    (Double) hip);
            return Unit.INSTANCE;
        }

        public final void invoke(Gender gender, Integer age, Integer height, Double weight, Double waist, Double neck,
                Double hip) {
            ((BFActivity) this.receiver).onInfoValueChanged(gender, age, height, weight, waist, neck, hip);
        }

        /**
         * Name and signature identify the referenced method when the reference is inspected
         * through Kotlin reflection.
         */
        @Override
        public final String getName() {
            return "onInfoValueChanged";
        }

        @Override
        public final String getSignature() {
            return "onInfoValueChanged(Lbr/com/velnemex/peso/utils/enums/Gender;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Double;Ljava/lang/Double;Ljava/lang/Double;Ljava/lang/Double;)V";
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The null check guards the item access; only the home/up item finishes the screen, and
        // every item still goes to the superclass, whose result is returned.
        if (item != null && android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
