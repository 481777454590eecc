/*
 * Callbacks through which BoardingPresenter moves to a slide or leaves onboarding.
 */
package ru.melsaro.mobilemercury.ui.onboarding.boarding

import ru.melsaro.mobilemercury.ui.base.BaseView

interface BoardingView : BaseView {
    fun onGoBack()
    fun onShowSlideByIndex(index: Int)
}
