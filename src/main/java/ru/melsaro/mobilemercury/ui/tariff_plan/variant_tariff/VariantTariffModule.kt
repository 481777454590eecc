/*
 * Dagger module that builds the screen's presenter from the network API, shared preferences and
 * auth repository, creating the logout and trial-days use cases by hand.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.auth.AuthRepository
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.domains.GetTrialDaysUseCase
import ru.melsaro.mobilemercury.domains.auth.Logout

@Module
class VariantTariffModule(private val view: VariantTariffView) {
    @Provides
    @VariantTariffScreen
    fun providePresenter(api: NetworkApi, pref: SharedPreferences, authRepository: AuthRepository): VariantTariffPresenter {
        val logout = Logout(authRepository)
        val getTrialDaysUseCase = GetTrialDaysUseCase(api, pref)
        return VariantTariffPresenter(view, logout, getTrialDaysUseCase);
    }
}
