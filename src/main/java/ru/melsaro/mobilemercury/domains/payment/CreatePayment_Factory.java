/*
 * Produces CreatePayment instances for Dagger. The repository provider is kept as given and only
 * read inside get(), which forwards the result to newInstance.
 */
package ru.melsaro.mobilemercury.domains.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.payment.PaymentRepository;

public final class CreatePayment_Factory implements Factory<CreatePayment> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  /**
   * Keeps the provider without calling it, so no repository is needed until the first get().
   */
  public CreatePayment_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public CreatePayment get() {
    return newInstance(paymentRepositoryProvider.get());
  }

  public static CreatePayment_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new CreatePayment_Factory(paymentRepositoryProvider);
  }

  /**
   * Calls the constructor directly, letting callers skip the provider.
   */
  public static CreatePayment newInstance(PaymentRepository paymentRepository) {
    return new CreatePayment(paymentRepository);
  }
}
