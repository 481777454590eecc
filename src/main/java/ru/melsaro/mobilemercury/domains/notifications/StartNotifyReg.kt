/*
 * Schedules a repeating wake-up alarm that broadcasts to BroadcastReceiverNotification every two
 * days from noon two days ahead, but only when the loaded account's isFirstReg is false;
 * StopNotifyReg cancels it by matching request code and intent.
 */
package ru.melsaro.mobilemercury.domains.notifications

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import io.reactivex.Completable
import java.util.Calendar
import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.services.push_notification_without_registration.BroadcastReceiverNotification

/**
 * Use case для создания напоминания о регистрации
 */
class StartNotifyReg(
  private val context: Context,
  private val accountRepository: AccountRepository
) {

  /**
   * Если вход в программу не первый, создаёт повторяющееся уведомление
   * в 12:00 через два дня с интервалом в два дня
   *
   * @return [Completable]
   */
  @SuppressLint("CheckResult")
  fun execute(): Completable {
    // Deferral delays the account read and alarm scheduling until subscription.
    return Completable.defer {
      accountRepository
        .getAccount()
        .flatMapCompletable { account ->

          if (!account.isFirstReg) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val intent = Intent(context, BroadcastReceiverNotification::class.java)
            // Request code 3 and this intent must match StopNotifyReg's for cancellation;
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent.
            val pendingIntent = PendingIntent
              .getBroadcast(context, 3,
              intent, PendingIntent.FLAG_CANCEL_CURRENT)

            val calendar = Calendar.getInstance()
            val calendarTwoDay = Calendar.getInstance()
            // Adding two days rolls month and year, e.g. 30 January becomes 1 February.
            calendarTwoDay.add(Calendar.DAY_OF_MONTH, 2)

            calendar.set(Calendar.YEAR, calendarTwoDay.get(Calendar.YEAR))
            calendar.set(Calendar.MONTH, calendarTwoDay.get(Calendar.MONTH))
            calendar.set(Calendar.DAY_OF_MONTH, calendarTwoDay.get(Calendar.DAY_OF_MONTH))
            // Noon with smaller fields zeroed, so the first alarm fires at exactly 12:00:00.
            calendar.set(Calendar.HOUR_OF_DAY, 12)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            // Two days in milliseconds: 2 × 86,400,000 = 172,800,000.
            val timeDay: Long = AlarmManager.INTERVAL_DAY * 2

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
              calendar.timeInMillis, timeDay, pendingIntent)
          }

          // Completes whether or not an alarm was set.
          Completable.complete()

        }
    }
  }

}
