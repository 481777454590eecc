/*
 * Lists the callbacks the support presenter uses to fill the screen, mark bad fields, show
 * progress and messages, and place or request a phone call. The infoLoad flag on the progress
 * calls is true for the info load and false for sending.
 */
package ru.melsaro.mobilemercury.ui.support

import ru.melsaro.mobilemercury.ui.base.BaseView

interface SupportView : BaseView {

    fun onSetMode(mode: String)

    fun onSetPhone(phone: String)

    fun onShowErrorClientPhone()

    fun onShowErrorClientEmail()

    fun onShowErrorClientQuestion()

    fun onHideErrorFields()

    fun onCallPhone(phoneNumber: String)

    fun onRequestCallPhonePermission(callPhonePermission: String, requestCode: Int)

    fun onShowMessage(message: String)

    fun onShowMessageSuccessfulSend()

    fun onShowMessageFailedSend()

    fun onShowLoadingProgress(infoLoad: Boolean)

    fun onHideLoadingProgress(infoLoad: Boolean)

    fun onExitActivity()

}
