/*
 * When the alarm broadcast arrives, posts a weight reminder notification and then asks the shared
 * AlarmScheduler to book the next alarm, so each firing sets up the one after it. If no context is
 * delivered, nothing is shown and no further alarm is booked, which ends the chain.
 */
package br.com.velnemex.peso.receivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import br.com.velnemex.peso.R
import br.com.velnemex.peso.utils.AlarmScheduler
import br.com.velnemex.peso.utils.date.RandomUtils

class AlarmReceiver: BroadcastReceiver() {

  override fun onReceive(context: Context?, intent: Intent?) {
    if (context != null) {
      showNotification(context)
      AlarmScheduler.getInstance().schedule(context)
    }
  }

  private fun showNotification(context: Context) {

    // The id is drawn from 0 to 9999, so successive reminders usually stack as separate
    // notifications; only an equal draw replaces an earlier one.
    val notificationId = RandomUtils.randomInRange(IntRange(0, 9999))

    val contentTitle = context.getString(R.string.notification_title)
    val contentText = context.getString(R.string.notification_subtitle)
    val builder = NotificationCompat.Builder(context, "notification_weight_controll")
      .setSmallIcon(R.drawable.ic_notification)
      .setContentTitle(contentTitle)
      .setContentText(contentText)
      .setStyle(NotificationCompat.BigTextStyle()
        .bigText(contentText))
      .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
      .setAutoCancel(true)
      .setDefaults(3)

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.notify(notificationId, builder.build())

  }
}
