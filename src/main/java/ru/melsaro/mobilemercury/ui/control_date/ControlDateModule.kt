/*
 * Dagger module that builds the presenter for this screen. It wires the view passed to the
 * constructor to get and set overdue use cases built from the network API and shared preferences.
 */
package ru.melsaro.mobilemercury.ui.control_date

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.domains.GetOverdueUseCase
import ru.melsaro.mobilemercury.domains.SetOverdueUseCase

@Module
class ControlDateModule (private val view: ControlDateView){

    /**
     * Scoped to ControlDateScreen, so each component of that scope keeps one presenter.
     */
    @ControlDateScreen
    @Provides
    fun providePresenter(api: NetworkApi, pref: SharedPreferences): ControlDatePresenter{
        val getOverdueUseCase = GetOverdueUseCase(api, pref)
        val setOverdueUseCase = SetOverdueUseCase(api, pref)
        return ControlDatePresenter(view, getOverdueUseCase, setOverdueUseCase)
    }
}
