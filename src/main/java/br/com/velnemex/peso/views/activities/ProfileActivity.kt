/*
 * Hosts the profile form where the user picks gender, birth date, height, weight and a unit pair.
 * onCreate binds the views and adds text watchers, then fills the form from the current
 * UserProfile and wires the unit spinner. Gender taps and text edits all lead to
 * recalculateValues, which parses the fields into height and weight and recolours the save button.
 * The calendar field holds the chosen birth date and is shared by onDateSet, showDatePicker and
 * saveAction. saveAction saves the profile and creates a default WeightGoal when none exists.
 */
package br.com.velnemex.peso.views.activities

import android.app.DatePickerDialog
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatTextView
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import br.com.velnemex.peso.R
import br.com.velnemex.peso.model.BmiCalculator
import br.com.velnemex.peso.model.Screen
import br.com.velnemex.peso.model.UserProfile
import br.com.velnemex.peso.model.WeightGoal
import br.com.velnemex.peso.utils.date.DateFormatUtils
import br.com.velnemex.peso.utils.gender.Gender
import br.com.velnemex.peso.utils.units.LengthUnit
import br.com.velnemex.peso.utils.units.MassUnit

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import java.text.DateFormat
import java.util.Calendar

import org.angmarch.views.NiceSpinner

class ProfileActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    @BindView(R.id.dateTextView)
    lateinit var dateTextView: TextView
    @BindView(R.id.femaleOption)
    lateinit var femaleOption: ImageView
    @BindView(R.id.height)
    lateinit var heightEditText: EditText
    @BindView(R.id.heightUnit)
    lateinit var heightUnit: TextView
    @BindView(R.id.instruction)
    lateinit var instructionTextView: TextView
    @BindView(R.id.maleOption)
    lateinit var maleOption: ImageView
    @BindView(R.id.nice_spinner)
    lateinit var niceSpinner: NiceSpinner
    @BindView(R.id.saveButton)
    lateinit var saveButton: Button
    @BindView(R.id.weight)
    lateinit var weightEditText: EditText
    @BindView(R.id.weightUnit)
    lateinit var weightUnit: TextView

    /**
     * These stay null until populateFromUser or a spinner pick sets them; saveAction falls back to
     * KILOGRAM and CM.
     */
    var massUnit: MassUnit? = null
    var lengthUnit: LengthUnit? = null

    /**
     * Holds the birth date being edited. It starts at the current time until onDateSet overwrites
     * it.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Mirrors the calendar's year so showDatePicker can find the matching year view. With no user,
     * the form opens on 1 January 2001.
     */
    private var year = 2001

    /**
     * Null means the field is missing; isFormComplete needs all three set.
     */
    private var gender: Gender? = null
    private var height: Double? = null
    private var weight: Double? = null

    private fun finishIfNoUser() {
        if (UserProfile.currentUser(this) == null) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun updateInstructionVisibility() {
        instructionTextView.visibility = if (UserProfile.currentUser(this) != null) View.GONE else View.VISIBLE
    }

    private fun updateDateText() {
        val df = DateFormatUtils.shortDateFormat(DateFormat.getDateInstance())
        dateTextView.text = df.format(calendar.getTime())
    }

    /**
     * Both separators count together, so "1.2,3" has two and is rejected. An empty string passes
     * and is treated as blank later.
     */
    private fun isWeightValid(): Boolean {
        // Count dots & commas
        val dots = weightEditText.text.toString().filter { it == '.' || it == ',' }.count()

        // Too much dots. Invalid amount entered
        if (dots > 1) {
            return false
        }

        // A lone separator is not a number yet
        if (weightEditText.text.toString() == "." || weightEditText.text.toString() == ",") {
            return false
        }

        return true
    }

    private fun updateSaveButton() {
        // Only the colour changes here; saveAction repeats the completeness check itself.
        saveButton.setBackgroundColor(ContextCompat.getColor(this, if (isFormComplete()) R.color.colorPrimary else R.color.grey_600))
    }

    /*
        This method populates the form with the current UserProfile object available.
     */
    fun populateFromUser() {
        // Index 0 is metric and index 1 is imperial. The spinner listener maps the position
        // straight to MassUnit.values() and LengthUnit.values(), so those enums must list their
        // constants in this same order.
        val values = arrayListOf("${LengthUnit.CM.label} | ${MassUnit.KILOGRAM.label}", "${LengthUnit.IN.label} | ${MassUnit.POUND.label}")
        niceSpinner.attachDataSource(values)

        // These defaults, together with the year field, give 1 January 2001 when there is no user.
        var month = 0
        var dayOfMonth = 1

        UserProfile.currentUser(this)?.let {
            // Populate gender
            if (it.gender == Gender.MALE) {
                // Any gender other than MALE, null included, selects female. This runs
                // recalculateValues while the text fields are still empty.
                maleOptionAction()
            } else {
                femaleOptionAction()
            }

            // Populate date
            val calendar = Calendar.getInstance()
            calendar.time = it.birthDate
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

            // Populate values
            weightEditText.setText(String.format("%.1f", it.weight))
            heightEditText.setText(String.format("%.0f", it.height))

            weightUnit.text = it.massUnit?.label?.toLowerCase()
            heightUnit.text = it.lenghtUnit?.label?.toLowerCase()

            massUnit = it.massUnit
            lengthUnit = it.lenghtUnit

            // The selection comes from the saved mass unit's ordinal, or from unitIndex() when no
            // mass unit is set.
            niceSpinner.setSelectedIndex(massUnit?.ordinal ?: it.unitIndex())
        }

        // Called with a null picker to write the date into the calendar and the date label,
        // whether or not a user exists.
        onDateSet(null, year, month, dayOfMonth)
    }

    @OnClick(R.id.femaleOption)
    internal fun femaleOptionAction() {
        gender = Gender.FEMALE
        updateGenderSelection()
    }

    fun setupUnitSpinner() {
        niceSpinner.addOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position 1 gives the second constant of each enum, so mass and length units
                // always change together.
                massUnit = MassUnit.values()[position]
                lengthUnit = LengthUnit.values()[position]

                updateUnitLabels()
            }
        })
    }

    fun updateUnitLabels() {
        weightUnit.text = massUnit?.label?.toLowerCase()
        heightUnit.text = lengthUnit?.label?.toLowerCase()
    }

    fun addTextWatchers() {
        for (editText in arrayOf(heightEditText, weightEditText)) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Runs on every keystroke in either field. It also fires when populateFromUser
                // calls setText, because the watchers are added first.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    recalculateValues()
                }

            })
        }
    }

    fun updateGenderSelection() {
        femaleOption.clearColorFilter()
        maleOption.clearColorFilter()

        gender?.let {
            val backgroundColor = it.getColor(this)
            // Only the selected option gets the gender colour; the other stays cleared.
            val options = arrayOf(if (it == Gender.MALE) maleOption else femaleOption)

            for (option in options) {
                option.setColorFilter(backgroundColor)
            }
        }

        // Recalculated so the save button reflects the new gender.
        recalculateValues()
    }

    fun recalculateValues() {
        // On invalid weight the old height and weight stay, and the button is not recoloured.
        if (!isWeightValid()) {
            return
        }

        // Commas become dots, so "1,75" parses as 1.75.
        val rawHeight = heightEditText.text.toString().replace(",", ".")
        val rawWeight = weightEditText.text.toString().replace(",", ".")

        // Blank height gives null, and so does text that is not a number.
        height = if (!rawHeight.isBlank()) rawHeight.toDoubleOrNull() else null
        weight = if (!rawWeight.isBlank()) rawWeight.toDouble() else null

        updateSaveButton()
    }

    fun isFormComplete(): Boolean {
        return gender != null && height != null && weight != null
    }


    @OnClick(R.id.maleOption)
    internal fun maleOptionAction() {
        gender = Gender.MALE
        updateGenderSelection()
    }

    override fun onBackPressed() {
        finishIfNoUser()

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // Views must be bound before any method below touches them.
        ButterKnife.bind(this)
        getSupportActionBar()?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        updateInstructionVisibility()

        setTitle(Screen.PROFILE.title(this))

        // The watchers must be in place before populateFromUser so the filled-in text sets height
        // and weight. The spinner listener is attached afterwards.
        addTextWatchers()
        populateFromUser()
        setupUnitSpinner()
    }

    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // month is zero-based, as in Calendar.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        this.year = calendar.get(Calendar.YEAR)

        updateDateText()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.let {
            // With no saved user, Up finishes with RESULT_OK.
            if (android.R.id.home == item.itemId) {
                finishIfNoUser()
            }
        }

        // When a user exists, Up goes through onBackPressed.
        if (UserProfile.currentUser(this) != null) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    @OnClick(R.id.saveButton)
    internal fun saveAction() {
        // Needed because the save button stays clickable even when it is grey.
        if (!isFormComplete()) {
            return
        }

        val gender = gender!!
        val birthDate = calendar.getTime()
        val height = height!!
        val weight = weight!!

        // This new profile is kept only when there is no current user. Otherwise the current one
        // is changed in place and saved, keeping its other fields.
        var userProfile = UserProfile(gender, birthDate, height, weight)

        UserProfile.currentUser(this)?.apply {
            this.gender = gender
            this.birthDate = this@ProfileActivity.calendar.getTime()
            this.height = height
            this.weight = weight

            userProfile = this
        }

        // Apply unit before calculate BMI.
        userProfile.massUnit = massUnit ?: MassUnit.KILOGRAM
        // These assignments also make the massUnit!! below non-null.
        userProfile.lenghtUnit = lengthUnit ?: LengthUnit.CM

        userProfile.save(this)

        // Create a default weight goal when none exists
        if (WeightGoal.current(this) == null) {
            // Default goal to healthy weight
            val BMI = 24.0
            // The height and length unit give the weight at BMI 24. Dividing by the mass unit's
            // factor puts that weight into the user's unit.
            val targetWeight = BmiCalculator.calculateReverse(BMI, userProfile.height, userProfile.lenghtUnit) / userProfile.massUnit!!.factor

            val weightGoal = WeightGoal(targetWeight)

            val date = Calendar.getInstance()
            // The goal's completion date is three months from today.
            date.add(Calendar.MONTH, 3)
            weightGoal.completionDate = date.getTime()
            weightGoal.save(this)
        }

        finish()
    }

    @OnClick(R.id.dateLayout)
    internal fun showDatePicker() {
        // The dialog opens on the stored birth date and reports back through onDateSet.
        val datePickerDialog = DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        // No date later than now can be picked.
        datePickerDialog.datePicker.maxDate = Calendar.getInstance().getTimeInMillis()

        // Any touchable text view whose text equals the stored year, for example "1990", is
        // clicked before the dialog is shown.
        for (view in datePickerDialog.datePicker.touchables) {
            val asString = (view as? AppCompatTextView)?.text

            if (asString == "$year") {
                view.performClick()
            }
        }

        datePickerDialog.show()
    }
}
