/*
 * Supplies CheckPayment objects through Dagger's Factory interface. At request time it gets a
 * PaymentRepository from the stored provider and passes it to the constructor.
 */
package ru.melsaro.mobilemercury.domains.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.payment.PaymentRepository;

public final class CheckPayment_Factory implements Factory<CheckPayment> {
  /**
   * The provider is not resolved when stored; it is queried once per get() call.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public CheckPayment_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public CheckPayment get() {
    // Nothing is cached, so each call builds a new CheckPayment.
    return newInstance(paymentRepositoryProvider.get());
  }

  public static CheckPayment_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new CheckPayment_Factory(paymentRepositoryProvider);
  }

  public static CheckPayment newInstance(PaymentRepository paymentRepository) {
    return new CheckPayment(paymentRepository);
  }
}
