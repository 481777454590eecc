/*
 * Builds the main-screen presenter around the view given to the module's constructor, wrapping the
 * account and application repositories in GetAccount and SetFirebaseToken; the @MainScreen scope
 * keeps one presenter per component instance.
 */
package ru.melsaro.mobilemercury.ui.main

import dagger.Module
import dagger.Provides
import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.application.ApplicationRepository
import ru.melsaro.mobilemercury.domains.account.GetAccount
import ru.melsaro.mobilemercury.domains.application.SetFirebaseToken

@Module
class MainModule(private val mainView: MainView) {
    @Provides
    @MainScreen
    fun provideMainPresenter(accountRepository: AccountRepository, applicationRepository: ApplicationRepository): MainPresenter {
        return MainPresenter(
                mainView,
                GetAccount(accountRepository),
                SetFirebaseToken(applicationRepository)
        )
    }
}
