/*
 * Sets the presenter field of a BillFragment. Each injectMembers call takes one BillPresenter from
 * the provider and passes it to the static injectPresenter, which assigns the field directly, so
 * the field has to stay visible within this package.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.bill;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillFragment_MembersInjector implements MembersInjector<BillFragment> {
  private final Provider<BillPresenter> presenterProvider;

  public BillFragment_MembersInjector(Provider<BillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillFragment> create(
      Provider<BillPresenter> presenterProvider) {
    return new BillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BillFragment instance, BillPresenter presenter) {
    instance.presenter = presenter;
  }
}
