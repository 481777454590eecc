/*
 * Builds SettingsPresenter through SettingsModule.provideSettingsPresenter. The constructor and
 * create only store the module and two providers. get() pulls a NetworkApi and a SharedPreferences
 * on each call and passes them, with the module, to the static provideSettingsPresenter. If the
 * module returns null, that method throws a NullPointerException with the fixed message.
 */
package ru.melsaro.mobilemercury.ui.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class SettingsModule_ProvideSettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final SettingsModule module;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public SettingsModule_ProvideSettingsPresenterFactory(SettingsModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Both providers are asked again on every get(), so whether presenters share the api and
    // preferences depends on what those providers return.
    return provideSettingsPresenter(module, apiProvider.get(), prefProvider.get());
  }

  public static SettingsModule_ProvideSettingsPresenterFactory create(SettingsModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new SettingsModule_ProvideSettingsPresenterFactory(module, apiProvider, prefProvider);
  }

  public static SettingsPresenter provideSettingsPresenter(SettingsModule instance,
      NetworkApi api, SharedPreferences pref) {
    return Preconditions.checkNotNull(instance.provideSettingsPresenter(api, pref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
