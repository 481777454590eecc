/*
 * Builds RestorePresenter instances through RestoreModule.providePresenter. The constructor and
 * create store the AuthRepository provider without resolving it, and get resolves it anew on each
 * call before delegating to the static providePresenter.
 */
package ru.melsaro.mobilemercury.ui.loginHost.restore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.auth.AuthRepository;

public final class RestoreModule_ProvidePresenterFactory
    implements Factory<RestorePresenter> {
  private final RestoreModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public RestoreModule_ProvidePresenterFactory(RestoreModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RestorePresenter get() {
    return providePresenter(module, authRepositoryProvider.get());
  }

  public static RestoreModule_ProvidePresenterFactory create(RestoreModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new RestoreModule_ProvidePresenterFactory(module, authRepositoryProvider);
  }

  public static RestorePresenter providePresenter(RestoreModule instance,
      AuthRepository authRepository) {
    // A null from the module method raises NullPointerException here with this message, so callers
    // of get never receive null.
    return Preconditions.checkNotNull(instance.providePresenter(authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
