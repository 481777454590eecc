/*
 * Callbacks a presenter uses to drive a screen for paying for added users: it sets paid and added
 * user counts with a total amount, shows the pay screen, dialogs, loading state and messages, and
 * exits.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.user

import ru.melsaro.mobilemercury.ui.base.BaseView

interface PayUserView : BaseView{
    fun onSetData(paidUsers: Int, addedUsers: Int, totalAmount: Int)
    fun onShowPayScreen(addedUsers: Int, totalAmount: Int)
    fun onShowErrorNetwork()
    fun onShowInputDialog(number: Int)
    fun onShowDialogPaymentUsersNotification()
    fun onVisibleLoadData(isVisible: Boolean)
    fun onExitThisScreen()
    fun onShowMessageSessionEnded(message: String)
    fun onShowMessage(message: String)
}
