/*
 * Scope annotation, kept at runtime, for objects shared within one users-screen component.
 */
package ru.melsaro.mobilemercury.ui.users

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UsersScreen
