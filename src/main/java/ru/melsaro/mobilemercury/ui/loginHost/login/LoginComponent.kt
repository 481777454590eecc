/*
 * Dagger subcomponent, scoped to LoginScreen and configured by LoginModule, that injects a
 * LoginFragment.
 */
package ru.melsaro.mobilemercury.ui.loginHost.login

import dagger.Subcomponent

@Subcomponent(modules = [LoginModule::class])
@LoginScreen
interface LoginComponent {
    fun inject(fragment : LoginFragment)
}
