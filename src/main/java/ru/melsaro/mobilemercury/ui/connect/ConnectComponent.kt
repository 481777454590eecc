/*
 * Dagger subcomponent, scoped per connect screen, that fills ConnectActivity's presenter.
 */
package ru.melsaro.mobilemercury.ui.connect

import dagger.Subcomponent

@ConnectScreen
@Subcomponent(modules = [ConnectModule::class])
interface ConnectComponent {

    fun inject(activity: ConnectActivity)

}
