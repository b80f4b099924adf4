/*
 * Holds a target weight with an optional completion date and stores it through GoalDao. A missing
 * completion date is replaced by one three months ahead, both when a null string is parsed and
 * when the date is formatted, so after completionDateString the field is no longer null. The
 * companion caches the first goal the query returns.
 */
package br.com.velnemex.peso.model

import android.content.Context
import br.com.velnemex.peso.db.query.GoalQuery
import br.com.velnemex.peso.dao.GoalDao
import br.com.velnemex.peso.db.DatabaseHelper
import br.com.velnemex.peso.utils.date.DateParseUtils
import br.com.velnemex.peso.utils.date.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WeightGoal(var weight: Double) {

    var id: Long? = null
    var completionDate: Date? = null
    var createdAt: Date? = Calendar.getInstance().time

    fun save(context: Context) {
        val goalDao = GoalDao(DatabaseHelper(context))

        if (id == null) {
            goalDao.insert(this)
        } else {
            goalDao.update(this)
        }
    }

    fun completionDateString(dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")): String {
        // Writes the default back into the field, so repeated calls keep the same date and do not
        // move it forward on each call.
        completionDate = (completionDate ?: defaultDate())

        return completionDate?.let {
            DateUtils.formatDate(it, dateFormat)
        } ?: ""
    }

    fun createdAtString(dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")): String {
        return createdAt?.let {
            DateUtils.formatDate(it, dateFormat)
        } ?: ""
    }

    /**
     * A null string gives the three-month default, never a null date.
     */
    fun setCompletionDate(dateString: String?) {
        completionDate = dateString?.let {
            DateParseUtils.parseDate(it)
        } ?: defaultDate()
    }

    fun setCreatedAt(dateString: String) {
        createdAt = DateParseUtils.parseDate(dateString)
    }

    // Completion date used when none is set: three months from now.
    private fun defaultDate(): Date {
        val calendar = Calendar.getInstance()
        // Calendar.add keeps the time of day and clamps the day to the length of the target month,
        // so day 31 becomes day 30 when the month three ahead has 30 days.
        calendar.add(Calendar.MONTH, 3)

        return calendar.time
    }

    companion object {

        private var current: WeightGoal? = null

        fun current(context: Context): WeightGoal? {
            // When no goal exists the cache stays null, and each call queries the database again.
            current = current ?: getGoal(context)
            return current
        }

        private fun getGoal(context: Context): WeightGoal? {
            val repository = GoalDao(DatabaseHelper(context))
            val goals = repository.query(GoalQuery())

            return if (goals.size > 0) {
                goals[0]
            } else null
        }
    }
}
