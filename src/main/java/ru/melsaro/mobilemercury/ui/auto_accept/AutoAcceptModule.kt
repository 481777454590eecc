/*
 * Dagger module that keeps the screen's view and builds its presenter. It wraps the application
 * repository in the get and set auto-accept use cases, and the account repository in the account
 * use case.
 */
package ru.melsaro.mobilemercury.ui.auto_accept

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.application.ApplicationRepository
import ru.melsaro.mobilemercury.domains.account.GetAccount
import ru.melsaro.mobilemercury.domains.application.GetAutoAccept
import ru.melsaro.mobilemercury.domains.application.SetAutoAccept

@Module
class AutoAcceptModule(private val view: AutoAcceptView) {

    /**
     * Screen-scoped, so each component instance gets one presenter.
     */
    @AutoAcceptScreen
    @Provides
    fun providePresenter(applicationRepository: ApplicationRepository,
                         accountRepository: AccountRepository): AutoAcceptPresenter {
        val getAutoAccept = GetAutoAccept(applicationRepository)
        val setAutoAccept = SetAutoAccept(applicationRepository)
        val getAccount = GetAccount(accountRepository)
        return AutoAcceptPresenter(view, getAutoAccept, setAutoAccept, getAccount)
    }
}
