/*
 * Card that shows, for a given height and weight, the healthy weight range, the midpoint of that
 * range as the ideal weight, and how far the weight lies above the range. updateWeightTexts reads
 * the current profile for units, asks BmiCalculator for the range limits and writes three
 * formatted texts; BMIActivity.onInfoValueChanged drives it. The TextView fields are filled when
 * initViews binds the inflated layout.
 */
package br.com.velnemex.peso.views.activities.BMI.cards;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.BmiCalculator;
import br.com.velnemex.peso.model.UserProfile;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DetailsCard extends CardView {
    @BindView(R.id.extra_weight)
    public TextView extraWeight;

    @BindView(R.id.healthy_weight)
    public TextView healthyWeight;

    @BindView(R.id.ideal_weight)
    public TextView idealWeight;

    public DetailsCard(Context context) {
        super(context);
        initViews();
    }

    public DetailsCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    /**
     * Both constructors call this: the layout is inflated into this card itself, then bind looks
     * up the TextViews among its new children.
     */
    public final void initViews() {
        View.inflate(getContext(), R.layout.card_bmi_details, this);
        ButterKnife.bind(this);
    }

    /**
     * weight is in the profile's mass unit; height goes to BmiCalculator with the profile's length
     * unit, or with null when there is no profile.
     */
    public final void updateWeightTexts(double weight, double height) {
        UserProfile currentUser = UserProfile.Companion.currentUser(getContext());
        Pair<Double, Double> minAndMaxWeight = BmiCalculator.Companion.minAndMaxWeight(height, currentUser != null ? currentUser.getLenghtUnit() : null);
        // the limits come in kilograms; the weight and the texts are in the profile's unit
        double factor = currentUser != null && currentUser.getMassUnit() != null ? currentUser.getMassUnit().getFactor() : 1.0;
        // Both limits are divided by the same factor, so with factor 1.0 (no profile or no mass
        // unit) they stay as returned.
        minAndMaxWeight = new Pair<>(minAndMaxWeight.getFirst() / factor, minAndMaxWeight.getSecond() / factor);
        // Ideal weight is the midpoint of the range: limits of 60.0 and 80.0 give 70.0.
        double idealValue = (minAndMaxWeight.getFirst().doubleValue() + minAndMaxWeight.getSecond().doubleValue()) / 2;
        double excess;
        // Only weight above the upper limit counts: 85.0 against an upper limit of 80.0 gives 5.0,
        // a weight below 80.0 gives 0.0, and exactly 80.0 also gives 0.0 through the else branch.
        if (weight < minAndMaxWeight.getSecond().doubleValue()) {
            excess = 0.0d;
        } else {
            excess = weight - minAndMaxWeight.getSecond().doubleValue();
        }
        String massUnit = UserProfile.Companion.massUnit(getContext());
        TextView extraWeight = this.extraWeight;
        if (extraWeight == null) {
            Intrinsics.throwUninitializedPropertyAccessException("extraWeight");
        }
        // The unit string is appended to the pattern, and %.1f follows the default locale, so 5.0
        // may appear with a decimal comma.
        String extraText = String.format("%.1f " + massUnit, Arrays.copyOf(new Object[]{Double.valueOf(excess)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(extraText, "java.lang.String.format(format, *args)");
        extraWeight.setText(extraText);
        TextView idealWeight = this.idealWeight;
        if (idealWeight == null) {
            Intrinsics.throwUninitializedPropertyAccessException("idealWeight");
        }
        String idealText = String.format("%.1f " + massUnit, Arrays.copyOf(new Object[]{Double.valueOf(idealValue)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(idealText, "java.lang.String.format(format, *args)");
        idealWeight.setText(idealText);
        TextView healthyWeight = this.healthyWeight;
        if (healthyWeight == null) {
            Intrinsics.throwUninitializedPropertyAccessException("healthyWeight");
        }
        // Both limits share one pattern: 60.0 and 80.0 become "60.0-80.0" followed by the unit.
        String healthyText = String.format("%.1f-%.1f " + massUnit, Arrays.copyOf(new Object[]{minAndMaxWeight.getFirst(), minAndMaxWeight.getSecond()}, 2));
        Intrinsics.checkExpressionValueIsNotNull(healthyText, "java.lang.String.format(format, *args)");
        healthyWeight.setText(healthyText);
    }

    /**
     * Getters throw an exception naming the field when it was never bound.
     */
    public final TextView getExtraWeight() {
        TextView textView = this.extraWeight;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("extraWeight");
        }
        return textView;
    }

    public final TextView getHealthyWeight() {
        TextView textView = this.healthyWeight;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("healthyWeight");
        }
        return textView;
    }

    public final TextView getIdealWeight() {
        TextView textView = this.idealWeight;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("idealWeight");
        }
        return textView;
    }

    /**
     * Setters reject null through the parameter check.
     */
    public final void setExtraWeight(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.extraWeight = textView;
    }

    public final void setHealthyWeight(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.healthyWeight = textView;
    }

    public final void setIdealWeight(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.idealWeight = textView;
    }
}
