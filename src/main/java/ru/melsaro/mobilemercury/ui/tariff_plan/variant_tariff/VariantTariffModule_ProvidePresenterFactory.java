/*
 * Builds a VariantTariffPresenter from a NetworkApi, SharedPreferences and an AuthRepository
 * through VariantTariffModule.providePresenter. On every call, get reads the three providers in
 * that order and forwards the values to the static providePresenter. That method calls the module
 * and turns a null presenter into a NullPointerException. The static form also lets callers supply
 * ready values without providers.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class VariantTariffModule_ProvidePresenterFactory implements Factory<VariantTariffPresenter> {
  private final VariantTariffModule module;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public VariantTariffModule_ProvidePresenterFactory(VariantTariffModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public VariantTariffPresenter get() {
    // Nothing is cached, so a second get asks all three providers again and calls the module
    // again.
    return providePresenter(module, apiProvider.get(), prefProvider.get(), authRepositoryProvider.get());
  }

  public static VariantTariffModule_ProvidePresenterFactory create(VariantTariffModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new VariantTariffModule_ProvidePresenterFactory(module, apiProvider, prefProvider, authRepositoryProvider);
  }

  public static VariantTariffPresenter providePresenter(VariantTariffModule instance,
      NetworkApi api, SharedPreferences pref, AuthRepository authRepository) {
    // The null check applies only to the returned presenter. The three inputs are forwarded to the
    // module as given.
    return Preconditions.checkNotNull(instance.providePresenter(api, pref, authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
