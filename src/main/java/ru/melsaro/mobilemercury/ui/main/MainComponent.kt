/*
 * Dagger subcomponent in the @MainScreen scope that injects MainActivity and acts as parent for
 * the menu, stock and inbox subcomponents, so each child, built from its own module, can use the
 * main-screen bindings.
 */
package ru.melsaro.mobilemercury.ui.main

import dagger.Subcomponent
import ru.melsaro.mobilemercury.ui.inbox.InboxComponent
import ru.melsaro.mobilemercury.ui.inbox.InboxModule
import ru.melsaro.mobilemercury.ui.menu.MenuComponent
import ru.melsaro.mobilemercury.ui.menu.MenuModule
import ru.melsaro.mobilemercury.ui.stock.StockComponent
import ru.melsaro.mobilemercury.ui.stock.StockModule

@MainScreen
@Subcomponent(modules = [
    MainModule::class
])
interface MainComponent {
    fun inject(mainActivity: MainActivity)

    fun createMenuComponent(menuModule: MenuModule): MenuComponent

    fun createInventoryComponent(stockModule: StockModule): StockComponent

    fun createInboxComponent(inboxModule: InboxModule): InboxComponent
}
