package ru.melsaro.mobilemercury.ui.info_vsd.research_tab

import ru.melsaro.mobilemercury.ui.base.BaseView
import ru.melsaro.mobilemercury.ui.info_vsd.model.LaboratoryResearch

/**
 * Contract the presenter calls to switch the screen among its loading, empty, failed, data and
 * session-ended states.
 */
interface LabResearchView: BaseView {
    fun onShowLoadProgress()
    fun onShowEmptyData()
    fun onShowFailedLoad()
    fun onSetData(researches: MutableList<LaboratoryResearch>)
    fun onShowMessageSessionEnded(message: String)
}
