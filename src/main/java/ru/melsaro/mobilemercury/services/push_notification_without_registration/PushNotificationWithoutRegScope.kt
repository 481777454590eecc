/*
 * Dagger scope that ties provided objects to the life of one notification subcomponent.
 */
package ru.melsaro.mobilemercury.services.push_notification_without_registration

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PushNotificationWithoutRegScope
