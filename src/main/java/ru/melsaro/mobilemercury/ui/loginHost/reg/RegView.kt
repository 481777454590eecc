/*
 * Holds the callbacks RegPresenter uses to update the registration screen: field errors, dialogs,
 * the loader, messages and navigation. Results of its asynchronous requests arrive on the main
 * thread.
 */
package ru.melsaro.mobilemercury.ui.loginHost.reg

import ru.melsaro.mobilemercury.ui.base.BaseView

interface RegView : BaseView {

    fun onShowPrivacyPolicyScreen()

    /**
     * Receives the email address the user registered with.
     */
    fun onShowDialogSuccessfulReg(email: String)

    fun onShowErrorInn()

    fun onShowErrorFullName()

    fun onShowErrorEmail()

    fun onShowErrorPhone()

    fun onHideErrorFields()

    fun onShowFieldPromoCode(isShow: Boolean)

    fun onShowDialogAcceptPrivacyPolicy()

    fun onShowLoginScreen()

    fun onShowMainScreen()

    fun onShowInputVetisDataScreen()

    fun onShowTariffPlanScreen()

    fun onShowMessageInProcessing()

    fun onShowErrorNetwork()

    fun onShowMessage(message: String)

    fun onShowLoad()

    fun onHideLoad()

    fun onBackScreen()

    fun onExitThisScreen()
}
