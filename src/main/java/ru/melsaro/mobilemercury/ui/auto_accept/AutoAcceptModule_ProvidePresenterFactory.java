/*
 * Builds an AutoAcceptPresenter by passing an ApplicationRepository and an AccountRepository, each
 * taken from its own provider, to the module's providePresenter method. The constructor and create
 * only store the module and providers, and nothing is resolved until get is called. The static
 * providePresenter wraps the module call so that a null presenter fails at once.
 */
package ru.melsaro.mobilemercury.ui.auto_accept;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.application.ApplicationRepository;

public final class AutoAcceptModule_ProvidePresenterFactory implements Factory<AutoAcceptPresenter> {
  private final AutoAcceptModule module;

  private final Provider<ApplicationRepository> applicationRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public AutoAcceptModule_ProvidePresenterFactory(AutoAcceptModule module,
      Provider<ApplicationRepository> applicationRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AutoAcceptPresenter get() {
    // Repositories are fetched in the order the module method declares its parameters, application
    // first and then account, and fetched anew on every get.
    return providePresenter(module, applicationRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static AutoAcceptModule_ProvidePresenterFactory create(AutoAcceptModule module,
      Provider<ApplicationRepository> applicationRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AutoAcceptModule_ProvidePresenterFactory(module, applicationRepositoryProvider, accountRepositoryProvider);
  }

  public static AutoAcceptPresenter providePresenter(AutoAcceptModule instance,
      ApplicationRepository applicationRepository, AccountRepository accountRepository) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(instance.providePresenter(applicationRepository, accountRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
