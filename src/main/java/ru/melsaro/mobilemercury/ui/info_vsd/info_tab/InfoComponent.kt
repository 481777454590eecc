/*
 * Dagger subcomponent that injects InfoTabFragment with the bindings from InfoModule.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.info_tab

import dagger.Subcomponent

@InfoTabScreen
@Subcomponent(
    modules = [
        InfoModule::class
    ]
)
interface InfoComponent {
    fun inject(fragment: InfoTabFragment)
}
