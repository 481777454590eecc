/*
 * Dagger subcomponent with RouteTabScreen scope that injects RoutePointTabFragment from
 * RoutePointModule.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.route_tab

import dagger.Subcomponent

@RouteTabScreen
@Subcomponent(modules = [RoutePointModule::class])
interface RoutePointComponent {
    fun inject(tabFragment: RoutePointTabFragment)
}
