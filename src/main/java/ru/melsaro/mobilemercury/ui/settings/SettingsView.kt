/*
 * Callbacks a settings screen implements so that its presenter can drive it: loading state,
 * errors, save results, the days-count input dialog, session end, exit and shown counts.
 */
package ru.melsaro.mobilemercury.ui.settings

import ru.melsaro.mobilemercury.ui.base.BaseView

interface SettingsView: BaseView {

    fun onShowSaveScreen()

    fun onShowSuccessSave()

    fun onShowLoad()

    fun onHideLoad()

    fun onShowError(error: String)

    fun onExitScreen()

    fun onShowInputDaysCountDialog(daysCount: Int)

    fun onShowNetworkError()

    fun onSetDaysCount(count: Int)

    fun onSetAcceptVsdCount(count: Int)

    fun onShowMessageSessionEnded(message: String?)
}
