/*
 * Builds a UsersPresenter from an AccountRepository and a UsersRepository by calling
 * UsersModule.providePresenter. The factory stores the module and two providers. Each get fetches
 * the account repository first, then the users repository, and hands both to the static method.
 */
package ru.melsaro.mobilemercury.ui.users;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.users.UsersRepository;

public final class UsersModule_ProvidePresenterFactory implements Factory<UsersPresenter> {
  private final UsersModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public UsersModule_ProvidePresenterFactory(UsersModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public UsersPresenter get() {
    // Providers are queried on every call, so this factory never holds on to a repository between
    // calls.
    return providePresenter(module, accountRepositoryProvider.get(), usersRepositoryProvider.get());
  }

  public static UsersModule_ProvidePresenterFactory create(UsersModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new UsersModule_ProvidePresenterFactory(module, accountRepositoryProvider, usersRepositoryProvider);
  }

  public static UsersPresenter providePresenter(UsersModule instance,
      AccountRepository accountRepository, UsersRepository usersRepository) {
    // A null from the module becomes a NullPointerException with this message, so callers can rely
    // on a non-null presenter.
    return Preconditions.checkNotNull(instance.providePresenter(accountRepository, usersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
