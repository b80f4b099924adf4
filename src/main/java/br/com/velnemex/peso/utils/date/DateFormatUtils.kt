package br.com.velnemex.peso.utils.date

import java.text.DateFormat

object DateFormatUtils {

  /**
   * The short style of the given date format, in its time zone
   */
  @JvmStatic
  fun shortDateFormat(dateFormat: DateFormat): DateFormat {
    val shortFormat = DateFormat.getDateInstance(DateFormat.SHORT)
    shortFormat.timeZone = dateFormat.timeZone
    return shortFormat
  }
}
