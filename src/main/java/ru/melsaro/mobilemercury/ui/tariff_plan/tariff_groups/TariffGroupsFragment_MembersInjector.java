/*
 * Fills the presenter field of a TariffGroupsFragment. injectMembers draws one
 * TariffGroupsPresenter from the provider per call and delegates to the static injectPresenter,
 * which writes the field directly. Calling injectMembers twice replaces the first presenter with
 * whatever the provider returns next.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TariffGroupsFragment_MembersInjector implements MembersInjector<TariffGroupsFragment> {
  private final Provider<TariffGroupsPresenter> presenterProvider;

  public TariffGroupsFragment_MembersInjector(Provider<TariffGroupsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TariffGroupsFragment> create(
      Provider<TariffGroupsPresenter> presenterProvider) {
    return new TariffGroupsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TariffGroupsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TariffGroupsFragment instance, TariffGroupsPresenter presenter) {
    instance.presenter = presenter;
  }
}
