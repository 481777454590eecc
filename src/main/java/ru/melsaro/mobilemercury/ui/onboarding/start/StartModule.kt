/*
 * Provides the start screen's presenter, bound to the view given at construction, once per scoped
 * component.
 */
package ru.melsaro.mobilemercury.ui.onboarding.start

import dagger.Module
import dagger.Provides

@Module
class StartModule(private val view: StartView) {

    @StartScreen
    @Provides
    fun providePresenter(): StartPresenter = StartPresenter(view)

}
