/*
 * Displays a body-fat result as four coloured rows, from lowest to highest, and highlights the row
 * the result falls in. Construction inflates the card layout, binds the row views and collects
 * them into arrayViews. setPercentRange then loads age and gender thresholds and writes them into
 * the row labels. showResult maps a fraction to a row, fades the earlier highlight back out
 * through clearSelection and animates the new one in, while lastSelected remembers the selected
 * row so the next result can undo it.
 */
package br.com.velnemex.peso.views.activities.BF.cards

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import android.widget.TextView

import br.com.velnemex.peso.R
import br.com.velnemex.peso.model.BodyFatCalculator
import br.com.velnemex.peso.model.PercentRange
import br.com.velnemex.peso.utils.gender.BmiCategory
import br.com.velnemex.peso.utils.gender.Gender

import butterknife.BindView
import butterknife.ButterKnife

class ResultCard : CardView {

    @BindView(R.id.lowerResultView)
    lateinit var lowerResultView: LinearLayout
    @BindView(R.id.lowerRange)
    lateinit var lowerRange: TextView
    @BindView(R.id.normalResultView)
    lateinit var normalResultView: LinearLayout
    @BindView(R.id.normalRange)
    lateinit var normalRange: TextView
    @BindView(R.id.highResultView)
    lateinit var highResultView: LinearLayout
    @BindView(R.id.highRange)
    lateinit var highRange: TextView
    @BindView(R.id.veryHighResultView)
    lateinit var veryHighResultView: LinearLayout
    @BindView(R.id.veryHighRange)
    lateinit var veryHighRange: TextView

    /**
     * Null until setPercentRange runs. While it is null, showResult falls back to
     * BmiCategory.forBmi and the range labels keep their layout text.
     */
    private var percentRange: PercentRange? = null

    /**
     * Filled in initViews after binding, in the same order as enumResults, so one index picks both
     * the row and its colours.
     */
    lateinit var arrayViews: Array<LinearLayout>
    internal val enumResults = arrayOf(BmiCategory.LOWER, BmiCategory.NORMAL, BmiCategory.HIGH, BmiCategory.VERY_HIGH)

    internal var lastSelected: LinearLayout? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    fun initViews() {
        inflate(context, R.layout.card_bf_result, this)
        // Binding has to come before arrayViews is built, because reading an unbound lateinit
        // field throws.
        ButterKnife.bind(this)

        arrayViews = arrayOf(lowerResultView, normalResultView, highResultView,
                veryHighResultView)
    }

    fun showResult(result: Double) {
        // the row is picked by the age and gender ranges that the card shows
        val percent = result * 100
        val bmiCategory = percentRange?.let {
            when {
                percent < it.lower -> BmiCategory.LOWER
                percent < it.normal -> BmiCategory.NORMAL
                percent < it.high -> BmiCategory.HIGH
                else -> BmiCategory.VERY_HIGH
            }
        } ?: BmiCategory.Companion.forBmi(result)

        clearSelection()
        // The category's ordinal is used as the row index, so it must line up with the order of
        // enumResults and arrayViews.
        animateSelection(bmiCategory.ordinal, true)
    }

    fun setPercentRange(age: Int, gender: Gender) {
        percentRange = BodyFatCalculator.percentRange(age, gender)
        updateRangeTexts()
    }

    private fun updateRangeTexts() {
        percentRange?.let {
            // The doubled percent sign prints a literal %, so a lower bound of 10 shows as "<
            // 10.0%". The decimal mark follows the default locale.
            lowerRange.text = String.format("< %.1f%%", it.lower)
            normalRange.text = String.format("%.1f-%.1f%%", it.lower, it.normal)
            highRange.text = String.format("%.1f-%.1f%%", it.normal, it.high)
            veryHighRange.text = String.format("> %.1f%%", it.high)
        }
    }

    private class ColorUpdateListener internal constructor(private val layout: LinearLayout) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animator: ValueAnimator) {
            // ArgbEvaluator between two Int colours yields Int values, so the cast holds. Each
            // frame re-tints the row's background with the current colour.
            val color = animator.animatedValue as Int

            val colorList = ColorStateList.valueOf(color)
            ViewCompat.setBackgroundTintList(layout, colorList)
        }
    }

    // Tints the row between its light and full colour; a selected row also gets the white marker faded in
    fun animateSelection(position: Int, selected: Boolean) {
        // Selecting goes from light to full colour, and deselecting goes from full colour back to
        // light.
        val currentColor = if (selected) enumResults[position].lightColorRes else enumResults[position].colorRes
        val finalColor = if (selected) enumResults[position].colorRes else enumResults[position].lightColorRes
        val layout = arrayViews[position]

        val fromColor = ContextCompat.getColor(context, currentColor)
        val toColor = ContextCompat.getColor(context, finalColor)

        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        colorAnimation.duration = 750
        colorAnimation.addUpdateListener(ColorUpdateListener(layout))

        if (selected) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            layoutInflater.inflate(R.layout.item_selection_white, layout)
            // The marker is found inside the row because inflate with a root attaches it there.
            val view = layout.findViewById<View>(R.id.item_selection_white)
            view.startAnimation(AlphaAnimation(0F, 1F).apply { duration = 750 })
            lastSelected = layout
        } else
            lastSelected?.removeAllViews()

        colorAnimation.start()
    }

    fun clearSelection() {
        // Nothing happens before the first result. Otherwise the stored row's index is looked up
        // and the row is animated back out.
        lastSelected?.let {
            animateSelection(arrayViews.indexOf(it), false)
        }
    }
}
