/*
 * Supplies the report presenter, wiring the view given at construction to a ReportUseCase built
 * from the network API and shared preferences; scoped per component.
 */
package ru.melsaro.mobilemercury.ui.report

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.domains.ReportUseCase

@Module
class ReportModule(private val view: ReportView) {

    @Provides
    @ReportScreen
    fun providePresenter(api: NetworkApi, pref: SharedPreferences): ReportPresenter {
        val reportUseCase = ReportUseCase(api, pref)
        return ReportPresenter(view, reportUseCase)
    }
}
