/*
 * Shows a BMI value as an arrow that slides along a five-colour bar, with a status label, a
 * two-decimal number and a legend that can be shown or hidden. setBmiValue clamps the input and
 * cancels any pending run. animateBmiTo then builds a one-second animator from the last stored
 * value and starts it through a Handler after a one-second delay. On every frame, rangeIndexOf
 * picks one index, which selects both the arrow colour and the label. currentBMIValue carries the
 * stopping point from one call to the next, so each animation begins where the previous one ended
 * or was cancelled.
 */
package br.com.velnemex.peso.views.activities.BMI.cards

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import br.com.velnemex.peso.R

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

class IndicatorCard : CardView {

  @BindView(R.id.arrow_indicator)
  lateinit var arrowIndicator: ImageView
  @BindView(R.id.bmiText)
  lateinit var bmiText: TextView
  @BindView(R.id.bmiValue)
  lateinit var bmiValue: TextView
  @BindView(R.id.viewBMIIndicator)
  lateinit var viewBMIIndicator: LinearLayout
  @BindView(R.id.toggle_legend)
  lateinit var toggleLegend: Button
  @BindView(R.id.legendLayout)
  lateinit var legendLayout: LinearLayout

  @BindView(R.id.blueRange)
  lateinit var blueRange: View
  @BindView(R.id.greenRange)
  lateinit var greenRange: View
  @BindView(R.id.amberRange)
  lateinit var amberRange: View
  @BindView(R.id.orangeRange)
  lateinit var orangeRange: View
  @BindView(R.id.redRange)
  lateinit var redRange: View

  /**
   * Flipped on every click regardless of legendLayout's actual visibility; it only decides the
   * button text.
   */
  internal var showingLegend = false

  internal var currentValueAnimator: ValueAnimator? = null
  internal var currentHandler: Handler? = null

  /**
   * Start point of the next animation; 15.0 makes the first sweep begin at the bar's left end.
   */
  internal var currentBMIValue = 15.0


  var rangeViews: Array<View>? = null

  var colors: Array<Int>? = null


