/*
 * Sets up the registration screen's presenter for Dagger. The module is built with a RegView.
 * Within the RegScreen scope it supplies a RegPresenter whose use cases it builds from the
 * injected repositories and the Android context.
 */
package ru.melsaro.mobilemercury.ui.loginHost.reg

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.auth.AuthRepository
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import ru.melsaro.mobilemercury.domains.account.CheckStateAccount
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo
import ru.melsaro.mobilemercury.domains.account.RegAccount
import ru.melsaro.mobilemercury.domains.auth.Logout
import ru.melsaro.mobilemercury.domains.notifications.StopNotifyReg

@Module
class RegModule(private val view: RegView) {

    @RegScreen
    @Provides
    fun providePresenter(
        accountRepository: AccountRepository,
        enterpriseRepository: EnterpriseRepository,
        authRepository: AuthRepository,
        context: Context
    ): RegPresenter {
        // The use cases are built here rather than injected, so each presenter gets its own. The
        // arguments are positional and must follow the order of RegPresenter's constructor.
        return RegPresenter(
            view,
            RegAccount(accountRepository),
            CheckStateAccount(accountRepository),
            LoadAccountInfo(accountRepository, enterpriseRepository),
            Logout(authRepository),
            StopNotifyReg(context)
        )
    }

}
