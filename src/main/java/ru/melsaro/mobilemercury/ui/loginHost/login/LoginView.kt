/*
 * Lists the callbacks LoginPresenter uses to drive the screen: filling fields, showing field and
 * server errors, toggling progress and clicks, and opening other screens.
 */
package ru.melsaro.mobilemercury.ui.loginHost.login

import ru.melsaro.mobilemercury.ui.base.BaseView

interface LoginView: BaseView {

    fun onSetCredentials(login: String, password: String)

    fun onShowChooseOrgDialog(items: List<Organization>)

    fun onExitThisScreen()

    fun onShowScreenInputVetisData()

    fun onShowScreenTariffPlan()

    fun onShowScreenMain()

    fun onShowError(error: String)

    fun onShowErrorEmptyLogin()

    fun onShowErrorEmptyPassword()

    fun onClearErrorEmpty()

    fun onVisibleButtonReg(isVisible: Boolean)

    /**
     * The presenter pairs showing progress with onDisableClicks and hiding it with onEnableClicks,
     * so an implementation should keep these two states in step.
     */
    fun onVisibleLoadProgress(isVisible: Boolean)

    fun onDisableClicks()

    fun onEnableClicks()

    fun onExitHost()

    fun onShowUsersScreen()

    fun onShowPayUserScreen()

    fun onShowScreenReg()

    fun onShowScreenRestore()

    fun onShowScreenSupport()

    fun onShowDialogPaymentUsersNotification()

    fun onShowMessageInProcessing()

    fun onShowOnBoarding()
}
