/*
 * Navigation and message callbacks that SplashPresenter drives. The presenter calls them from its
 * main-thread Rx results and from its direct action methods such as updateApp and exit.
 */
package ru.melsaro.mobilemercury.ui.splash

import ru.melsaro.mobilemercury.ui.base.BaseView

interface SplashView : BaseView {

    fun onShowDialogUpdateApp()

    fun onShowScreenLogin()

    fun onShowServiceMessage(serviceMessage: String)

    fun onShowMessageInProcessing()

    fun onShowMessage(message: String)

    fun onShowErrorMessage()

    fun onShowErrorMessageAndOut(message: String)

    /**
     * Receives the package id that SplashPresenter.updateApp passes in.
     */
    fun onShowGooglePlay(applicationId: String)

    fun onExitActivity()

    fun onShowOnBoardingScreen()

    fun onShowScreenTariffPlan()

    fun onShowScreenInputVetisData()

    fun onShowScreenMain()

    fun onShowDialogPaymentUsersNotification()

    fun onShowPayUserScreen()

    fun onShowUsersScreen()

}
