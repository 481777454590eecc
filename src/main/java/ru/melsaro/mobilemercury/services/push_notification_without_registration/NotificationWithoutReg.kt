/*
 * Builds and posts one fixed notification whose tap sends a broadcast with a category extra. show
 * assembles the builder, sets up the notification channel on Android O and later, and then posts.
 * A fixed notification id means each call replaces the earlier notification instead of stacking a
 * new one.
 */
package ru.melsaro.mobilemercury.services.push_notification_without_registration

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import ru.melsaro.mobilemercury.R

class NotificationWithoutReg(private val context: Context,
                             private val notificationManager: NotificationManager) {

    companion object {
        /**
         * Every show posts under this id, so calling it twice leaves one notification on screen,
         * not two.
         */
        private const val NOTIFICATION_ID = 2
        /**
         * The builder and the channel must use the same id, or on Android O and later the
         * notification is posted to a channel that does not exist and is not displayed.
         */
        private const val NOTIFICATION_CHANNEL_ID = "2"
        private const val NOTIFICATION_CHANNEL_NAME = "MercuryWithoutReg"
        private const val NOTIFICATION_KEY_GROUP = "no reg"
    }

    fun show() {
        val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentTitle("АТМ.Меркурий")
                .setContentText("Давайте погасим все ВСД в приложении АТМ.Меркурий!")
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText("Давайте погасим все ВСД в приложении АТМ.Меркурий!"))
                .setSound(ringtoneUri())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setGroup(NOTIFICATION_KEY_GROUP)
                .setContentIntent(createPendingIntent())


        // The channel must exist before notify on API 26 and later. Creating it again with the
        // same id is allowed, and it does not reset settings the user changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel()

        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Importance and name are read from the channel only the first time it is created. Later edits
     * here will not reach devices that already have the channel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {

        val notificationChannel =
                NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        NOTIFICATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun ringtoneUri(): Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    /**
     * Tapping sends a broadcast, not an activity start. The app's receiver for this action reads
     * the PUSH_CATEGORY extra to decide what to do; the package makes the broadcast reach it.
     */
    private fun createPendingIntent(): PendingIntent {
        val intent = Intent("ru.melsaro.mobilemercury.PUSH_CATEGORY")
        intent.setPackage(context.packageName)
        intent.putExtra("PUSH_CATEGORY", "user_not_reg")
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent that matches this request code 0 and
        // this intent before making a new one, so older copies stop working.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }
}
