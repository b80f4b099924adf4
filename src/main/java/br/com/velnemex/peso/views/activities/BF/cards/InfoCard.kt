/*
 * Lets the user enter gender, age, height, weight, waist, neck and hip, and reports every change
 * through one callback. Construction inflates the layout, binds the views, and then attaches a
 * text watcher to each field. Any edit, gender tap or prefill ends in notifyValueChanged, which
 * parses all fields again and passes the values to onValueChanged. The gender choice lives in the
 * gender field: tapping a gender tints its icon, and choosing male clears and disables the hip
 * field.
 */
package br.com.velnemex.peso.views.activities.BF.cards

import android.content.Context
import android.support.v7.widget.CardView
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import br.com.velnemex.peso.R
import br.com.velnemex.peso.model.UserProfile
import br.com.velnemex.peso.model.WeightRecord
import br.com.velnemex.peso.utils.gender.Gender
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

class InfoCard : CardView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Stays null until a listener is assigned. Until then, notifyValueChanged parses the fields
     * and drops the result. Height comes through as Int and the other lengths as Double.
     */
    var onValueChanged: ((gender: Gender?, age: Int?,
                          height: Int?, weight: Double?,
                          waist: Double?, neck: Double?,
                          hip: Double?) -> Unit)? = null

    @BindView(R.id.age)
    lateinit var ageEditText: EditText

    @BindView(R.id.height)
    lateinit var heightEditText: EditText

    @BindView(R.id.heightUnit)
    lateinit var heightUnit: TextView

    @BindView(R.id.weight)
    lateinit var weightEditText: EditText

    @BindView(R.id.weightUnit)
    lateinit var weightUnit: TextView

    @BindView(R.id.neck)
    lateinit var neckEditText: EditText

    @BindView(R.id.neckUnit)
    lateinit var neckUnit: TextView

    @BindView(R.id.waist)
    lateinit var waistEditText: EditText

    @BindView(R.id.waistUnit)
    lateinit var waistUnit: TextView

    @BindView(R.id.hip)
    lateinit var hipEditText: EditText

    @BindView(R.id.hipUnit)
    lateinit var hipUnit: TextView

    @BindView(R.id.maleOption)
    lateinit var maleOption: ImageView

    @BindView(R.id.femaleOption)
    lateinit var femaleOption: ImageView

    /**
     * Null until an option is tapped or fillFromUser runs, and passed to the callback as null
     * until then.
     */
    var gender: Gender? = null

    init {
        initView()
    }

    fun initView() {
        // Views must be inflated before ButterKnife binds them, and bound before the watchers are
        // added, or the lateinit fields would be read uninitialised.
        View.inflate(context, R.layout.card_bf_info, this)
        ButterKnife.bind(this)
        addTextWatchers()
    }

    fun setHipEnabled(enabled: Boolean) {
        if (!enabled) {
            // Clearing the text fires the hip watcher, so listeners get a null hip before the
            // field is disabled.
            hipEditText.setText("")
        }
        hipEditText.isEnabled = enabled
    }

    fun fillFromUser() {
        val user = UserProfile.currentUser(context)
        if (user != null) {
            // Each setText fires that field's watcher, so listeners are notified several times
            // during the prefill.
            ageEditText.setText(String.format("%d", user.age()))
            // Decimal values are shown with "." regardless of the locale's separator
            heightEditText.setText(String.format("%.0f", user.height).replace(",", "."))
            weightEditText.setText(String.format("%.1f", user.weight).replace(",", "."))
            // A stored value of exactly zero leaves the field as it is.
            if (user.waist != 0.0) {
                waistEditText.setText(String.format("%.1f", user.waist).replace(",", "."))
            }
            if (user.neck != 0.0) {
                neckEditText.setText(String.format("%.1f", user.neck).replace(",", "."))
            }
            if (user.hip != 0.0) {
                hipEditText.setText(String.format("%.1f", user.hip).replace(",", "."))
            }
            // Any gender other than MALE, including null, selects female. The male branch runs
            // after the hip is filled, so a male profile's hip is cleared again.
            if (user.gender == Gender.MALE) {
                maleOptionAction()
            } else {
                femaleOptionAction()
            }
            heightUnit.text = user.lenghtUnit?.label?.toLowerCase()
            weightUnit.text = user.massUnit?.label?.toLowerCase()
            waistUnit.text = user.lenghtUnit?.label?.toLowerCase()
            neckUnit.text = user.lenghtUnit?.label?.toLowerCase()
            hipUnit.text = user.lenghtUnit?.label?.toLowerCase()
        }

        // The latest weight record, when present, replaces the profile weight written above.
        val lastRecord = WeightRecord.lastRecord(context)
        if (lastRecord != null) {
            weightEditText.setText(String.format("%.1f", lastRecord.weight).replace(",", "."))
        }
        // Sends a final combined update after all fields are filled.
        notifyValueChanged()
    }

    fun addTextWatchers() {
        val editTextFields = arrayOf(ageEditText, heightEditText,
                weightEditText, neckEditText,
                waistEditText, hipEditText)
        editTextFields.forEach {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    notifyValueChanged()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    /**
     * Clears both icons before tinting the chosen one, so only one is highlighted at a time. A
     * null gender leaves both plain.
     */
    fun updateGenderHighlight() {
        femaleOption.clearColorFilter()
        maleOption.clearColorFilter()

        gender?.let {
            val color = it.getColor(context)
            val option = if (it == Gender.MALE) maleOption else femaleOption
            option.setColorFilter(color)
        }
    }

    fun notifyValueChanged() {
        val age = ageEditText.text.toString()
        val height = heightEditText.text.toString()
        val weight = weightEditText.text.toString()
        val waist = waistEditText.text.toString()
        val neck = neckEditText.text.toString()
        val hip = hipEditText.text.toString()

        // Blank or unparseable text becomes null. Height must be a whole number: "175.5" gives
        // null, which is why fillFromUser formats height with no decimals.
        val ageValue = if (age.isNotBlank()) age.toIntOrNull() else null
        val heightValue = if (height.isNotBlank()) height.toIntOrNull() else null
        val weightValue = if (weight.isNotBlank()) weight.toDoubleOrNull() else null
        val waistValue = if (waist.isNotBlank()) waist.toDoubleOrNull() else null
        val neckValue = if (neck.isNotBlank()) neck.toDoubleOrNull() else null
        val hipValue = if (hip.isNotBlank()) hip.toDoubleOrNull() else null

        onValueChanged?.invoke(gender, ageValue, heightValue, weightValue, waistValue, neckValue, hipValue)
    }

    @OnClick(R.id.femaleOption)
    internal fun femaleOptionAction() {
        gender = Gender.FEMALE
        updateGenderHighlight()
        notifyValueChanged()
        setHipEnabled(true)
    }

    @OnClick(R.id.maleOption)
    internal fun maleOptionAction() {
        gender = Gender.MALE
        updateGenderHighlight()
        notifyValueChanged()
        // Runs after the notification, so clearing the hip text sends a second update with hip
        // null.
        setHipEnabled(false)
    }

}
