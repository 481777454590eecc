/*
 * Callbacks for the info tab's states: progress, loaded data, empty data, load failure and session
 * end.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.info_tab

import ru.melsaro.mobilemercury.ui.base.BaseView
import ru.melsaro.mobilemercury.ui.info_vsd.model.Info

interface InfoView : BaseView {

    fun onShowLoadProgress()

    fun onSetData(data: Info)

    fun onShowFailedLoad()

    fun onShowMessageSessionEnded(message: String)

    fun onShowEmptyData()
}
