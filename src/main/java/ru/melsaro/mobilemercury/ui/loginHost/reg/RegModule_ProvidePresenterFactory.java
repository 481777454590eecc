/*
 * Creates a RegPresenter by delegating to RegModule's providePresenter with the account,
 * enterprise and auth repositories plus an Android Context, each resolved from its provider only
 * when get() runs. The static providePresenter performs the module call and rejects a null result
 * with a descriptive message, so a module returning null fails at the point of injection. create
 * mirrors the constructor and likewise stores references without resolving anything.
 */
package ru.melsaro.mobilemercury.ui.loginHost.reg;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;

public final class RegModule_ProvidePresenterFactory implements Factory<RegPresenter> {
  /**
   * The module whose method builds the presenter; this factory supplies only the dependency
   * lookups and the null check.
   */
  private final RegModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  public RegModule_ProvidePresenterFactory(
      RegModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegPresenter get() {
    // Repositories are passed in account, enterprise, auth order to match RegModule's parameter
    // list. That order differs from LoginModule's, where auth comes before account, so argument
    // lists cannot be copied between the two factories.
    return providePresenter(module, accountRepositoryProvider.get(), enterpriseRepositoryProvider.get(), authRepositoryProvider.get(), contextProvider.get());
  }

  public static RegModule_ProvidePresenterFactory create(
      RegModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    return new RegModule_ProvidePresenterFactory(module, accountRepositoryProvider, enterpriseRepositoryProvider, authRepositoryProvider, contextProvider);
  }

  public static RegPresenter providePresenter(
      RegModule instance,
      AccountRepository accountRepository,
      EnterpriseRepository enterpriseRepository,
      AuthRepository authRepository,
      Context context) {
    return Preconditions.checkNotNull(
        instance.providePresenter(accountRepository, enterpriseRepository, authRepository, context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
