/*
 * Callbacks that a presenter uses to drive the auto-acceptance screen. They cover its dialogs,
 * load and network-error states, messages and session end, the enable switch, the form data and
 * the notification-time choice.
 */
package ru.melsaro.mobilemercury.ui.auto_accept

import ru.melsaro.mobilemercury.ui.base.BaseView

interface AutoAcceptView : BaseView {
    fun onShowAutoAcceptContainer()
    fun onShowVsdDialog()
    fun onShowUpdateSaveDialog()
    fun onShowSaveDialog()
    fun onShowEnableDialog()
    fun onShowErrorNetwork()
    fun onShowLoad()
    fun onShowVariantTariff()
    fun onShowMessageSessionEnded(message: String)
    fun onHideLoad()
    fun onShowExitDialog()
    fun onShowPayDialog()
    fun onExitActivity()
    fun onShowSaveButton()
    fun onChangeSwitch(isChecked: Boolean)
    fun onSetData(autoAccept: AutoAccept)
    fun onShowMessage(message: String)
    fun onShowMoreDetails()
    fun onSetItemNotificationTime(position: Int)
    fun onSetNotificationTime()
}
