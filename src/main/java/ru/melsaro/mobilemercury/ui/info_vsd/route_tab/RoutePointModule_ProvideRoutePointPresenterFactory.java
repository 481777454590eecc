/*
 * Supplies RoutePointPresenter instances by pulling a NetworkApi and a SharedPreferences from
 * their providers on every get() call and passing them to the module's provideRoutePointPresenter
 * method. The static provideRoutePointPresenter wraps that module call in a null check, so a
 * module method that returns null fails here with a descriptive message and no null presenter is
 * handed on.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.route_tab;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class RoutePointModule_ProvideRoutePointPresenterFactory implements Factory<RoutePointPresenter> {
  private final RoutePointModule module;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public RoutePointModule_ProvideRoutePointPresenterFactory(
      RoutePointModule module,
      Provider<NetworkApi> apiProvider,
      Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public RoutePointPresenter get() {
    // Each call asks both providers again, so whether the presenter shares its NetworkApi and
    // preferences with other objects depends only on how those providers are scoped.
    return provideRoutePointPresenter(module, apiProvider.get(), prefProvider.get());
  }

  public static RoutePointModule_ProvideRoutePointPresenterFactory create(
      RoutePointModule module,
      Provider<NetworkApi> apiProvider,
      Provider<SharedPreferences> prefProvider) {
    return new RoutePointModule_ProvideRoutePointPresenterFactory(module, apiProvider, prefProvider);
  }

  public static RoutePointPresenter provideRoutePointPresenter(
      RoutePointModule instance,
      NetworkApi api,
      SharedPreferences pref) {
    return Preconditions.checkNotNull(
        instance.provideRoutePointPresenter(api, pref), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
