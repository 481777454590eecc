/*
 * Dagger subcomponent, scoped by SettingsScreen, that injects SettingsActivity from
 * SettingsModule.
 */
package ru.melsaro.mobilemercury.ui.settings

import dagger.Subcomponent

@SettingsScreen
@Subcomponent(modules = [SettingsModule::class])
interface SettingsComponent {

    fun inject(activity: SettingsActivity?)

}
