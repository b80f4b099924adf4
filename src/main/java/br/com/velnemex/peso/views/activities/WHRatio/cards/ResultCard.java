/*
 * Shows a computed ratio and an ideal-waist limit on a card. The card inflates its own layout and
 * binds two text views through ButterKnife, and updateResults writes formatted values into them.
 * Construction runs init, and it must finish before any getter or updateResults is used; otherwise
 * the unset fields raise an exception.
 */
package br.com.velnemex.peso.views.activities.WHRatio.cards;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.UserProfile;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;

public final class ResultCard extends CardView {
	@BindView(R.id.idealWaist)
	public TextView idealWaist;

	@BindView(R.id.ratio)
	public TextView ratio;

	public ResultCard(Context context) {
		super(context);
		init();
	}

	public ResultCard(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init();
	}

	/**
	 * Inflates the layout with this card as parent and only then binds, because binding looks the
	 * views up inside the inflated children. Both constructors call it, so the fields are set
	 * whether the card is built in code or from XML.
	 */
	public final void init() {
		View.inflate(getContext(), R.layout.card_ratio_result, this);
		ButterKnife.bind(this);
	}

	/**
	 * Throws UninitializedPropertyAccessException if the field is still null, that is, before
	 * binding or after the binding is cleared; getRatio works the same way.
	 */
	public final TextView getIdealWaist() {
		TextView textView = this.idealWaist;
		if (textView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("idealWaist");
		}
		return textView;
	}

	public final TextView getRatio() {
		TextView textView = this.ratio;
		if (textView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ratio");
		}
		return textView;
	}

	/**
	 * A null argument is rejected by the parameter check with an exception; setRatio does the
	 * same.
	 */
	public final void setIdealWaist(TextView idealWaist) {
		Intrinsics.checkParameterIsNotNull(idealWaist, "<set-?>");
		this.idealWaist = idealWaist;
	}

	public final void setRatio(TextView ratio) {
		Intrinsics.checkParameterIsNotNull(ratio, "<set-?>");
		this.ratio = ratio;
	}

	public final void updateResults(double ratio, int height) {
		TextView textView = this.ratio;
		if (textView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ratio");
		}
		// Uses two decimals in the default locale, so 0.8567 shows as 0.86, or as 0,86 where a
		// comma is the decimal mark.
		String ratioText = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(ratio)}, 1));
		Intrinsics.checkExpressionValueIsNotNull(ratioText, "java.lang.String.format(format, *args)");
		textView.setText(ratioText);

		textView = this.idealWaist;
		if (textView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("idealWaist");
		}
		// The ideal waist is below half of the given value
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("< ");
		// Integer division truncates, so a height of 175 gives "< 87 " followed by the unit string
		// for the context.
		stringBuilder.append(height / 2);
		stringBuilder.append(" ");
		Context context = getContext();
		Intrinsics.checkExpressionValueIsNotNull(context, "context");
		stringBuilder.append(UserProfile.Companion.lenghtUnit(context));
		textView.setText(stringBuilder.toString());
	}
}
