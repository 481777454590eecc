/*
 * A Dagger subcomponent scoped to the support screen; it fills SupportActivity's injected fields
 * from SupportModule.
 */
package ru.melsaro.mobilemercury.ui.support

import dagger.Subcomponent

@SupportScreen
@Subcomponent(modules = [SupportModule::class])
interface SupportComponent {

    fun inject(supportActivity: SupportActivity?)

}
