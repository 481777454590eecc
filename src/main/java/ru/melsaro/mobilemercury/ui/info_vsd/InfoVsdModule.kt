/*
 * Supplies the screen-scoped presenter, bound to the view given at construction.
 */
package ru.melsaro.mobilemercury.ui.info_vsd

import dagger.Module
import dagger.Provides

@Module
class InfoVsdModule(private val view: InfoVsdView) {

    @Provides
    @InfoVsdScreen
    fun providePresenter() = InfoVsdPresenter(view)
}
