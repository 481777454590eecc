/*
 * Dagger subcomponent in RegScreen scope that injects RegFragment from RegModule.
 */
package ru.melsaro.mobilemercury.ui.loginHost.reg

import dagger.Subcomponent

@RegScreen
@Subcomponent(modules = [RegModule::class])
interface RegComponent {
    fun inject(fragment: RegFragment)
}
