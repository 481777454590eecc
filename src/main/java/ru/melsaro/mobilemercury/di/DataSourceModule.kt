/*
 * Supplies the data-layer repositories to the dependency graph: each provider builds one
 * repository from the shared NetworkApi and SharedPreferences and is marked Singleton. Within a
 * component, every consumer therefore gets the same repository object. Dagger calls each provider
 * the first time its type is requested, so the order of these methods has no effect.
 */
package ru.melsaro.mobilemercury.di

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.application.ApplicationRepository
import ru.melsaro.mobilemercury.data.auth.AuthRepository
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.organization.OrganizationRepository
import ru.melsaro.mobilemercury.data.payment.PaymentRepository
import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository
import ru.melsaro.mobilemercury.data.users.UsersRepository
import ru.melsaro.mobilemercury.data.vet_documents.VetDocumentsRepository

@Module
class DataSourceModule  {

    /**
     * The preferences come from the binding in LocalStorageModule, so all repositories read and
     * write the same account_storage file.
     */
    @Provides
    @Singleton
    fun provideAuthRepository(api: NetworkApi, pref: SharedPreferences): AuthRepository {
        return AuthRepository(api,pref)
    }

    @Provides
    @Singleton
    fun provideOrganizationRepository(api: NetworkApi, pref: SharedPreferences): OrganizationRepository {
        return OrganizationRepository(api,pref)
    }

    @Provides
    @Singleton
    fun provideAccountRepository(api: NetworkApi, pref: SharedPreferences): AccountRepository {
        // AccountRepository's constructor takes the preferences first and the API second, unlike
        // most of its siblings here.
        return AccountRepository(pref,api)
    }

    @Provides
    @Singleton
    fun provideUsersRepository(api: NetworkApi, pref: SharedPreferences): UsersRepository {
        return UsersRepository(api,pref)
    }

    @Provides
    @Singleton
    fun provideTariffsRepository(api: NetworkApi, pref: SharedPreferences): TariffsRepository {
        // Like AccountRepository, TariffsRepository expects the preferences before the API.
        return TariffsRepository(pref,api)
    }

    @Provides
    @Singleton
    fun providePaymentRepository(api: NetworkApi, pref: SharedPreferences): PaymentRepository {
        return PaymentRepository(api,pref)
    }

    @Provides
    @Singleton
    fun provideAppRepository(api: NetworkApi, pref: SharedPreferences): ApplicationRepository {
        return ApplicationRepository(api,pref)
    }

    @Provides
    @Singleton
    fun provideVetDocumentsRepository(api: NetworkApi, pref: SharedPreferences): VetDocumentsRepository{
        return VetDocumentsRepository(api, pref)
    }
}
