/*
 * Builds the users screen presenter for Dagger. It wires the view given to the module with account
 * and user use cases, each made from one of two repositories.
 */
package ru.melsaro.mobilemercury.ui.users

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.users.UsersRepository
import ru.melsaro.mobilemercury.domains.account.AccountCounter
import ru.melsaro.mobilemercury.domains.account.GetAccount
import ru.melsaro.mobilemercury.domains.user.CommitUsers
import ru.melsaro.mobilemercury.domains.user.CreateUser
import ru.melsaro.mobilemercury.domains.user.DeleteUser
import ru.melsaro.mobilemercury.domains.user.GetAllUsers
import ru.melsaro.mobilemercury.domains.user.HasChangesUsers
import ru.melsaro.mobilemercury.domains.user.UpdateUser

@Module
class UsersModule(private val view: UsersView) {
    /**
     * Scoped to UsersScreen, so a component instance reuses a single presenter; each use case gets
     * its own object over the injected repository.
     */
    @Provides
    @UsersScreen
    fun providePresenter(
        accountRepository: AccountRepository,
        usersRepository: UsersRepository
    ): UsersPresenter {
        // The view comes from the module instance, so the module must be built with a UsersView
        // before the subcomponent is created.
        return UsersPresenter(
            view,
            GetAccount(accountRepository),
            AccountCounter(accountRepository),
            GetAllUsers(usersRepository),
            CommitUsers(usersRepository),
            CreateUser(usersRepository),
            DeleteUser(usersRepository),
            UpdateUser(usersRepository),
            HasChangesUsers(usersRepository)
        )
    }
}
