/*
 * Dagger scope that ties bindings to the lifetime of one PushNotificationComponent.
 */
package ru.melsaro.mobilemercury.services.push_notification

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PushNotificationScope
