/*
 * Builds the LabResearchPresenter for the research tab. It holds the module plus providers for
 * NetworkApi and SharedPreferences; get resolves both and calls the static providePresenter, which
 * delegates to the module and throws a NullPointerException if the module returns null.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.research_tab;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class LabResearchModule_ProvidePresenterFactory
    implements Factory<LabResearchPresenter> {
  private final LabResearchModule module;
  private final Provider<NetworkApi> apiProvider;
  private final Provider<SharedPreferences> prefProvider;

  public LabResearchModule_ProvidePresenterFactory(
      LabResearchModule module,
      Provider<NetworkApi> apiProvider,
      Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public LabResearchPresenter get() {
    // The API is resolved before the preferences, and both are fetched afresh on each call.
    return providePresenter(module, apiProvider.get(), prefProvider.get());
  }

  public static LabResearchModule_ProvidePresenterFactory create(
      LabResearchModule module,
      Provider<NetworkApi> apiProvider,
      Provider<SharedPreferences> prefProvider) {
    // Same arguments as the constructor, wrapped without querying any provider.
    return new LabResearchModule_ProvidePresenterFactory(module, apiProvider, prefProvider);
  }

  /** Proxies {@link LabResearchModule#providePresenter(NetworkApi, SharedPreferences)}. */
  public static LabResearchPresenter providePresenter(
      LabResearchModule instance, NetworkApi api, SharedPreferences pref) {
    // Checked because the module's method lacks @Nullable, letting callers of get rely on a
    // non-null presenter.
    return Preconditions.checkNotNull(
        instance.providePresenter(api, pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
