/*
 * Runs the waist-to-height ratio screen. InfoCard reports each input change through a callback,
 * and onInfoValueChanged turns a complete height and waist into a ratio for the result and
 * reference cards and remembers the waist. onDestroy writes that waist into the current user
 * profile and saves it. onCreate must bind the views before wiring the callback, and the callback
 * is set before loadUser so any change the card reports while loading is already handled.
 */
package br.com.velnemex.peso.views.activities.WHRatio;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.widget.ScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.Screen;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.utils.date.UiHelpers;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.views.activities.WHRatio.cards.InfoCard;
import br.com.velnemex.peso.views.activities.WHRatio.cards.ReferenceCard;
import br.com.velnemex.peso.views.activities.WHRatio.cards.ResultCard;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.garbetec.irinterstitial.ads.AdManager;

public final class WaistHeightRatioActivity extends AppCompatActivity {

    @BindView(R.id.adCard)
    public CardView adCard;

    @BindView(R.id.adViewNative)
    public NativeAppInstallAdView adViewNative;

    @BindView(R.id.infoCard)
    public InfoCard infoCard;

    @BindView(R.id.referenceCard)
    public ReferenceCard referenceCard;

    @BindView(R.id.resultCard)
    public ResultCard resultCard;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    /**
     * The last waist entered; it stays null until a call arrives with both height and waist, so
     * onDestroy keeps the saved waist unless the user supplied one.
     */
    private Double waist;

    /**
     * Nothing is updated until both height and waist are present. The ratio uses float division,
     * e.g. waist 80 and height 170 give about 0.47; a height of 0 yields Infinity, or NaN with a
     * zero waist, instead of an exception.
     */
    public final void onInfoValueChanged(Gender gender, Integer age, Integer height, Float waist) {
        if (height != null && waist != null) {
            double ratio = waist / (float) height.intValue();
            this.resultCard.updateResults(ratio, height.intValue());
            this.referenceCard.setValue(ratio);
            this.waist = (double) waist;
        }

    }

    @Override
    public void onBackPressed() {
      // Result code 33 is set before the default handling finishes the activity, so the caller
      // receives it.
      setResult(33);
      super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waist_height_ratio);
        ButterKnife.bind(this);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.setTitle(Screen.WH_RATIO.title(this));
        UiHelpers.flattenActionBar(this);
        UiHelpers.addActionBarShadowOnScroll(this, this.scrollView);
        // Adapts the card's four-argument function callback to onInfoValueChanged, casting each
        // argument and returning Unit.
        this.infoCard.setOnValueChanged(new Function4() {
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(WaistHeightRatioActivity.class);
            }

            public Object invoke(Object gender, Object age, Object height, Object waist) {
                this.callOnInfoValueChanged((Gender) gender, (Integer) age, (Integer) height, (Float) waist);
                return Unit.INSTANCE;
            }

            public final void callOnInfoValueChanged(Gender gender, Integer age, Integer height, Float waist) {
                WaistHeightRatioActivity.this.onInfoValueChanged(gender, age, height, waist);
            }

            public final String getName() {
                return "onInfoValueChanged";
            }

            public final String getSignature() {
                return "onInfoValueChanged(Lbr/com/velnemex/peso/utils/enums/Gender;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Float;)V";
            }
        });
        this.infoCard.loadUser();

        // The native ad is requested last, after the views it fills have been bound.
        AdManager.showNativeAd(this, this.adCard, this.adViewNative);
    }

    protected void onDestroy() {
        super.onDestroy();
        UserProfile user = UserProfile.Companion.currentUser(this);
        // The profile is saved even when no waist was entered.
        if (user != null) {
            if (this.waist != null) {
                user.setWaist(this.waist);
            }
            user.save(this);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes the screen; the item still goes to the superclass afterwards.
        if (item != null && android.R.id.home == item.getItemId()) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
