/*
 * Assembles a TariffInfoPresenter from five repositories (account, enterprise, auth, tariffs and
 * payment), each taken from its own provider and passed to the TariffInfoModule's
 * providePresenter. The constructor and create only store the module and the providers, and no
 * repository is requested until get() runs. Each get() asks all five providers again and calls the
 * module once. A null presenter ends in an exception.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.payment.PaymentRepository;
import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository;

public final class TariffInfoModule_ProvidePresenterFactory implements Factory<TariffInfoPresenter> {
  private final TariffInfoModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<TariffsRepository> tariffsRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public TariffInfoModule_ProvidePresenterFactory(TariffInfoModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<TariffsRepository> tariffsRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.tariffsRepositoryProvider = tariffsRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public TariffInfoPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in the order account,
    // enterprise, auth, tariffs, payment. If, say, the auth provider throws, the account and
    // enterprise repositories have already been obtained and the module is never called.
    return providePresenter(module, accountRepositoryProvider.get(), enterpriseRepositoryProvider.get(), authRepositoryProvider.get(), tariffsRepositoryProvider.get(), paymentRepositoryProvider.get());
  }

  public static TariffInfoModule_ProvidePresenterFactory create(TariffInfoModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<TariffsRepository> tariffsRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new TariffInfoModule_ProvidePresenterFactory(module, accountRepositoryProvider, enterpriseRepositoryProvider, authRepositoryProvider, tariffsRepositoryProvider, paymentRepositoryProvider);
  }

  public static TariffInfoPresenter providePresenter(TariffInfoModule instance,
      AccountRepository accountRepository, EnterpriseRepository enterpriseRepository,
      AuthRepository authRepository, TariffsRepository tariffsRepository,
      PaymentRepository paymentRepository) {
    // The arguments keep the same order as the module method's parameters, and since no type
    // repeats here, a swap would not compile. On a null result, checkNotNull throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(accountRepository, enterpriseRepository, authRepository, tariffsRepository, paymentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
