/*
 * Provides the InfoPresenter for the info tab by resolving a NetworkApi and SharedPreferences from
 * their providers and passing both to the module's providePresenter. get performs the lookups,
 * while the static providePresenter accepts values directly and throws if the module yields null.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.info_tab;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class InfoModule_ProvidePresenterFactory implements Factory<InfoPresenter> {
  private final InfoModule module;
  private final Provider<NetworkApi> apiProvider;
  private final Provider<SharedPreferences> prefProvider;

  public InfoModule_ProvidePresenterFactory(
      InfoModule module,
      Provider<NetworkApi> apiProvider,
      Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public InfoPresenter get() {
    // Providers are resolved only here, at request time, so neither the API nor the preferences is
    // obtained when the factory is created.
    return providePresenter(module, apiProvider.get(), prefProvider.get());
  }

  public static InfoModule_ProvidePresenterFactory create(
      InfoModule module, Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new InfoModule_ProvidePresenterFactory(module, apiProvider, prefProvider);
  }

  /** Proxies {@link InfoModule#providePresenter(NetworkApi, SharedPreferences)}. */
  public static InfoPresenter providePresenter(
      InfoModule instance, NetworkApi api, SharedPreferences pref) {
    // Guarantees callers of get a non-null presenter, because the module method carries no
    // @Nullable.
    return Preconditions.checkNotNull(
        instance.providePresenter(api, pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
