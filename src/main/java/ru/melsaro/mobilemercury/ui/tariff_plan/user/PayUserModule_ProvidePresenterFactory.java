/*
 * Builds a PayUserPresenter from a TariffsRepository and an AccountRepository by delegating to
 * PayUserModule.providePresenter. The factory keeps the module and both providers. On each get it
 * draws one value from each provider, tariffs first and then account. It passes them in that order
 * to the static method, which also rejects a null presenter.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository;

public final class PayUserModule_ProvidePresenterFactory implements Factory<PayUserPresenter> {
  private final PayUserModule module;

  private final Provider<TariffsRepository> tariffsRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public PayUserModule_ProvidePresenterFactory(PayUserModule module,
      Provider<TariffsRepository> tariffsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.tariffsRepositoryProvider = tariffsRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public PayUserPresenter get() {
    // Both repositories are fetched anew on every call, so whether they are shared depends only on
    // the providers supplied.
    return providePresenter(module, tariffsRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static PayUserModule_ProvidePresenterFactory create(PayUserModule module,
      Provider<TariffsRepository> tariffsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new PayUserModule_ProvidePresenterFactory(module, tariffsRepositoryProvider, accountRepositoryProvider);
  }

  public static PayUserPresenter providePresenter(PayUserModule instance,
      TariffsRepository tariffsRepository, AccountRepository accountRepository) {
    // The static form lets a caller pass ready repositories without providers. The null check
    // still turns a null result into a NullPointerException.
    return Preconditions.checkNotNull(instance.providePresenter(tariffsRepository, accountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
