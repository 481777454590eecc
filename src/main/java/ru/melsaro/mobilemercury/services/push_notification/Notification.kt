/*
 * Builds and posts the app's push notification. show() first records the category, then builds an
 * auto-cancelling notification with the body as expandable text and the default notification
 * sound. On Android O and later it makes sure the channel exists, and then it posts the
 * notification. Tapping it fires a broadcast that carries the category and goes only to this app's
 * package. Because the notification id is fixed, each new push replaces the previous one on
 * screen.
 */
package ru.melsaro.mobilemercury.services.push_notification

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

class Notification(private val context: Context, private val notificationManager: NotificationManager) {
    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "1"
        private const val NOTIFICATION_CHANNEL_NAME = "Mercury"
        private const val NOTIFICATION_KEY_GROUP = "push_message"
        private const val NOTIFICATION_ID = 1
    }

    /**
     * Kept across calls and starting empty: a null category leaves the value from the previous
     * push in place.
     */
    private var pushCategory: String = ""

    fun show(title: String, body: String, category: String?) {
        // This must run before the builder chain, because setContentIntent calls
        // createPendingIntent, which reads pushCategory at that moment.
        if (category != null) {
            pushCategory = category
        }
        val notificationBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setSound(ringtoneUri())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setGroup(NOTIFICATION_KEY_GROUP)
                .setContentIntent(createPendingIntent())
        // Channels are required from Android O onward. Creating a channel again with the same id
        // does not add a second channel, so this call is repeated on every show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    private fun createPendingIntent(): PendingIntent {
        val intent = Intent("ru.melsaro.mobilemercury.PUSH_CATEGORY")
        intent.setPackage(context.packageName)
        intent.putExtra("PUSH_CATEGORY", pushCategory)
        // Using request code 0 with FLAG_CANCEL_CURRENT cancels the earlier pending intent and
        // replaces it, so the broadcast carries the newest category extra.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
    }

    private fun ringtoneUri(): Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
}
