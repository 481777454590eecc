/*
 * Produces a SupportPresenter by asking the provider for a NetworkApi and handing it to the
 * SupportModule's provideSupportPresenter. Each get() repeats both steps, so any sharing of the
 * presenter or the api is left to the module and the provider.
 */
package ru.melsaro.mobilemercury.ui.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class SupportModule_ProvideSupportPresenterFactory implements Factory<SupportPresenter> {
  private final SupportModule module;

  private final Provider<NetworkApi> apiProvider;

  public SupportModule_ProvideSupportPresenterFactory(SupportModule module,
      Provider<NetworkApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SupportPresenter get() {
    return provideSupportPresenter(module, apiProvider.get());
  }

  public static SupportModule_ProvideSupportPresenterFactory create(SupportModule module,
      Provider<NetworkApi> apiProvider) {
    return new SupportModule_ProvideSupportPresenterFactory(module, apiProvider);
  }

  public static SupportPresenter provideSupportPresenter(SupportModule instance, NetworkApi api) {
    // A null from the module makes checkNotNull throw a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideSupportPresenter(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
