/*
 * Dagger scope that keeps one presenter per lab research tab component.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.research_tab

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ResearchTabScreen
