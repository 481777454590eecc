/*
 * Creates a VariantTariffPresenter directly through its constructor, with no module method in
 * between. It uses a VariantTariffView, a Logout and a GetTrialDaysUseCase. Each get takes one
 * value from each provider and passes them to newInstance in constructor order.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.domains.GetTrialDaysUseCase;
import ru.melsaro.mobilemercury.domains.auth.Logout;

public final class VariantTariffPresenter_Factory implements Factory<VariantTariffPresenter> {
  private final Provider<VariantTariffView> viewProvider;

  private final Provider<Logout> logoutProvider;

  private final Provider<GetTrialDaysUseCase> getTrialDaysUseCaseProvider;

  public VariantTariffPresenter_Factory(Provider<VariantTariffView> viewProvider,
      Provider<Logout> logoutProvider,
      Provider<GetTrialDaysUseCase> getTrialDaysUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.logoutProvider = logoutProvider;
    this.getTrialDaysUseCaseProvider = getTrialDaysUseCaseProvider;
  }

  @Override
  public VariantTariffPresenter get() {
    // Unlike the module-based factories here, no null check wraps the result, because a
    // constructor call cannot yield null.
    return newInstance(viewProvider.get(), logoutProvider.get(), getTrialDaysUseCaseProvider.get());
  }

  public static VariantTariffPresenter_Factory create(Provider<VariantTariffView> viewProvider,
      Provider<Logout> logoutProvider,
      Provider<GetTrialDaysUseCase> getTrialDaysUseCaseProvider) {
    return new VariantTariffPresenter_Factory(viewProvider, logoutProvider, getTrialDaysUseCaseProvider);
  }

  public static VariantTariffPresenter newInstance(VariantTariffView view, Logout logout,
      GetTrialDaysUseCase getTrialDaysUseCase) {
    // The argument list mirrors the presenter's constructor. A change to that constructor needs
    // matching fields, parameters and calls in this class.
    return new VariantTariffPresenter(view, logout, getTrialDaysUseCase);
  }
}
