/*
 * Supplies the splash presenter to the splash subcomponent. The module keeps the view it was built
 * with and combines it with use-case objects wrapped around repositories, the database, the
 * network api and the context, which Dagger takes from the parent graph. Because the provider
 * carries the SplashScreen scope, each component instance yields a single presenter, and clearing
 * the component in SplashActivity.onDestroy drops it.
 */
package ru.melsaro.mobilemercury.ui.splash

import android.content.Context

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.application.ApplicationRepository
import ru.melsaro.mobilemercury.data.auth.AuthRepository
import ru.melsaro.mobilemercury.data.database.AppDatabase
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.domains.GetServiceMessage
import ru.melsaro.mobilemercury.domains.LoadServiceMessage
import ru.melsaro.mobilemercury.domains.account.CheckPaidUsers
import ru.melsaro.mobilemercury.domains.account.CheckStateAccount
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo
import ru.melsaro.mobilemercury.domains.application.ValidAppVersion
import ru.melsaro.mobilemercury.domains.application.ValidFirstStartApp
import ru.melsaro.mobilemercury.domains.auth.IsAuth
import ru.melsaro.mobilemercury.domains.auth.Logout
import ru.melsaro.mobilemercury.domains.notifications.StartNotifyReg

@Module
class SplashModule(private val view: SplashView) {

    @Provides
    @SplashScreen
    fun provideSplashPresenter(database: AppDatabase,
                               api: NetworkApi,
                               authRepository: AuthRepository,
                               accountRepository: AccountRepository,
                               enterpriseRepository: EnterpriseRepository,
                               appRepository: ApplicationRepository,
                               context: Context): SplashPresenter {
        // Arguments are passed by position, so their order must match SplashPresenter's
        // constructor. Both service-message use cases share the same dao, but only
        // LoadServiceMessage also gets the network api.
        return SplashPresenter(
            view,
            ValidAppVersion(appRepository),
            IsAuth(authRepository),
            LoadServiceMessage(database.serviceMessageDao(), api),
            GetServiceMessage(database.serviceMessageDao()),
            CheckStateAccount(accountRepository),
            LoadAccountInfo(accountRepository, enterpriseRepository),
            Logout(authRepository),
            StartNotifyReg(context, accountRepository),
            CheckPaidUsers(accountRepository),
            ValidFirstStartApp(appRepository))
    }
}