  constructor(context: Context) : super(context) {
    initViews()
  }

  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
    initViews()
  }

  fun initViews() {
    inflate(context, R.layout.card_bmi_indicator, this)
    ButterKnife.bind(this)

    // Positions line up across both arrays: colors[i] paints rangeViews[i] and is also the arrow
    // colour for range index i.
    this.colors = arrayOf(R.color.blue_500, R.color.green_500, R.color.amber_500, R.color.orange_500, R.color.red_500)
    this.rangeViews = arrayOf(blueRange, greenRange, amberRange, orangeRange, redRange)

    toggleLegend.isDrawingCacheEnabled = true
  }

  fun setBmiValue(bmi: Double) {
    // For example, 50 becomes 45 and 10 becomes 15, which keeps marginForBmi between 0 and the
    // indicator width.
    val clampValue = bmi.coerceIn(15.0, 45.0)

    // Removes the delayed start posted by an earlier call, so two animators never run in sequence.
    cancelAnimation()

    animateBmiTo(clampValue)
  }


  fun cancelAnimation() {
    currentValueAnimator?.cancel()
    currentHandler?.removeCallbacksAndMessages(null)
  }

  fun animateBmiTo(bmi: Double) {
    currentValueAnimator = ValueAnimator.ofFloat(currentBMIValue.toFloat(), bmi.toFloat())
        .setDuration(1000L)
        .apply {
          addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            setMarginValue(value.toDouble())
            setArrowColor(colorForBmi(value.toDouble()))
            setBMIText(value.toDouble())
            setBMITextValue(value.toDouble())
          }

          addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
              // Stores the target so the next animation starts from it.
              currentBMIValue = bmi
            }

            override fun onAnimationCancel(animation: Animator?) {
              val updatedValue = (animation as ValueAnimator).animatedValue as Float
              // A mid-flight cancel keeps the frame value, so the next run continues from where
              // the arrow stopped.
              currentBMIValue = updatedValue.toDouble()
            }

            override fun onAnimationRepeat(animation: Animator?) {}

          })
        }

    // Handler() binds to the calling thread's looper; the range bars are coloured at the same
    // moment the animation starts.
    currentHandler = Handler().apply {
      postDelayed({
        currentValueAnimator?.start()
        applyRangeColors()
      }, 1000)
    }
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
  }

  private fun applyRangeColors() {
    this.rangeViews?.let { rangeViews ->
      for (i in rangeViews.indices) {
        val color = ContextCompat.getColor(context, colors?.get(i) ?: R.color.blue_500)

        this.rangeViews?.get(i)?.setBackgroundColor(color)
      }
    }
  }

  fun rangeIndexOf(bmi: Double): Int {
    return when {
      // Ranges are closed, so a shared endpoint goes to the earlier branch: 18.5 gives 0 and 25.0
      // gives 1.
      bmi in 15.0..18.5 -> 0
      bmi in 18.5..25.0 -> 1
      bmi in 25.0..30.0 -> 2
      bmi in 30.0..40.0 -> 3
      bmi in 40.0..45.0 -> 4

      else -> {
        // Only reached outside 15..45, which setBmiValue's clamp prevents for values it passes in.
        0
      }
    }
  }


  fun colorForBmi(bmi: Double): Int {
    val index = rangeIndexOf(bmi)

    return colors?.get(index) ?: R.color.blue_500
  }

  fun labelForBmi(bmi: Double): String {
    val labels = arrayOf(
      R.string.under_weight,
      R.string.normal,
      R.string.over_weight,
      R.string.obesity,
      R.string.morbid_obesity
    )

    // Strings are built in the same order as labels, so rangeIndexOf's index selects the matching
    // text.
    var labelText = arrayOf<String>()
    labels.forEach({
      labelText = labelText.plus(context.getString(it))
    })

    val index = rangeIndexOf(bmi)
    return labelText[index]
  }

  // Maps the BMI range 15..45 onto the indicator's width
  fun marginForBmi(bmi: Double): Int {
    val maxRange = 30.0
    // For example, BMI 30 gives 15 / 30 = 0.5, which is half the indicator width; before layout
    // the width is 0, so the margin is 0.
    val bmiRange = bmi - 15
    val bmiRangePercent = bmiRange / maxRange
    return ((bmiRangePercent) * viewBMIIndicator.width).toInt()
  }

  internal fun setMarginValue(bmi: Double) {
    (arrowIndicator.layoutParams as RelativeLayout.LayoutParams).apply {
      leftMargin = marginForBmi(bmi)
    }.also {
      arrowIndicator.layoutParams = it
    }
  }

  internal fun setArrowColor(color: Int) {
    // The value passed in is a colour resource ID, as returned by colorForBmi, and it is resolved
    // here.
    val colorCompat = ContextCompat.getColor(context, color)
    arrowIndicator.setColorFilter(colorCompat)
  }

  @OnClick(R.id.toggle_legend)
  internal fun toggleLegend() {
    // INVISIBLE and any other state are treated like GONE and become VISIBLE.
    legendLayout.visibility = when (legendLayout.visibility) {
      LinearLayout.VISIBLE -> {
        View.GONE
      }
      View.GONE -> { View.VISIBLE }
      else -> View.VISIBLE
    }

    showingLegend = showingLegend.not()
    toggleLegend.text = if (showingLegend) "Menos" else "Mais"
  }

  internal fun setBMIText(bmi: Double) {
    val statusText = labelForBmi(bmi)
    bmiText.text = statusText
  }

  internal fun setBMITextValue(bmi: Double) {
    // String.format uses the default locale, so the decimal separator may be a comma.
    val formattedBmi = String.format("%.2f", bmi)

    bmiValue.text = formattedBmi
  }

}
