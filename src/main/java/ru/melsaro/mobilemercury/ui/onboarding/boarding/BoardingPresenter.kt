/*
 * Maps a back press on slide N to slide N-1 and leaves onboarding from slide 0.
 */
package ru.melsaro.mobilemercury.ui.onboarding.boarding

class BoardingPresenter
constructor(private val view: BoardingView){

    fun routeScreen(slideIndex: Int) {
        // For example, index 2 shows slide 1, and index 0 calls onGoBack.
        if (slideIndex > 0) {
            view.onShowSlideByIndex(slideIndex - 1)
        } else {
            view.onGoBack()
        }
    }
}
