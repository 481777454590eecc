/*
 * Builds SplashPresenter by passing seven dependencies to SplashModule.provideSplashPresenter: the
 * database, the network api, the auth, account, enterprise and application repositories, and a
 * Context. The constructor and create only store the module and the seven providers. get()
 * resolves all seven on every call and forwards them to the static provideSplashPresenter. That
 * method rejects a null presenter with a NullPointerException. The static method can also be
 * called with values already resolved, which skips the providers.
 */
package ru.melsaro.mobilemercury.ui.splash;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.application.ApplicationRepository;
import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.data.database.AppDatabase;
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class SplashModule_ProvideSplashPresenterFactory implements Factory<SplashPresenter> {
  private final SplashModule module;

  /**
   * One provider per parameter of the module method; each is held unresolved so every get()
   * fetches its value at call time.
   */
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  private final Provider<ApplicationRepository> appRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SplashModule_ProvideSplashPresenterFactory(SplashModule module,
      Provider<AppDatabase> databaseProvider, Provider<NetworkApi> apiProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<ApplicationRepository> appRepositoryProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashPresenter get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never asked and no presenter is built.
    return provideSplashPresenter(module, databaseProvider.get(), apiProvider.get(), authRepositoryProvider.get(), accountRepositoryProvider.get(), enterpriseRepositoryProvider.get(), appRepositoryProvider.get(), contextProvider.get());
  }

  public static SplashModule_ProvideSplashPresenterFactory create(SplashModule module,
      Provider<AppDatabase> databaseProvider, Provider<NetworkApi> apiProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<ApplicationRepository> appRepositoryProvider, Provider<Context> contextProvider) {
    return new SplashModule_ProvideSplashPresenterFactory(module, databaseProvider, apiProvider, authRepositoryProvider, accountRepositoryProvider, enterpriseRepositoryProvider, appRepositoryProvider, contextProvider);
  }

  public static SplashPresenter provideSplashPresenter(SplashModule instance, AppDatabase db,
      NetworkApi api, AuthRepository authRepository, AccountRepository accountRepository,
      EnterpriseRepository enterpriseRepository, ApplicationRepository appRepository,
      Context context) {
    // Every argument has a distinct type, so a change to the module method's parameter order
    // breaks compilation here instead of silently mixing values. A null from the module fails fast
    // with the message.
    return Preconditions.checkNotNull(instance.provideSplashPresenter(db, api, authRepository, accountRepository, enterpriseRepository, appRepository, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
