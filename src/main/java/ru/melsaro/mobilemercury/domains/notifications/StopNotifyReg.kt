/*
 * Cancels the alarm scheduled by StartNotifyReg, immediately when execute runs rather than on
 * subscription.
 */
package ru.melsaro.mobilemercury.domains.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import io.reactivex.Completable
import ru.melsaro.mobilemercury.services.push_notification_without_registration.BroadcastReceiverNotification

/**
 * Use case для остановки уведомления
 */
class StopNotifyReg (private var context: Context) {

  fun execute(): Completable {

    val intent = Intent(context, BroadcastReceiverNotification::class.java)
    // Same request code 3 and receiver intent as StartNotifyReg, so cancel matches that alarm.
    val pendingIntent = PendingIntent
      .getBroadcast(context, 3, intent,
      PendingIntent.FLAG_UPDATE_CURRENT)
    val alarmManager = context
      .getSystemService(Context.ALARM_SERVICE) as AlarmManager

    alarmManager.cancel(pendingIntent)

    // Carries no work; cancellation has already happened.
    return Completable.complete()
  }

}
