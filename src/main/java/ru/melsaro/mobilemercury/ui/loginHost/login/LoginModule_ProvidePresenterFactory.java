/*
 * Builds a LoginPresenter through LoginModule's providePresenter method. It resolves six
 * dependencies, the organization, auth, account, enterprise and application repositories plus an
 * Android Context, from their providers each time get() runs. The constructor and create only
 * store the module and the providers, and no provider is touched until get(). The static
 * providePresenter lets a caller that already holds the dependencies invoke the module directly
 * under the same null check.
 */
package ru.melsaro.mobilemercury.ui.loginHost.login;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.application.ApplicationRepository;
import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.organization.OrganizationRepository;

public final class LoginModule_ProvidePresenterFactory implements Factory<LoginPresenter> {
  /**
   * The module whose providePresenter does the actual construction; this factory adds only
   * dependency lookup and the null check.
   */
  private final LoginModule module;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApplicationRepository> applicationRepositoryProvider;

  public LoginModule_ProvidePresenterFactory(
      LoginModule module,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ApplicationRepository> applicationRepositoryProvider) {
    this.module = module;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
    this.contextProvider = contextProvider;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // Providers are queried in the module method's parameter order, so any work a provider does
    // happens in that sequence; every get() calls the module anew and returns whatever that call
    // yields.
    return providePresenter(module, organizationRepositoryProvider.get(), authRepositoryProvider.get(), accountRepositoryProvider.get(), enterpriseRepositoryProvider.get(), contextProvider.get(), applicationRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it likewise resolves nothing.
   */
  public static LoginModule_ProvidePresenterFactory create(
      LoginModule module,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ApplicationRepository> applicationRepositoryProvider) {
    return new LoginModule_ProvidePresenterFactory(module, organizationRepositoryProvider, authRepositoryProvider, accountRepositoryProvider, enterpriseRepositoryProvider, contextProvider, applicationRepositoryProvider);
  }

  public static LoginPresenter providePresenter(
      LoginModule instance,
      OrganizationRepository organizationRepository,
      AuthRepository authRepository,
      AccountRepository accountRepository,
      EnterpriseRepository enterpriseRepository,
      Context context,
      ApplicationRepository applicationRepository) {
    // A null from the module method becomes an immediate failure carrying this message, which
    // keeps a null presenter from ever reaching the fragment.
    return Preconditions.checkNotNull(
        instance.providePresenter(organizationRepository, authRepository, accountRepository, enterpriseRepository, context, applicationRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
