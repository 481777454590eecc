/*
 * Dagger subcomponent that fills the injected fields of the notification receiver from its module,
 * within a custom scope.
 */
package ru.melsaro.mobilemercury.services.push_notification_without_registration

import dagger.Subcomponent

@Subcomponent(modules = [PushNotificationWithoutRegModule::class])
@PushNotificationWithoutRegScope
interface PushNotificationWithoutRegComponent {

    fun inject(receiver: BroadcastReceiverNotification)
}
