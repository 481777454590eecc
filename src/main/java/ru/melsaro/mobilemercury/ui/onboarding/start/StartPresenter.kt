/*
 * Presenter with no logic of its own: each user action is passed directly to the matching
 * StartView callback.
 */
package ru.melsaro.mobilemercury.ui.onboarding.start

class StartPresenter(private val view: StartView) {

    fun onShowScreenOnBoarding() {
        view.onShowOnBoardingScreen()
    }

    fun onShowScreenRegistration() {
        view.onShowRegistrationScreen()
    }

    fun onShowLoginScreen() {
        view.onShowLoginScreen()
    }
}
