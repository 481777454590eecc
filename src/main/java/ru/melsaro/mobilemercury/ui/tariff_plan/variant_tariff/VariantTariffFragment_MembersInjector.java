/*
 * Assigns a VariantTariffPresenter to a VariantTariffFragment's presenter field. The presenter is
 * taken from the stored provider each time injectMembers runs, so calling it twice may install a
 * different instance.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VariantTariffFragment_MembersInjector implements MembersInjector<VariantTariffFragment> {
  private final Provider<VariantTariffPresenter> presenterProvider;

  public VariantTariffFragment_MembersInjector(
      Provider<VariantTariffPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VariantTariffFragment> create(
      Provider<VariantTariffPresenter> presenterProvider) {
    return new VariantTariffFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VariantTariffFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VariantTariffFragment instance,
      VariantTariffPresenter presenter) {
    // Assigns the field as-is, with no null check, replacing whatever presenter was already there.
    instance.presenter = presenter;
  }
}
