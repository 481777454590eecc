/*
 * Callbacks the presenter makes on the screen to show data, dialogs, messages and loading, and to
 * close the screen.
 */
package ru.melsaro.mobilemercury.ui.control_date

import ru.melsaro.mobilemercury.ui.base.BaseView

interface ControlDateView: BaseView {

    fun onSetData(controlDate: ControlDate)

    fun onShowControlDateDialog(countDays: Int)

    fun onShowExitDialog()

    fun onShowMessage(message: String)

    fun onShowMessageSessionEnded(message: String)

    fun onShowErrorNetwork()

    fun onShowLoad()

    fun onHideLoad()

    fun onExitActivity()

}
