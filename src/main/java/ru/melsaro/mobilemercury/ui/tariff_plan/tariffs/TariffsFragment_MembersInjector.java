/*
 * Fills the presenter field of a TariffsFragment from a stored Provider of TariffPresenter. Each
 * injectMembers call asks the provider for a presenter and writes it straight into the fragment.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariffs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TariffsFragment_MembersInjector implements MembersInjector<TariffsFragment> {
  private final Provider<TariffPresenter> presenterProvider;

  public TariffsFragment_MembersInjector(Provider<TariffPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TariffsFragment> create(Provider<TariffPresenter> presenterProvider) {
    return new TariffsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TariffsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TariffsFragment instance, TariffPresenter presenter) {
    // This plain field write overwrites any presenter set earlier, and it does no null check.
    instance.presenter = presenter;
  }
}
