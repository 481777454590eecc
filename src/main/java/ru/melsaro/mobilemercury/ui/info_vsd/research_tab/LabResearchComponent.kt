/*
 * Dagger subcomponent, scoped to ResearchTabScreen, that injects the lab research tab fragment.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.research_tab

import dagger.Subcomponent

@ResearchTabScreen
@Subcomponent(modules = [LabResearchModule::class])
interface LabResearchComponent {

    fun inject(fragment: LabResearchTabFragment)
}
