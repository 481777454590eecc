/*
 * Dagger subcomponent, scoped to WebScreen, that injects WebActivity using WebModule's bindings.
 */
package ru.melsaro.mobilemercury.ui.web

import dagger.Subcomponent

@WebScreen
@Subcomponent(modules = [WebModule::class])
interface WebComponent {
    fun inject(activity: WebActivity)
}
