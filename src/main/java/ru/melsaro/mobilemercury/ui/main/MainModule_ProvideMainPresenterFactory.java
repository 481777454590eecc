/*
 * Builds MainPresenter instances by calling MainModule.provideMainPresenter with an
 * AccountRepository and an ApplicationRepository. The constructor and create only keep the module
 * and both providers, so nothing is resolved until get runs. Each get call pulls one value from
 * each provider and routes them through the static provideMainPresenter.
 */
package ru.melsaro.mobilemercury.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.application.ApplicationRepository;

public final class MainModule_ProvideMainPresenterFactory
    implements Factory<MainPresenter> {
  private final MainModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ApplicationRepository> applicationRepositoryProvider;

  public MainModule_ProvideMainPresenterFactory(MainModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ApplicationRepository> applicationRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
  }

  @Override
  public MainPresenter get() {
    // Java evaluates arguments left to right, so the account repository is requested before the
    // application repository on every call.
    return provideMainPresenter(module, accountRepositoryProvider.get(), applicationRepositoryProvider.get());
  }

  public static MainModule_ProvideMainPresenterFactory create(MainModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ApplicationRepository> applicationRepositoryProvider) {
    return new MainModule_ProvideMainPresenterFactory(module, accountRepositoryProvider, applicationRepositoryProvider);
  }

  public static MainPresenter provideMainPresenter(MainModule instance,
      AccountRepository accountRepository, ApplicationRepository applicationRepository) {
    // Throws NullPointerException with this message if the module returns null, instead of passing
    // null on.
    return Preconditions.checkNotNull(instance.provideMainPresenter(accountRepository, applicationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
