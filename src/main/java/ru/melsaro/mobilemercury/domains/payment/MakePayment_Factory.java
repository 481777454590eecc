/*
 * Builds MakePayment objects for Dagger by asking a PaymentRepository provider for a repository
 * and handing it to the MakePayment constructor.
 */
package ru.melsaro.mobilemercury.domains.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.payment.PaymentRepository;

public final class MakePayment_Factory implements Factory<MakePayment> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public MakePayment_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public MakePayment get() {
    // One provider lookup and one new MakePayment per call.
    return newInstance(paymentRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, wrapping the given provider unchanged.
   */
  public static MakePayment_Factory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new MakePayment_Factory(paymentRepositoryProvider);
  }

  public static MakePayment newInstance(PaymentRepository paymentRepository) {
    return new MakePayment(paymentRepository);
  }
}
