package br.com.velnemex.peso.utils.date

import java.text.SimpleDateFormat
import java.util.Date

object DateParseUtils {

  /**
   * Parses a date stored as yyyy-MM-dd HH:mm:ss
   */
  fun parseDate(dateString: String): Date {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString)
  }
}
