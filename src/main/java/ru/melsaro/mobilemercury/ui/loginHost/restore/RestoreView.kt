/*
 * Callbacks through which the restore presenter drives the screen: loading state, email field
 * error, result dialogs and leaving the screen.
 */
package ru.melsaro.mobilemercury.ui.loginHost.restore

import ru.melsaro.mobilemercury.ui.base.BaseView

interface RestoreView: BaseView {
    fun onShowLoad()
    fun onHideLoad()
    fun onHideErrorEmail()
    fun onShowErrorEmail()
    fun onShowSuccessfulRestorePassword(email: String)
    fun onShowMessage(message: String)
    fun onShowMessageNetworkError()
    fun onExitThisScreen()
}
