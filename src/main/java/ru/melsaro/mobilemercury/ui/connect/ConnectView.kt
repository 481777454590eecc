/*
 * Callbacks the connect presenter drives: field errors and their reset, connect and help progress
 * animations, messages, navigation to the main or instruction screens, and leaving.
 */
package ru.melsaro.mobilemercury.ui.connect

import ru.melsaro.mobilemercury.ui.base.BaseView

interface ConnectView : BaseView {
    fun onShowErrorLogin()
    fun onShowErrorPass()
    fun onShowErrorApiKey()
    fun onShowErrorIssuerId()
    fun onShowErrorUser()
    /**
     * Called before each validation pass.
     */
    fun onClearErrorFieldInput()

    fun onVisibleConnectionAnimation(isVisible: Boolean)
    fun onVisibleHelpAnimation(isVisible: Boolean)
    fun onShowMessage(message: String)
    fun onShowMessageSessionEnded(message: String)

    fun onShowMainScreen()

    fun onShowErrorNetwork()

    fun onSetInnOrganization(inn: String)

    fun onShowMercInstructionScreen()
    fun onShowVetisInstructionScreen()

    fun onExitThisScreen()
}
