/*
 * Builds ReportPresenter instances by passing a NetworkApi and Android SharedPreferences to
 * ReportModule.providePresenter. The constructor and create store the module and both providers
 * without resolving them. get resolves each provider once per call and routes the values through
 * the static providePresenter.
 */
package ru.melsaro.mobilemercury.ui.report;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class ReportModule_ProvidePresenterFactory
    implements Factory<ReportPresenter> {
  private final ReportModule module;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public ReportModule_ProvidePresenterFactory(ReportModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public ReportPresenter get() {
    // The API provider is asked before the preferences provider, following Java's left-to-right
    // argument order.
    return providePresenter(module, apiProvider.get(), prefProvider.get());
  }

  public static ReportModule_ProvidePresenterFactory create(ReportModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new ReportModule_ProvidePresenterFactory(module, apiProvider, prefProvider);
  }

  public static ReportPresenter providePresenter(ReportModule instance, NetworkApi api,
      SharedPreferences prefs) {
    // A null from the module throws NullPointerException with this message rather than being
    // returned.
    return Preconditions.checkNotNull(instance.providePresenter(api, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
