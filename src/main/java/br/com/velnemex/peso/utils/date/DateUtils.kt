package br.com.velnemex.peso.utils.date

import android.text.format.DateUtils.DAY_IN_MILLIS
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {

  fun formatDate(date: Date, dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")): String {
    return dateFormat.format(date)
  }

  /**
   * Whole years from one date to the other, as an age is counted
   */
  @JvmStatic
  fun yearsBetween(from: Date, to: Date): Int {
    val start = Calendar.getInstance()
    start.time = from
    val end = Calendar.getInstance()
    end.time = to

    val years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR)
    // one less while the month and day of the first date have not come round yet
    val dayOfStart = start.get(Calendar.MONTH) * 100 + start.get(Calendar.DAY_OF_MONTH)
    val dayOfEnd = end.get(Calendar.MONTH) * 100 + end.get(Calendar.DAY_OF_MONTH)
    return if (dayOfEnd < dayOfStart) years - 1 else years
  }

  /**
   * Whole days of the first date minus the second
   */
  fun daysBetween(date: Date, other: Date): Int {
    return ((date.time - other.time) / DAY_IN_MILLIS).toInt()
  }
}
