/*
 * Shows the user's record weight, BMI and body-fat figures from the stored weight records, picking
 * the highest or the lowest values by which side of the current goal weight the profile weight
 * sits on. As in the progress card, the constructors inflate the layout, bind the views and at
 * once call updateValues. That method reads the lowest and highest records, the profile and the
 * current goal from the context. Body fat is derived from the lowest record only, whichever side
 * of the goal the user is on.
 */
package br.com.velnemex.peso.views.fragments.Statistics.cards

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import br.com.velnemex.peso.R
import br.com.velnemex.peso.model.BmiCalculator
import br.com.velnemex.peso.model.BodyFatCalculator
import br.com.velnemex.peso.model.UserProfile
import br.com.velnemex.peso.model.WeightGoal
import br.com.velnemex.peso.model.WeightRecord
import br.com.velnemex.peso.utils.gender.Gender
import br.com.velnemex.peso.utils.units.MassUnit

import butterknife.BindView
import butterknife.ButterKnife

class RecordsCard : CardView {

    @BindView(R.id.fatUnit)
    lateinit var fatUnit: TextView
    @BindView(R.id.bfPercentRecord)
    lateinit var bfPercentRecord: TextView
    @BindView(R.id.bfWeightRecord)
    lateinit var bfWeightRecord: TextView
    @BindView(R.id.bmiRecordText)
    lateinit var bmiRecordText: TextView
    @BindView(R.id.bmiRecord)
    lateinit var bmiRecord: TextView
    @BindView(R.id.weightRecordText)
    lateinit var weightRecordText: TextView
    @BindView(R.id.weightRecord)
    lateinit var weightRecord: TextView

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews()
    }

    fun initViews() {
        View.inflate(context, R.layout.card_statistics_records, this)
        ButterKnife.bind(this@RecordsCard)
        updateValues()
    }

    fun updateValues() {
        val lowestRecord = WeightRecord.lowerWeight(context)
        val highestRecord = WeightRecord.higherWeight(context)

        val user = UserProfile.currentUser(context)

        val goal = WeightGoal.current(context)

        val userWeight = user?.weight ?: 0.0

        // With no records, both extremes fall back to the profile weight; they stay nullable until
        // the 0.0 defaults are applied in the calculations below.
        val highestRecordWeight = highestRecord?.weight ?: user?.weight
        val lowestRecordWeight = lowestRecord?.weight ?: user?.weight

        val userHeight = user?.height ?: 0.0

        val gender = user?.gender ?: Gender.MALE

        val age = user?.age() ?: 0
        // Without a goal the target is 0.0, so for any non-negative profile weight the goal
        // comparisons below are false and the lowest values are shown.
        val goalWeight = goal?.weight ?: 0.0

        val massUnit = (user?.massUnit ?: MassUnit.KILOGRAM).label.toLowerCase()

        val userLowestBMI = BmiCalculator.calculate(lowestRecordWeight ?: 0.0, userHeight, user?.lenghtUnit, user?.massUnit)
        val userHighestBMI = BmiCalculator.calculate(highestRecordWeight ?: 0.0, userHeight, user?.lenghtUnit, user?.massUnit)
        val userLowestBF = BodyFatCalculator.calculate(userLowestBMI, age, gender == Gender.MALE)

        bfPercentRecord.text = String.format("%.2f", userLowestBF)
        // Body-fat mass is percent times weight over 100, e.g. 20 percent of a lowest weight of 70
        // gives 14.00.
        bfWeightRecord.text = String.format("%.2f", (userLowestBF * (lowestRecordWeight ?: 0.0)) / 100)
        // Below the goal weight the highest values count as records, otherwise the lowest ones
        weightRecord.text = String.format("%.2f", if (userWeight < goalWeight) highestRecordWeight else lowestRecordWeight)
        bmiRecord.text = String.format("%.2f", if (userWeight < goalWeight) userHighestBMI else userLowestBMI)

        // The label is chosen by the same goal comparison as the value, so it names whichever
        // record is shown; the weight label also gets the lower-cased unit.
        weightRecordText.text = String.format(context.getString(if (userWeight < goalWeight) R.string.higher_weight else R.string.lower_weight), massUnit)
        bmiRecordText.text = context.getString(if (userWeight < goalWeight) R.string.higher_bmi else R.string.lower_bmi)

        fatUnit.text = String.format(context.getString(R.string.fat_unit), massUnit)
    }
}
