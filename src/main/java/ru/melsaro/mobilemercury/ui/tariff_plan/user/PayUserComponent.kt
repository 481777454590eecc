/*
 * Dagger subcomponent, scoped to PayUserScreen, that injects PayUserFragment through
 * PayUserModule.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.user

import dagger.Subcomponent

@PayUserScreen
@Subcomponent(
    modules = [PayUserModule::class]
)
interface PayUserComponent {
    fun inject(fragment: PayUserFragment)
}
