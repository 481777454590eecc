/*
 * Dagger subcomponent that builds StartModule bindings and injects them into StartFragment.
 */
package ru.melsaro.mobilemercury.ui.onboarding.start

import dagger.Subcomponent

@StartScreen
@Subcomponent(modules = [StartModule::class])
interface StartComponent {

    fun inject(fragment: StartFragment)

}
