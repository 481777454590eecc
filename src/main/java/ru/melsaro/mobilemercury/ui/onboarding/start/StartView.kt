/*
 * Callbacks that StartPresenter invokes and StartFragment implements to report analytics and
 * change screens.
 */
package ru.melsaro.mobilemercury.ui.onboarding.start

import ru.melsaro.mobilemercury.ui.base.BaseView

interface StartView : BaseView {

    fun onShowOnBoardingScreen()

    fun onShowRegistrationScreen()

    fun onShowLoginScreen()
}
