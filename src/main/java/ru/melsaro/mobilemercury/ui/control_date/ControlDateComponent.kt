/*
 * Dagger subcomponent in the control-date scope, built from ControlDateModule, that injects the
 * activity.
 */
package ru.melsaro.mobilemercury.ui.control_date

import dagger.Subcomponent

@ControlDateScreen
@Subcomponent(modules = [(ControlDateModule::class)])
interface ControlDateComponent {
    fun inject(activity: ControlDateActivity)
}
