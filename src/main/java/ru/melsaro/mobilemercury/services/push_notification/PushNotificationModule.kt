/*
 * Supplies the push-notification subcomponent with a SetFirebaseToken use case and a Notification,
 * each created once per PushNotificationScope component instance.
 */
package ru.melsaro.mobilemercury.services.push_notification

import android.app.NotificationManager
import android.content.Context
import dagger.Module
import dagger.Provides
import ru.melsaro.mobilemercury.data.application.ApplicationRepository
import ru.melsaro.mobilemercury.domains.application.SetFirebaseToken

@Module
class PushNotificationModule {
    @Provides
    @PushNotificationScope
    fun provideFirebaseUseCase(applicationRepository: ApplicationRepository) = SetFirebaseToken(applicationRepository)

    @Provides
    @PushNotificationScope
    fun provideNotification(context: Context): Notification {
        // The system NotificationManager is looked up from the injected Context, which must be
        // bound elsewhere in the graph because this module does not provide it.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return Notification(context, notificationManager)
    }
}
