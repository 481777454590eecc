/*
 * Subcomponent built from BoardingModule that injects the presenter into BoardingHostFragment.
 */
package ru.melsaro.mobilemercury.ui.onboarding.boarding

import dagger.Subcomponent

@Subcomponent(modules = [BoardingModule::class])
@BoardingScreen
interface BoardingComponent {

    fun inject(fragment: BoardingHostFragment)
}
