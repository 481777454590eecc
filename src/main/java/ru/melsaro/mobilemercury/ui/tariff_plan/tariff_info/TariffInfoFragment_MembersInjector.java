/*
 * Sets a TariffInfoFragment's presenter field from a Dagger provider, either through an injector
 * instance built by create or directly through the static injectPresenter helper.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TariffInfoFragment_MembersInjector implements MembersInjector<TariffInfoFragment> {
  private final Provider<TariffInfoPresenter> presenterProvider;

  public TariffInfoFragment_MembersInjector(Provider<TariffInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TariffInfoFragment> create(
      Provider<TariffInfoPresenter> presenterProvider) {
    return new TariffInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TariffInfoFragment instance) {
    // The provider is asked for a presenter on every injection, so whether instances are shared
    // depends on its binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TariffInfoFragment instance, TariffInfoPresenter presenter) {
    // Direct field assignment requires presenter to be non-private and visible in this package.
    instance.presenter = presenter;
  }
}
