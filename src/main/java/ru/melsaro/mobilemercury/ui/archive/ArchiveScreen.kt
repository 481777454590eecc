/*
 * Custom javax.inject scope annotation, kept at runtime, for archive-screen bindings.
 */
package ru.melsaro.mobilemercury.ui.archive

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ArchiveScreen
