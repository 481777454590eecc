/*
 * Dagger subcomponent, scoped to the auto-accept screen, that injects AutoAcceptActivity through
 * AutoAcceptModule.
 */
package ru.melsaro.mobilemercury.ui.auto_accept

import dagger.Subcomponent

@AutoAcceptScreen
@Subcomponent(modules = [AutoAcceptModule::class])
interface AutoAcceptComponent {
    fun inject(autoAcceptActivity: AutoAcceptActivity)
}
