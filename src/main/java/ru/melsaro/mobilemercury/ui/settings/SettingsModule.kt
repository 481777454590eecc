/*
 * Supplies the settings presenter to the screen's subcomponent. It wires the view passed into the
 * module to three domain classes, each built from the network API and SharedPreferences. The
 * SettingsScreen scope keeps one presenter per component instance.
 */
package ru.melsaro.mobilemercury.ui.settings

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.domains.GetAppSettingsFromCache
import ru.melsaro.mobilemercury.domains.GetAppSettingsUseCase
import ru.melsaro.mobilemercury.domains.SaveAppSettings

@Module
class SettingsModule(private val view: SettingsView) {

    @Provides
    @SettingsScreen
    fun provideSettingsPresenter(api: NetworkApi, pref: SharedPreferences) : SettingsPresenter {
        val cache = GetAppSettingsFromCache(pref)
        val saveAppSettings = SaveAppSettings(api, pref)
        val getAppSettingsUseCase = GetAppSettingsUseCase(api,  pref)
        return SettingsPresenter(view, cache, saveAppSettings, getAppSettingsUseCase)
    }

}
