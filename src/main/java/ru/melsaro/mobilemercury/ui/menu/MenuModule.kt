/*
 * Dagger module for the menu screen that builds the MenuScreen-scoped MenuPresenter. It connects
 * the fragment passed in as its view to logout, account and cached-enterprise use cases made from
 * the injected repositories and database.
 */
package ru.melsaro.mobilemercury.ui.menu

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.auth.AuthRepository
import ru.melsaro.mobilemercury.data.database.AppDatabase
import ru.melsaro.mobilemercury.domains.GetEnterprisesFromCache
import ru.melsaro.mobilemercury.domains.account.GetAccount
import ru.melsaro.mobilemercury.domains.auth.Logout

@Module
class MenuModule(private val view: MenuView) {

    @Provides
    @MenuScreen
    fun provideMenuPresenter(
            database: AppDatabase,
            authRepository: AuthRepository,
            accountRepository: AccountRepository
    ): MenuPresenter {
        val logout = Logout(authRepository)
        val account = GetAccount(accountRepository)
        val cache = GetEnterprisesFromCache(database.enterpriseDao())

        // Each call creates its own CompositeDisposable, so this presenter's subscriptions are not
        // shared with any other object.
        return MenuPresenter(view, logout, account, cache, CompositeDisposable())
    }
}
