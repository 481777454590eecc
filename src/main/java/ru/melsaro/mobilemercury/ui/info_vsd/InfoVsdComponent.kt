/*
 * Dagger subcomponent for the details screen, scoped to InfoVsdScreen so that one presenter serves
 * the activity while the component lives. Besides injecting the activity, it builds child
 * subcomponents for the info, route and research tabs, each from the module passed in.
 */
package ru.melsaro.mobilemercury.ui.info_vsd

import dagger.Subcomponent
import ru.melsaro.mobilemercury.ui.info_vsd.info_tab.InfoComponent
import ru.melsaro.mobilemercury.ui.info_vsd.info_tab.InfoModule
import ru.melsaro.mobilemercury.ui.info_vsd.research_tab.LabResearchComponent
import ru.melsaro.mobilemercury.ui.info_vsd.research_tab.LabResearchModule
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointComponent
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointModule

@InfoVsdScreen
@Subcomponent(modules = [InfoVsdModule::class])
interface InfoVsdComponent {

    fun inject(activity: InfoVsdActivity)

    fun researchesComponent(module: LabResearchModule): LabResearchComponent

    fun routesComponent(module: RoutePointModule): RoutePointComponent

    fun infoComponent(module: InfoModule): InfoComponent

}
