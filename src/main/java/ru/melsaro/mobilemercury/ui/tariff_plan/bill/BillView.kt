/*
 * Callbacks the presenter uses to drive the bill screen: form and next-button loading states, form
 * data, messages, session end, success dialog and exit.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.bill

import ru.melsaro.mobilemercury.ui.base.BaseView

interface BillView : BaseView {
    fun onShowLoad()

    fun onHideLoad()

    fun onShowLoadBtnNext()

    fun onHideLoadBtnNext()

    fun onSetData(bill: Bill)

    fun onShowMessage(message: String)

    fun onShowMessageSessionEnded(message: String)

    fun onShowErrorNetwork()

    fun onShowDialogSuccessfulBill(number: String?, email: String)

    fun onExitThisScreen()
}
