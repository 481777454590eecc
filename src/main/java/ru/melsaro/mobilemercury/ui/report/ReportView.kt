/*
 * Callbacks ReportPresenter uses to drive the report screen: loading state, data, dialogs and
 * exit.
 */
package ru.melsaro.mobilemercury.ui.report

import ru.melsaro.mobilemercury.ui.base.BaseView

interface ReportView: BaseView {

    fun onShowLoad()

    fun onHideLoad()

    fun onSetData(report: Report)

    fun onShowMessage(message: String)

    fun onShowErrorNetwork()

    fun onExitActivity()

    fun onShowMessageSessionEnded(message: String)
}
