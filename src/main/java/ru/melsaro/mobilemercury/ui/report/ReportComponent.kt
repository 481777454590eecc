/*
 * Dagger subcomponent scoped to ReportScreen that injects ReportActivity from ReportModule.
 */
package ru.melsaro.mobilemercury.ui.report

import dagger.Subcomponent

@ReportScreen
@Subcomponent(modules = [ReportModule::class])
interface ReportComponent {

    fun inject(activity: ReportActivity)
}
