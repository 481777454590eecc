/*
 * Sets a PayUserFragment's presenter field from a Provider of PayUserPresenter. Every
 * injectMembers call fetches a presenter from the provider and assigns it directly to the field.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayUserFragment_MembersInjector implements MembersInjector<PayUserFragment> {
  private final Provider<PayUserPresenter> presenterProvider;

  public PayUserFragment_MembersInjector(Provider<PayUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayUserFragment> create(Provider<PayUserPresenter> presenterProvider) {
    return new PayUserFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayUserFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PayUserFragment instance, PayUserPresenter presenter) {
    // Direct assignment replaces any earlier presenter and accepts null unchecked.
    instance.presenter = presenter;
  }
}
