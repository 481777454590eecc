/*
 * Dagger subcomponent that injects PushNotificationService from PushNotificationModule bindings
 * under PushNotificationScope.
 */
package ru.melsaro.mobilemercury.services.push_notification

import dagger.Subcomponent

@Subcomponent(modules = [PushNotificationModule::class])
@PushNotificationScope
interface PushNotificationComponent {
    fun inject(service: PushNotificationService)
}
