/*
 * Lets the user set a starting weight, a goal weight and a completion date, and shows a
 * recommended weight range. onCreate binds the views with ButterKnife and fills them from the
 * saved profile and goal. The shared calendar field carries the completion date: populateFields
 * and the date picker both write it through onDateSet, and saveAction reads it. Saving writes the
 * profile and the goal, then closes the screen.
 */
package br.com.velnemex.peso.views.activities

import android.app.DatePickerDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import br.com.velnemex.peso.R
import br.com.velnemex.peso.model.BmiCalculator
import br.com.velnemex.peso.model.UserProfile
import br.com.velnemex.peso.model.WeightGoal
import br.com.velnemex.peso.utils.date.DateFormatUtils
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import java.text.DateFormat
import java.util.Calendar

class GoalActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

  @BindView(R.id.initialWeightValue) lateinit var initialWeightValue: EditText

  @BindView(R.id.goalWeightValue) lateinit var goalWeightValue: EditText

  @BindView(R.id.dateTextView) lateinit var dateTextView: TextView

  @BindView(R.id.adviseWeightText) lateinit var adviseWeightText: TextView

  /**
   * Starts at the current moment, so saving without an existing goal or a picked date stores now
   * as the completion date.
   */
  private val calendar = Calendar.getInstance()

  @OnClick(R.id.saveButton) internal fun saveAction() {
    // Commas become dots so input such as "72,5" parses as 72.5; blank or unparseable text gives
    // 0.0, which below means keep the old value.
    val initialWeight = initialWeightValue.text.toString().replace(",", ".").let {
      if (it.isNotBlank()) {
        it.toDoubleOrNull() ?: 0.0
      } else {
        0.0
      }
    }

    val goalWeight = goalWeightValue.text.toString().replace(",", ".").let {
      if (it.isNotBlank()) {
        it.toDoubleOrNull() ?: 0.0
      } else {
        0.0
      }
    }

    // Nothing is written to the profile when no current user exists.
    UserProfile.currentUser(this)?.let { user ->
      if (initialWeight != 0.0) {
        user.weight = initialWeight
      }
      user.save(this)
    }

    // With no saved goal, a new one is built from goalWeight, even when that is 0.0.
    val goal = WeightGoal.current(this) ?: WeightGoal(goalWeight)
    if (goalWeight != 0.0) {
      goal.weight = goalWeight
    }
    // The completion date is always overwritten, whether or not the picker was used.
    goal.completionDate = calendar.time
    goal.save(this)

    finish()
  }

  @OnClick(R.id.dateLayout) internal fun showDatePicker() {
    val datePicker = DatePickerDialog(this, this, calendar[Calendar.YEAR],
      calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
    // Dates before today cannot be picked.
    datePicker.datePicker.minDate = Calendar.getInstance().timeInMillis
    datePicker.show()
  }

  /**
   * Called with a null view from populateFields to load a stored date. Only the date parts change;
   * the time of day keeps what the calendar already held.
   */
  override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    updateDateText()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_goal)
    ButterKnife.bind(this)
    this.title = getString(R.string.set_goal)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    populateFields()
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    // The toolbar up arrow closes the screen, and the item is still passed on to the superclass.
    if (item != null && android.R.id.home == item.itemId) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }
  
  private fun updateDateText() {
    val dateFormat = DateFormatUtils.shortDateFormat(
      DateFormat.getDateInstance())
    dateTextView.text = dateFormat.format(calendar.time)
  }

  fun populateFields() {
    val user = UserProfile.currentUser(this)
    if (user != null) {
      // "%.2f" follows the default locale and may print a comma, which saveAction turns back into
      // a dot.
      initialWeightValue.setText(String.format("%.2f", user.weight))
      val rangeWeightAdvice = BmiCalculator.minAndMaxWeight(user.height, user.lenghtUnit)
      val factor = user.massUnit?.factor ?: 1.0
      // Both ends of the range are divided by the unit factor: with a factor of 0.5, a range of
      // 56-75 is shown as 112.00-150.00.
      adviseWeightText.text = "${getString(R.string.advice)}\n%.2f-%.2f ${user.massUnit?.label?.toLowerCase()}".format(rangeWeightAdvice.first / factor, rangeWeightAdvice.second / factor)
    }

    WeightGoal.current(this)?.let { goal ->
      goalWeightValue.setText(String.format("%.2f", goal.weight))
      // This local calendar shadows the field, and onDateSet copies the stored date into the field
      // so an untouched save keeps it.
      val calendar = Calendar.getInstance()
      calendar.time = goal.completionDate
      onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(
        Calendar.DAY_OF_MONTH))
    }
  }
}
