/*
 * Supplies one WebPresenter per WebScreen scope, built around the WebView given at construction.
 */
package ru.melsaro.mobilemercury.ui.web

import dagger.Module
import dagger.Provides

@Module
class WebModule(private val view: WebView) {
    @Provides
    @WebScreen
    fun providePresenter(): WebPresenter =
            WebPresenter(view)
}
