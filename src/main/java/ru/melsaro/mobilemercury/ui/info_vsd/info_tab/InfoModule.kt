/*
 * Builds the info tab's presenter from the view passed in and the injected dependencies.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.info_tab

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.domains.GetInfoVsdUseCase

@Module
class InfoModule(private val view: InfoView) {

    /**
     * Scoped to InfoTabScreen, so one component instance shares a single presenter.
     */
    @InfoTabScreen
    @Provides
    fun providePresenter(api: NetworkApi, pref: SharedPreferences): InfoPresenter =
        InfoPresenter(view, GetInfoVsdUseCase(api, pref))
}
