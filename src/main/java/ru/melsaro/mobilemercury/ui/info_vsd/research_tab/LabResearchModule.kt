/*
 * Dagger module that builds the tab's presenter from the view passed to its constructor, plus
 * NetworkApi and SharedPreferences taken from the enclosing graph.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.research_tab

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.domains.GetLabResearchesUseCase

@Module
class LabResearchModule(private val view: LabResearchView) {

    @Provides
    @ResearchTabScreen
    fun providePresenter(api: NetworkApi, pref: SharedPreferences): LabResearchPresenter {
        return LabResearchPresenter(view, GetLabResearchesUseCase(api, pref))
    }
}
