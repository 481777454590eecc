/*
 * Receives Firebase Cloud Messaging events. onCreate injects the token use case and Notification.
 * onMessageReceived shows a notification for messages that carry a notification payload, and
 * onNewToken sends a refreshed token through SetFirebaseToken. That subscription is kept in a
 * CompositeDisposable, which is cleared when the service is destroyed.
 */
package ru.melsaro.mobilemercury.services.push_notification

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.domains.application.SetFirebaseToken

class PushNotificationService : FirebaseMessagingService() {
    companion object {
        private const val PUSH_CATEGORY = "mercury_push_message_category"
    }

    @Inject
    lateinit var setFirebaseToken: SetFirebaseToken
    @Inject
    lateinit var notification: Notification
    val disposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Injection happens here, before any callback reads the lateinit fields; a callback
        // running before this would throw.
        App.getInstance().createPushNotification().inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("PUSH_NOTIF_SERVICE", "onMessageReceived")
        super.onMessageReceived(remoteMessage)
        // Data-only messages show nothing. A missing title or body becomes an empty string, and
        // the category comes from the data map, which is null when the key is absent.
        if (remoteMessage.notification != null) {
            val title = remoteMessage.notification?.title
            val body = remoteMessage.notification?.body
            val category = remoteMessage.data[PUSH_CATEGORY]
            notification.show(title ?: "", body ?: "", category)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The success and error outcomes are both discarded.
        disposable.add(setFirebaseToken.execute(SetFirebaseToken.Param(token))
                .subscribe({}, {}))
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }
}
