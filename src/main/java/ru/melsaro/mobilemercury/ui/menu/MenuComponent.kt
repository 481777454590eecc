/*
 * Dagger subcomponent with menu-screen scope that injects MenuFragment with bindings from
 * MenuModule.
 */
package ru.melsaro.mobilemercury.ui.menu

import dagger.Subcomponent

@Subcomponent(modules = [MenuModule::class])
@MenuScreen
interface MenuComponent {

    fun inject(menuFragment: MenuFragment?)
}
