/*
 * Exposes NetworkModule.provideIsaApi as a Dagger Factory. Each get() reads SharedPreferences from
 * its provider and calls the module again; the Singleton scope on that method is applied by the
 * component that wraps this factory, not here. The static helper works from values already in hand
 * and turns a null result into a NullPointerException.
 */
package ru.melsaro.mobilemercury.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class NetworkModule_ProvideIsaApiFactory implements Factory<NetworkApi> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> prefProvider;

  public NetworkModule_ProvideIsaApiFactory(NetworkModule module,
      Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.prefProvider = prefProvider;
  }

  @Override
  public NetworkApi get() {
    return provideIsaApi(module, prefProvider.get());
  }

  public static NetworkModule_ProvideIsaApiFactory create(NetworkModule module,
      Provider<SharedPreferences> prefProvider) {
    return new NetworkModule_ProvideIsaApiFactory(module, prefProvider);
  }

  public static NetworkApi provideIsaApi(NetworkModule instance, SharedPreferences pref) {
    return Preconditions.checkNotNull(instance.provideIsaApi(pref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
