/*
 * Works out when the next weight reminder should fire and books one wall-clock alarm that
 * broadcasts to AlarmReceiver. schedule derives the time from a saved ReminderNotification, or
 * else from the last WeightRecord, then cancels any existing alarm before setting the new one. The
 * fixed request code is shared by schedule and cancel, so cancel finds the same PendingIntent that
 * schedule registered. One instance is reused through getInstance.
 */
package br.com.velnemex.peso.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import br.com.velnemex.peso.model.ReminderFrequency
import br.com.velnemex.peso.model.ReminderNotification
import br.com.velnemex.peso.model.WeightRecord
import br.com.velnemex.peso.receivers.AlarmReceiver
import java.util.Calendar
import java.util.Date

class AlarmScheduler private constructor() {

  /**
   * FLAG_NO_CREATE only looks up an existing PendingIntent for this request code and intent,
   * returning null instead of creating one.
   */
  private fun buildPendingIntent(context: Context, intent: Intent): PendingIntent? {
    return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE)
  }

  /**
   * With no saved reminder and no weight record, the result is the weekly next date at 12:00.
   */
  private fun nextNotificationTime(context: Context): Date {
    val calendar = Calendar.getInstance()
    var nextTime = ReminderFrequency.WEEKLY.nextNotificationDate(Date())
    var hour = 12
    var minute = 0

    val notification = ReminderNotification.load(context)
    if (notification != null) {

      val auxCalendar = Calendar.getInstance()
      // The reminder's time of day is taken from when it was created, e.g. created at 08:30 gives
      // alarms at 08:30.
      auxCalendar.time = notification.createdAt
      nextTime = notification.typeTime.nextNotificationDate(Date())
      hour = auxCalendar.get(Calendar.HOUR_OF_DAY)
      minute = auxCalendar.get(Calendar.MINUTE)

    } else {
      val lastWeightRecord = WeightRecord.lastRecord(context)
      if (lastWeightRecord != null) {
        val auxCalendar = Calendar.getInstance()
        auxCalendar.time = Date()
        auxCalendar.add(Calendar.WEEK_OF_MONTH, -1)
        // Uses the later of one week ago and the last record's date, so a record from 20 days ago
        // is treated as if it were 7 days ago.
        val referencedTime = if (auxCalendar.timeInMillis > lastWeightRecord.createdAt.time) {
          auxCalendar.time
        } else {
          lastWeightRecord.createdAt
        }
        nextTime = ReminderFrequency.WEEKLY.nextNotificationDate(referencedTime)
      }
    }
    calendar.time = nextTime
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    // If the composed moment has already passed, for example 12:00 when it is now 15:00, it is
    // moved one day later.
    if (calendar.time.before(Date())) calendar.add(Calendar.DAY_OF_MONTH, 1)
    return calendar.time
  }

  fun schedule(context: Context) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val alarmIntent = Intent(context, AlarmReceiver::class.java)
    // Flags 0 creates the PendingIntent or reuses the matching one, using the same request code
    // and target that cancel looks up.
    val pendingIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent, 0)
    val nextTime = nextNotificationTime(context)
    val calendar = Calendar.getInstance()
    calendar.time = nextTime

    // Any alarm booked earlier for this PendingIntent is cleared before the new trigger time is
    // set.
    cancel(context)
    // RTC_WAKEUP counts in wall-clock milliseconds and wakes the device when the alarm fires.
    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
  }

  fun cancel(context: Context) {
    val notifyIntent = Intent(context, AlarmReceiver::class.java)
    val notificationPendingIntent = buildPendingIntent(context, notifyIntent)
    (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(
      notificationPendingIntent)
  }

  companion object {
    private const val requestCode: Int = 7493
    private var instance: AlarmScheduler? = null

    /**
     * The instance is created on the first call and reused afterwards.
     */
    fun getInstance(): AlarmScheduler {
      if (instance == null) {
        instance = AlarmScheduler()
      }
      return instance!!
    }
  }
}
