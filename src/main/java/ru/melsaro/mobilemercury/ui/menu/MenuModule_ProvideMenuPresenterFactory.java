/*
 * Builds MenuPresenter instances by passing an AppDatabase, an AuthRepository and an
 * AccountRepository to MenuModule.provideMenuPresenter. The constructor and create only store the
 * module and the three providers, so no dependency is resolved until get runs. Each get call
 * resolves all three providers again and routes them through the static provideMenuPresenter,
 * which refuses a null result.
 */
package ru.melsaro.mobilemercury.ui.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.data.database.AppDatabase;

public final class MenuModule_ProvideMenuPresenterFactory implements Factory<MenuPresenter> {
  private final MenuModule module;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public MenuModule_ProvideMenuPresenterFactory(
      MenuModule module,
      Provider<AppDatabase> databaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public MenuPresenter get() {
    // Arguments are evaluated left to right: database first, then auth repository, then account
    // repository, so a provider that throws stops the later ones from being asked.
    return provideMenuPresenter(
        module, databaseProvider.get(), authRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static MenuModule_ProvideMenuPresenterFactory create(
      MenuModule module,
      Provider<AppDatabase> databaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new MenuModule_ProvideMenuPresenterFactory(
        module, databaseProvider, authRepositoryProvider, accountRepositoryProvider);
  }

  public static MenuPresenter provideMenuPresenter(
      MenuModule instance,
      AppDatabase database,
      AuthRepository authRepository,
      AccountRepository accountRepository) {
    // A null from the module becomes a NullPointerException with this message here.
    return Preconditions.checkNotNull(
        instance.provideMenuPresenter(database, authRepository, accountRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
