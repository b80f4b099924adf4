/*
 * Shows a body's lean and fat mass as text labels and as two bars whose heights are fractions of
 * their parents' heights. Callers use animateWithDelay, which clamps the fraction, waits one
 * second and then runs a one-second animation from the last finished fraction to the new one. Each
 * frame rewrites both labels and sets fatMassPercent, whose setter also resizes the lean bar to
 * the complement.
 */
package br.com.velnemex.peso.views.activities.BF.cards

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import br.com.velnemex.peso.R
import br.com.velnemex.peso.model.UserProfile
import butterknife.BindView
import butterknife.ButterKnife

class ChartInfoCard : CardView {

    /**
     * Start value of the next animation; it changes only when an animation ends.
     */
    internal var currentPercent = 0.0

    @BindView(R.id.leanMassText) lateinit var leanMassText: TextView

    @BindView(R.id.fatMassText) lateinit var fatMassText: TextView

    @BindView(R.id.fatMassBar) lateinit var fatMassBar: View

    @BindView(R.id.leanMassBar) lateinit var leanMassBar: View

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.card_bf_chart_info, this)
        ButterKnife.bind(this)
    }

    private fun runAnimation(totalMass: Double, percent: Double) {

        val animator = ValueAnimator.ofFloat(currentPercent.toFloat(), percent.toFloat()).apply {
            duration = 1000
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float

                // Example: totalMass 80 and animated value 0.25 give lean 60.00 and fat 20.00,
                // each followed by the unit.
                leanMassText.text = "%.2f ${UserProfile.massUnit(context)}".format(totalMass * (1 - animatedValue))
                fatMassText.text = "%.2f ${UserProfile.massUnit(context)}".format(totalMass * animatedValue)

                // The setter resizes both bars, so one assignment keeps them in step.
                fatMassPercent = animatedValue.toDouble()
            }
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Recording the target here makes the next run start where this one stopped.
                currentPercent = percent
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })

        animator.start()
    }

    private var fatMassPercent: Double
        get() {
            // Reads the shown fraction back as bar height over parent height, clamped to 0 to 1.
            return (fatMassBar.layoutParams.height / (fatMassBar.parent as View).height.toDouble()).coerceIn(0.0, 1.0)
        }
        set(percent) {
            leanMassPercent = 1 - percent.coerceIn(0.0, 1.0)
            fatMassBar.apply {
                layoutParams.height = ((parent as View).height * percent).toInt()
                // Reassigning layoutParams makes the view lay out again, so the new height
                // appears.
                layoutParams = layoutParams
            }
        }

    private var leanMassPercent: Double
        get() {
            return (leanMassBar.layoutParams.height / (leanMassBar.parent as View).height.toDouble()).coerceIn(0.0, 1.0)
        }
        set(percent) {
            leanMassBar.apply {
                layoutParams.height = ((parent as View).height * percent).toInt()
                layoutParams = layoutParams
            }
        }

    fun animateWithDelay(totalMass: Double, percent: Double) {
        // With the fraction clamped, neither bar grows taller than its parent.
        val validPercent = percent.coerceIn(0.0, 1.0)

        // Handler() uses the calling thread's Looper, so this must be called on a thread that has
        // one, such as the main thread.
        Handler().postDelayed({
            runAnimation(totalMass, validPercent)
        }, 1000)
    }

}
