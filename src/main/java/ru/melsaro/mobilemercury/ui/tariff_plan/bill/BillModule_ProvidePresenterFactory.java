/*
 * Produces a BillPresenter from the BillModule, feeding it the PaymentRepository that the provider
 * returns. get() is the entry point. The static create and providePresenter let callers build the
 * factory, or run the module method, without going through an instance.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.bill;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.payment.PaymentRepository;

public final class BillModule_ProvidePresenterFactory implements Factory<BillPresenter> {
  private final BillModule module;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public BillModule_ProvidePresenterFactory(BillModule module,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.module = module;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public BillPresenter get() {
    return providePresenter(module, paymentRepositoryProvider.get());
  }

  public static BillModule_ProvidePresenterFactory create(BillModule module,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new BillModule_ProvidePresenterFactory(module, paymentRepositoryProvider);
  }

  public static BillPresenter providePresenter(BillModule instance,
      PaymentRepository paymentRepository) {
    // The result is checked before it is returned: a null presenter throws a NullPointerException
    // with this message rather than reaching the fragment.
    return Preconditions.checkNotNull(instance.providePresenter(paymentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
