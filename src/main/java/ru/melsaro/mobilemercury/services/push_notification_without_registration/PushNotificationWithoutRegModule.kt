/*
 * Dagger module that pairs the Context with the system NotificationManager to build a
 * NotificationWithoutReg. The result is shared only within one component of
 * PushNotificationWithoutRegScope, and App makes a new such component on each
 * createPushNotificationWithoutReg call.
 */
package ru.melsaro.mobilemercury.services.push_notification_without_registration

import android.app.NotificationManager
import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class PushNotificationWithoutRegModule {
    @Provides
    @PushNotificationWithoutRegScope
    fun provideNotificationWithoutReg(context: Context): NotificationWithoutReg {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return NotificationWithoutReg(context, notificationManager)
    }
}
