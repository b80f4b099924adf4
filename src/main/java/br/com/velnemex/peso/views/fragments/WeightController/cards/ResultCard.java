/*
 * A card that shows BMI, body-fat percentage and a daily calorie figure for the current user, and
 * opens a matching activity when one of its three sections is tapped. init inflates the layout,
 * binds views, registers the card as click listener on the three layouts and computes the values;
 * refresh recomputes them on demand. Height, age, gender and activity level come from the profile.
 * Weight comes from the latest weight record when one exists, and from the profile otherwise.
 */
package br.com.velnemex.peso.views.fragments.WeightController.cards;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.BmiCalculator;
import br.com.velnemex.peso.model.BodyFatCalculator;
import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.utils.gender.ActivityLevel;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.utils.date.DateUtils;
import br.com.velnemex.peso.views.activities.BF.BFActivity;
import br.com.velnemex.peso.views.activities.BMI.BMIActivity;
import br.com.velnemex.peso.views.activities.CalcCalories.CalcCaloriesActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class ResultCard extends CardView implements View.OnClickListener {
	@BindView(R.id.caloriesValue)
	public TextView caloriesValue;

	@BindView(R.id.bfPercentValue)
	public TextView bfPercentValue;

	@BindView(R.id.bmiValue)
	public TextView bmiValue;

	@BindView(R.id.caloriesLayout)
	public LinearLayout caloriesLayout;

	@BindView(R.id.bodyFatLayout)
	public LinearLayout bodyFatLayout;

	@BindView(R.id.bmiLayout)
	public LinearLayout bmiLayout;


	public ResultCard (Context context) {
		super(context);
		init();
	}


	public ResultCard(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init();
	}


	/**
	 * All three layouts share this card as their listener, and onClick tells them apart by view
	 * id.
	 */
	private void setupClickListeners() {

		List<LinearLayout> layoutList = new ArrayList<LinearLayout>();

		layoutList.add(caloriesLayout);
		layoutList.add(bodyFatLayout);
		layoutList.add(bmiLayout);

		for (LinearLayout layout: layoutList) {
			layout.setOnClickListener(this);
		}
	}


	public final void init() {
		inflate(getContext(), R.layout.card_result_controller, this);
		ButterKnife.bind(this);

		// Both calls touch bound views, so they must run after ButterKnife.bind.
		setupClickListeners();
		updateValues();
	}


	public final void refresh() {
		updateValues();
	}


	public final void updateValues() {

		// Without a profile, the calculations run with male, light activity, zero height, weight
		// and age, and null units.
		UserProfile user        = null;
		Gender gender           = Gender.MALE;
		ActivityLevel rateLevel = ActivityLevel.LIGHT;
		double userHeight       = 0.0;
		double userWeight       = 0.0;
		int userAge             = 0;

		user = UserProfile.Companion.currentUser(getContext());

		if (user != null) {
			userHeight = user.getHeight();

			Date birthDate = user.getBirthDate();
			Date now = Calendar.getInstance().getTime();
			// Age is the number of whole years from the birth date to now, as computed by
			// DateUtils.yearsBetween.
			userAge = DateUtils.yearsBetween(birthDate, now);

			userWeight = user.getWeight();
			gender = user.getGender();
			rateLevel = user.getActivityLevel();
		}

		// The latest record, if any, overrides the profile weight
		WeightRecord record = WeightRecord.Companion.lastRecord(getContext());

		if (record != null) {
			userWeight = record.getWeight();
		}

		// BMI is computed first because body fat is derived from it.
		double bmi = BmiCalculator.Companion.calculate(userWeight, userHeight, user != null ? user.getLenghtUnit() : null, user != null ? user.getMassUnit() : null);
		// Without an explicit locale, String.format uses the default one, so 22.857 may show as
		// 22.86 or as 22,86.
		bmiValue.setText(String.format("%.2f", bmi));

		double bodyFat = BodyFatCalculator.Companion.calculate(bmi, userAge, gender == Gender.MALE);
		// The doubled percent sign prints a literal one, so 18.4 shows as 18.40%.
		bfPercentValue.setText(String.format("%.2f%%", bodyFat));

		double basalMetabolic = BmiCalculator.Companion.calculateBasalMetabolicRate(gender, userAge, userHeight, userWeight, user != null ? user.getLenghtUnit() : null, user != null ? user.getMassUnit() : null);
		// The product is truncated toward zero, not rounded: a multiplier of 1.5 and a basal rate
		// of 1600.5 give 2400.75, shown as 2400.
		double calories = (double)(int)((double)rateLevel.getMultiplier()*basalMetabolic);
		caloriesValue.setText(String.format("%d", (int)calories));
	}


	public final TextView getBfPercentValue() {
		return bfPercentValue;
	}


	public final LinearLayout getBmiLayout() {
		return bmiLayout;
	}


	public final TextView getBmiValue() {
		return bmiValue;
	}


	public final LinearLayout getBodyFatLayout() {
		return bodyFatLayout;
	}


	public final LinearLayout getCaloriesLayout() {
		return caloriesLayout;
	}


	public final TextView getCaloriesValue() {
		return caloriesValue;
	}


	@Override
	public void onClick(View v) {
		Intent    intent = null;
		Integer   itemLayoutId = null;

		if (v != null) {
			itemLayoutId = v.getId();
		}

		if (itemLayoutId != null && itemLayoutId == R.id.caloriesLayout) {
			intent = new Intent(getContext(), CalcCaloriesActivity.class);

		} else if (itemLayoutId != null && itemLayoutId == R.id.bodyFatLayout) {
			intent = new Intent(getContext(), BFActivity.class);

		} else if (itemLayoutId != null && itemLayoutId == R.id.bmiLayout) {
			intent = new Intent(getContext(), BMIActivity.class);

		} else {
			intent = new Intent(getContext(), CalcCaloriesActivity.class);
		}

		getContext().startActivity(intent);
	}


	/**
	 * These setters only swap the stored reference and do not attach click listeners to a replaced
	 * layout.
	 */
	public final void setBfPercentValue(TextView bfPercentValue) {
		this.bfPercentValue = bfPercentValue;
	}


	public final void setBmiLayout(LinearLayout bmiLayout) {
		this.bmiLayout = bmiLayout;
	}


	public final void setBmiValue(TextView bmiValue) {
		this.bmiValue = bmiValue;
	}


	public final void setBodyFatLayout(LinearLayout bodyFatLayout) {
		this.bodyFatLayout = bodyFatLayout;
	}


	public final void setCaloriesLayout(LinearLayout caloriesLayout) {
		this.caloriesLayout = caloriesLayout;
	}


	public final void setCaloriesValue(TextView caloriesValue) {
		this.caloriesValue = caloriesValue;
	}
}
