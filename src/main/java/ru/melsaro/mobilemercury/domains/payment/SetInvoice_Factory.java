/*
 * Supplies SetInvoice instances, putting off the PaymentRepository lookup until get() runs and
 * then leaving construction to newInstance.
 */
package ru.melsaro.mobilemercury.domains.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.payment.PaymentRepository;

public final class SetInvoice_Factory implements Factory<SetInvoice> {
  /**
   * Read once per get() call; any exception thrown by the provider propagates out of get() itself.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public SetInvoice_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public SetInvoice get() {
    // No caching: every call produces a distinct SetInvoice.
    return newInstance(paymentRepositoryProvider.get());
  }

  public static SetInvoice_Factory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new SetInvoice_Factory(paymentRepositoryProvider);
  }

  public static SetInvoice newInstance(PaymentRepository paymentRepository) {
    return new SetInvoice(paymentRepository);
  }
}
