/*
 * Dagger scope keeping one presenter per report component instance.
 */
package ru.melsaro.mobilemercury.ui.report

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ReportScreen
