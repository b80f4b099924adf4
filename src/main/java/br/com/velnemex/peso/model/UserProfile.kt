/*
 * Holds the user's profile (gender, birth date, body measurements, units and activity level) and
 * stores it through UserDao. The companion caches the first profile the query finds as the current
 * user. save writes to the database but does not touch that cache. The unit label helpers read
 * through the cache, so their first call may load the profile.
 */
package br.com.velnemex.peso.model

import android.content.Context
import br.com.velnemex.peso.db.query.UserProfileQuery
import br.com.velnemex.peso.dao.UserDao
import br.com.velnemex.peso.db.DatabaseHelper
import br.com.velnemex.peso.utils.date.DateParseUtils
import br.com.velnemex.peso.utils.date.DateUtils
import br.com.velnemex.peso.utils.gender.ActivityLevel
import br.com.velnemex.peso.utils.gender.Gender
import br.com.velnemex.peso.utils.units.LengthUnit
import br.com.velnemex.peso.utils.units.MassUnit
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class UserProfile(gender: Gender, var birthDate: Date, var height: Double, var weight: Double) {

    var gender: Gender = gender
    var id: Long? = null
    var activityLevel: ActivityLevel = ActivityLevel.LIGHT
    var createdAt: Date = Calendar.getInstance().time
    var massUnit: MassUnit? = null
    var lenghtUnit: LengthUnit? = null
    var neck: Double? = null
    var waist: Double? = null
    var hip: Double? = null

    fun age(): Int = DateUtils.yearsBetween(birthDate, Calendar.getInstance().time)

    fun save(context: Context) {
        val userDao = UserDao(DatabaseHelper(context))
        if (id == null) {
            userDao.insert(this)
        } else {
            userDao.update(this)
        }
    }

    fun birthDateString(): String {
        return DateUtils.formatDate(birthDate)
    }

    /**
     * Falls back to 0 when no mass unit is set, which is the same index as the first MassUnit
     * constant.
     */
    fun unitIndex(): Int = massUnit?.ordinal ?: 0

    fun createdAtString(dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")): String {
        return DateUtils.formatDate(createdAt, dateFormat)
    }

    fun setCreatedAt(dateString: String) {
        createdAt = DateParseUtils.parseDate(dateString)
    }

    fun setLengthAndMassUnit(lengthUnit: LengthUnit, massUnit: MassUnit) {
        this.lenghtUnit = lengthUnit
        this.massUnit = massUnit
    }

    companion object {

        private var currentUser: UserProfile? = null

        /**
         * The cache is filled only by a call with a non-null context that finds a profile. While
         * none exists, each such call queries again, and a null context just returns the cache.
         */
        fun currentUser(context: Context? = null): UserProfile? {
            if (currentUser == null && context != null) {
                currentUser = getUser(context)
            }
            return currentUser
        }

        internal fun getUser(context: Context): UserProfile? {
            val repository = UserDao(DatabaseHelper(context))
            val users = repository.query(UserProfileQuery())

            // Only the first row is used. Extra rows are ignored, and an empty result gives null.
            return if (users.size > 0) {
                users[0]
            } else null

        }

        /**
         * Returns null when there is no profile or no unit set. toLowerCase here uses the default
         * locale.
         */
        fun massUnit(context: Context): String? = currentUser(context)?.massUnit?.label?.toLowerCase()

        fun lenghtUnit(context: Context): String? = currentUser(context)?.lenghtUnit?.label?.toLowerCase()
    }
}
