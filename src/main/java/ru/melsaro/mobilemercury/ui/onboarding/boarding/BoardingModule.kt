/*
 * Supplies a BoardingPresenter bound to the view given at construction, scoped to BoardingScreen.
 */
package ru.melsaro.mobilemercury.ui.onboarding.boarding

import dagger.Module
import dagger.Provides

@Module
class BoardingModule(private val view: BoardingView) {

    @Provides
    @BoardingScreen
    fun providePresenter() = BoardingPresenter(view)
}
