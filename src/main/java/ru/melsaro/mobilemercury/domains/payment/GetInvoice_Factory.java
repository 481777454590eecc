/*
 * Creates GetInvoice objects on demand, each built from whatever PaymentRepository the stored
 * provider returns at that moment.
 */
package ru.melsaro.mobilemercury.domains.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.payment.PaymentRepository;

public final class GetInvoice_Factory implements Factory<GetInvoice> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public GetInvoice_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public GetInvoice get() {
    // Returns a new GetInvoice on every call; whether calls share one repository depends on the
    // provider.
    return newInstance(paymentRepositoryProvider.get());
  }

  public static GetInvoice_Factory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new GetInvoice_Factory(paymentRepositoryProvider);
  }

  /**
   * Same construction path as get(), without the provider lookup.
   */
  public static GetInvoice newInstance(PaymentRepository paymentRepository) {
    return new GetInvoice(paymentRepository);
  }
}
