/*
 * Holds the single reminder setting, a frequency plus a timestamp whose time of day hour() shows,
 * and stores it through NotificationDao. The companion keeps one instance for the whole process.
 * load reads it on first use, and save puts the saved object into that cache, so later load calls
 * return it without a new query.
 */
package br.com.velnemex.peso.model

import android.content.Context
import br.com.velnemex.peso.db.query.NotificationQuery
import br.com.velnemex.peso.dao.NotificationDao
import br.com.velnemex.peso.db.DatabaseHelper
import br.com.velnemex.peso.utils.date.DateParseUtils
import br.com.velnemex.peso.utils.date.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class ReminderNotification {
    var id: Long? = null
    var typeTime: ReminderFrequency = ReminderFrequency.WEEKLY
    var createdAt: Date = Date()

    fun createdAtString(dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")): String? {
        return DateUtils.formatDate(createdAt, dateFormat)
    }

    fun setCreatedAt(dateString: String) {
        this.createdAt = DateParseUtils.parseDate(dateString);
    }

    fun save(context: Context) {
        val repository = NotificationDao(DatabaseHelper(context))

        // A null id marks a new row, so it is inserted; any other id leads to an update.
        if (id == null) {
            repository.insert(this)
        } else {
            repository.update(this)
        }
        notification = this
    }

    fun hour(): String {
        // Formats in 24-hour form in the default time zone, so 21:05 stays "21:05" and does not
        // become "9:05".
        val formatter = SimpleDateFormat("HH:mm")
        return formatter.format(this.createdAt)
    }

    companion object {

        private var notification: ReminderNotification? = null

        fun load(context: Context? = null): ReminderNotification? {
            // Without a context nothing can be read, so a call with null returns only what is
            // already cached, which may be null.
            if (notification == null && context != null) {
                notification = loadNotification(context)
            }
            return notification
        }

        private fun loadNotification(context: Context): ReminderNotification? {
            val repository = NotificationDao(DatabaseHelper(context))
            val notifications = repository.query(NotificationQuery())
            return if (notifications.size > 0) {
                notifications[0]
            } else null
        }
    }
}
