/*
 * Dagger subcomponent that injects the restore fragment using the restore module.
 */
package ru.melsaro.mobilemercury.ui.loginHost.restore

import dagger.Subcomponent

@RestoreScreen
@Subcomponent(
    modules = [RestoreModule::class]
)
interface RestoreComponent {
    fun inject(fragment: RestoreFragment)
}
