/*
 * Builds a ConnectPresenter by passing an AccountRepository, an EnterpriseRepository and an
 * OrganizationRepository, each from its own provider, to the module's providePresenter method. The
 * constructor and create only store the module and the three providers, and the repositories are
 * resolved only when get is called. The static providePresenter performs the module call and
 * rejects a null result, so get either returns a presenter or throws.
 */
package ru.melsaro.mobilemercury.ui.connect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.organization.OrganizationRepository;

public final class ConnectModule_ProvidePresenterFactory implements Factory<ConnectPresenter> {
  private final ConnectModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  public ConnectModule_ProvidePresenterFactory(ConnectModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
  }

  @Override
  public ConnectPresenter get() {
    // The three repositories are fetched on every get, in the module method's parameter order:
    // account, then enterprise, then organization. Reordering these arguments would pass the wrong
    // repository type and fail to compile.
    return providePresenter(module, accountRepositoryProvider.get(), enterpriseRepositoryProvider.get(), organizationRepositoryProvider.get());
  }

  public static ConnectModule_ProvidePresenterFactory create(ConnectModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider) {
    return new ConnectModule_ProvidePresenterFactory(module, accountRepositoryProvider, enterpriseRepositoryProvider, organizationRepositoryProvider);
  }

  public static ConnectPresenter providePresenter(ConnectModule instance,
      AccountRepository accountRepository, EnterpriseRepository enterpriseRepository,
      OrganizationRepository organizationRepository) {
    // A null from the module makes checkNotNull throw a NullPointerException carrying this
    // message, instead of returning null to the caller.
    return Preconditions.checkNotNull(instance.providePresenter(accountRepository, enterpriseRepository, organizationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
