/*
 * Builds a ControlDatePresenter for Dagger by resolving a NetworkApi and SharedPreferences from
 * providers and passing them to the module's providePresenter. get delegates to the static
 * providePresenter, which can also be called with dependencies already in hand and rejects a null
 * result.
 */
package ru.melsaro.mobilemercury.ui.control_date;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class ControlDateModule_ProvidePresenterFactory
    implements Factory<ControlDatePresenter> {
  private final ControlDateModule module;
  private final Provider<NetworkApi> apiProvider;
  private final Provider<SharedPreferences> prefProvider;

  public ControlDateModule_ProvidePresenterFactory(
      ControlDateModule module,
      Provider<NetworkApi> apiProvider,
      Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public ControlDatePresenter get() {
    // Both providers are resolved on every get call, in argument order: the API first, then the
    // preferences.
    return providePresenter(module, apiProvider.get(), prefProvider.get());
  }

  public static ControlDateModule_ProvidePresenterFactory create(
      ControlDateModule module,
      Provider<NetworkApi> apiProvider,
      Provider<SharedPreferences> prefProvider) {
    // Takes the same arguments as the constructor and only wraps them; no provider is queried
    // until get runs.
    return new ControlDateModule_ProvidePresenterFactory(module, apiProvider, prefProvider);
  }

  /** Proxies {@link ControlDateModule#providePresenter(NetworkApi, SharedPreferences)}. */
  public static ControlDatePresenter providePresenter(
      ControlDateModule instance, NetworkApi api, SharedPreferences pref) {
    // A null from the module raises a NullPointerException with this message, so a missing
    // presenter fails here rather than later in the activity.
    return Preconditions.checkNotNull(
        instance.providePresenter(api, pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
