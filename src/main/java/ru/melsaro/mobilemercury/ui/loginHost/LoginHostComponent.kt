/*
 * Dagger subcomponent in the LoginHostScreen scope. It builds the child components for the login,
 * registration and restore screens, each from a module the caller supplies, so those children can
 * use this scope's bindings.
 */
package ru.melsaro.mobilemercury.ui.loginHost

import dagger.Subcomponent

import ru.melsaro.mobilemercury.ui.loginHost.login.LoginComponent
import ru.melsaro.mobilemercury.ui.loginHost.login.LoginModule
import ru.melsaro.mobilemercury.ui.loginHost.reg.RegComponent
import ru.melsaro.mobilemercury.ui.loginHost.reg.RegModule
import ru.melsaro.mobilemercury.ui.loginHost.restore.RestoreComponent
import ru.melsaro.mobilemercury.ui.loginHost.restore.RestoreModule

@Subcomponent
@LoginHostScreen
interface LoginHostComponent{
    fun createLogin(module : LoginModule) : LoginComponent
    fun createReg(module: RegModule) : RegComponent
    fun createRestore(module: RestoreModule) : RestoreComponent
}
