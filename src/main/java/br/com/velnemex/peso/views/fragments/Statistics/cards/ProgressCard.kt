/*
 * Shows how far the latest weight record has moved from the weight stored in the user profile, as
 * signed differences of weight, BMI, body-fat percent and body-fat mass. Each constructor inflates
 * the card layout, binds the TextView fields and fills them at once through updateValues. The
 * profile and the last record are read fresh from the context on every call. The card keeps no
 * state of its own besides the bound views.
 */
package br.com.velnemex.peso.views.fragments.Statistics.cards

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import br.com.velnemex.peso.R
import br.com.velnemex.peso.model.BmiCalculator
import br.com.velnemex.peso.model.BodyFatCalculator
import br.com.velnemex.peso.model.UserProfile
import br.com.velnemex.peso.model.WeightRecord
import br.com.velnemex.peso.utils.gender.Gender
import br.com.velnemex.peso.utils.units.MassUnit

import butterknife.BindView
import butterknife.ButterKnife

class ProgressCard: CardView {

    @BindView(R.id.weightProgressUnit)
    lateinit var weightProgressUnit: TextView
    @BindView(R.id.fatProgressUnit)
    lateinit var fatProgressUnit: TextView
    @BindView(R.id.diffWeightValue)
    lateinit var diffWeightValue: TextView
    @BindView(R.id.diffBMIValue)
    lateinit var diffBMIValue: TextView
    @BindView(R.id.diffBFPercentValue)
    lateinit var diffBFPercentValue: TextView
    @BindView(R.id.diffBFWeightValue)
    lateinit var diffBFWeightValue: TextView

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews()
    }

    /**
     * Order matters: inflate must add the layout's children before ButterKnife looks them up, and
     * bind must set the lateinit fields before updateValues reads them, or that read would throw.
     */
    fun initViews() {
        View.inflate(context, R.layout.card_statistics_progress, this)
        ButterKnife.bind(this@ProgressCard)
        updateValues()
    }

    fun updateValues() {
        val user = UserProfile.currentUser(context)
        val lastRecord = WeightRecord.lastRecord(context)

        val height = user?.height ?: 0.0
        val weight = user?.weight ?: 0.0
        // With no record the latest weight falls back to the profile weight, so every difference
        // becomes 0.00 and shows as "+ 0.00"; with no profile at all both weights are 0.0.
        val lastWeight = lastRecord?.weight ?: user?.weight ?: 0.0

        val gender = user?.gender ?: Gender.MALE
        val age = user?.age() ?: 0

        val massUnit = user?.massUnit ?: MassUnit.KILOGRAM

        val bmi = BmiCalculator.calculate(weight, height, user?.lenghtUnit, user?.massUnit)
        val lastBmi = BmiCalculator.calculate(lastWeight, height, user?.lenghtUnit, user?.massUnit)

        val bf = BodyFatCalculator.calculate(bmi, age, gender == Gender.MALE)
        val lastBf = BodyFatCalculator.calculate(lastBmi, age, gender == Gender.MALE)

        // The body-fat percent is turned into a mass in the same unit as the weight, e.g. 25
        // percent of 80 gives 20.00.
        val bfWeight = (bf / 100) * weight
        val lastBfWeight = (lastBf / 100) * lastWeight

        // A decrease from the profile value is shown with "-" and in red, anything else with "+"
        diffWeightValue.text = String.format("${if (lastWeight < weight) "-" else "+"} %.2f", Math.abs(weight - lastWeight))
        // Example: bmi 26 and lastBmi 25 gives "- 1.00"; the sign comes from the comparison and
        // the magnitude from abs, so equal values give "+ 0.00".
        diffBMIValue.text = String.format("${if (lastBmi < bmi) "-" else "+"} %.2f", Math.abs(bmi - lastBmi))
        diffBFPercentValue.text = String.format("${if (lastBf < bf) "-" else "+"} %.2f", Math.abs(bf - lastBf))
        diffBFWeightValue.text = String.format("${if (lastBfWeight < bfWeight) "-" else "+"} %.2f", Math.abs(bfWeight - lastBfWeight))

        diffWeightValue.setTextColor(ContextCompat.getColor(context, if (lastWeight < weight) R.color.red_500 else R.color.colorPrimary))
        diffBMIValue.setTextColor(ContextCompat.getColor(context, if (lastBmi < bmi) R.color.red_500 else R.color.colorPrimary))
        diffBFPercentValue.setTextColor(ContextCompat.getColor(context, if (lastBf < bf) R.color.red_500 else R.color.colorPrimary))
        diffBFWeightValue.setTextColor(ContextCompat.getColor(context, if (lastBfWeight < bfWeight) R.color.red_500 else R.color.colorPrimary))

        // The unit label falls back to kilograms and is lower-cased before it is put into the
        // localized weight and fat unit strings.
        weightProgressUnit.text = String.format(context.getString(R.string.weight_unit), massUnit.label.toLowerCase())
        fatProgressUnit.text = String.format(context.getString(R.string.fat_unit), massUnit.label.toLowerCase())
    }
}
