/*
 * A card that shows progress toward the current weight goal: remaining, initial, current and goal
 * weights, days to the goal, and a ring percentage. Both constructors inflate the layout, bind the
 * views and fill them in, and refresh recomputes everything later. The initial weight comes from
 * the user profile, the current weight from the latest weight record, and the goal from the
 * current goal. Tapping the goal layout opens GoalActivity.
 */
package br.com.velnemex.peso.views.fragments.WeightController.cards

import android.content.Context
import android.content.Intent
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import br.com.velnemex.peso.R
import br.com.velnemex.peso.model.WeightGoal
import br.com.velnemex.peso.model.WeightRecord
import br.com.velnemex.peso.model.UserProfile
import br.com.velnemex.peso.utils.date.DateUtils
import br.com.velnemex.peso.utils.units.MassUnit
import br.com.velnemex.peso.views.activities.GoalActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.timqi.sectorprogressview.ColorfulRingProgressView

import java.util.Calendar

class GoalCard : CardView {

    @BindView(R.id.weightRemains)
    lateinit var weightRemains: TextView

    @BindView(R.id.initialWeightValue)
    lateinit var initialWeightValue: TextView

    @BindView(R.id.currentWeightValue)
    lateinit var currentWeightValue: TextView

    @BindView(R.id.goalWeightValue)
    lateinit var goalWeightValue: TextView

    @BindView(R.id.daysToGoal)
    lateinit var daysToGoal: TextView

    @BindView(R.id.circleIndicator)
    lateinit var circleIndicator: ColorfulRingProgressView

    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        initView()
    }

    private fun updateViews() {
        var massUnit = MassUnit.KILOGRAM
        val user = UserProfile.currentUser(context)
        // With no profile, initial and current weights stay 0.0 and the unit stays kilograms.
        var initialWeight: Double = 0.0
        var currentWeight: Double = 0.0

        if (user != null) {
            initialWeight = user.weight
            currentWeight = user.weight
            massUnit = user.massUnit ?: MassUnit.KILOGRAM
        }

        val weightRecord = WeightRecord.lastRecord(context)

        // The latest record, when present, replaces the profile weight as the current weight.
        if (weightRecord != null) {
            currentWeight = weightRecord.weight
        }

        val goal = WeightGoal.current(context)
        var goalWeight = 0.0
        var days = 0

        if (goal != null) {
            goalWeight = goal.weight

            if (goal.completionDate != null) {
                val calendar = Calendar.getInstance()
                val today = calendar.time
                days = DateUtils.daysBetween(goal.completionDate!!, today)
            } else {
                // A goal without a completion date, or no goal at all, shows 0 days.
                days = 0
            }

        }

        // Example: initial 80, current 77 and goal 70 give remains 7, done 3 and total 10, so the
        // ring shows 30%.
        var remainsWeight = Math.abs(currentWeight - goalWeight)
        val doneWeight = Math.abs(initialWeight - currentWeight)
        val totalWeight = Math.abs(initialWeight - goalWeight)

        weightRemains.text = "%.2f ${massUnit.label.toLowerCase()}".format(remainsWeight)
        initialWeightValue.text = "%.2f ${massUnit.label.toLowerCase()}".format(initialWeight)
        currentWeightValue.text = "%.2f ${massUnit.label.toLowerCase()}".format(currentWeight)
        goalWeightValue.text = "%.2f ${massUnit.label.toLowerCase()}".format(goalWeight)
        this.daysToGoal.text = context.getString(R.string.days_to_goal).format(days)

        // Moving away from the goal counts as no progress
        if(
            (goalWeight > initialWeight && currentWeight < initialWeight) ||
            (goalWeight < initialWeight && currentWeight > initialWeight)
        ) {
            circleIndicator.percent = 0f
        } else {
            var progress = 100f

            // The ring shows 100% when the goal equals the initial weight or the goal is reached
            // exactly. Overshooting is capped: with current 68, done/total is 12/10, which
            // coerceIn clamps to 1.0.
            if (totalWeight != 0.0 && remainsWeight != 0.0) {
                progress = ((doneWeight / totalWeight).coerceIn(0.0, 1.0) * 100).toFloat()
            }

            circleIndicator.percent = progress
        }

    }

    fun initView() {
        // Inflation must come before binding, and binding before updateViews, or the lateinit
        // views would throw.
        View.inflate(context, R.layout.card_goal_controller, this)
        ButterKnife.bind(this)
        updateViews()
    }

    /**
     * Call after weights, profile or goal change, since the card does not recompute on its own.
     */
    fun refresh() {
        updateViews()
    }

    @OnClick(R.id.goalLayout)
    internal fun openGoalActivity() {
        val intent = Intent(context, GoalActivity::class.java)
        context.startActivity(intent)
    }
}
