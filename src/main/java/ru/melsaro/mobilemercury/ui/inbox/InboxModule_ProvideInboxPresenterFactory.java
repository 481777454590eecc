/*
 * Creates an InboxPresenter for Dagger from five dependencies: the application Context,
 * SharedPreferences, and the account, vet document and enterprise repositories. The constructor or
 * create stores one provider per dependency alongside the module instance. get resolves every
 * provider and forwards the values to the static provideInboxPresenter, which calls the module's
 * provideInboxPresenter and turns a null result into an exception.
 */
package ru.melsaro.mobilemercury.ui.inbox;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.vet_documents.VetDocumentsRepository;

public final class InboxModule_ProvideInboxPresenterFactory implements Factory<InboxPresenter> {
  /**
   * Module whose provideInboxPresenter does the actual construction; the same instance serves
   * every get call.
   */
  private final InboxModule module;
  /**
   * Providers are kept instead of values, so each dependency is looked up only when get runs, not
   * when the factory is built.
   */
  private final Provider<Context> appContextProvider;
  private final Provider<SharedPreferences> prefProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<VetDocumentsRepository> vetDocumentsRepositoryProvider;
  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  public InboxModule_ProvideInboxPresenterFactory(
      InboxModule module,
      Provider<Context> appContextProvider,
      Provider<SharedPreferences> prefProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<VetDocumentsRepository> vetDocumentsRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.prefProvider = prefProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.vetDocumentsRepositoryProvider = vetDocumentsRepositoryProvider;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
  }

  @Override
  public InboxPresenter get() {
    // The five providers are queried in parameter order on each call, and the module method is
    // invoked again each time.
    return provideInboxPresenter(
        module,
        appContextProvider.get(),
        prefProvider.get(),
        accountRepositoryProvider.get(),
        vetDocumentsRepositoryProvider.get(),
        enterpriseRepositoryProvider.get());
  }

  public static InboxModule_ProvideInboxPresenterFactory create(
      InboxModule module,
      Provider<Context> appContextProvider,
      Provider<SharedPreferences> prefProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<VetDocumentsRepository> vetDocumentsRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider) {
    // Argument order here must match the constructor's parameter order, since all five providers
    // share no type that would catch a swap between the three repositories.
    return new InboxModule_ProvideInboxPresenterFactory(
        module,
        appContextProvider,
        prefProvider,
        accountRepositoryProvider,
        vetDocumentsRepositoryProvider,
        enterpriseRepositoryProvider);
  }

  /** Proxies {@link InboxModule#provideInboxPresenter(Context, SharedPreferences, AccountRepository, VetDocumentsRepository, EnterpriseRepository)}. */
  public static InboxPresenter provideInboxPresenter(
      InboxModule instance,
      Context appContext,
      SharedPreferences pref,
      AccountRepository accountRepository,
      VetDocumentsRepository vetDocumentsRepository,
      EnterpriseRepository enterpriseRepository) {
    // The module method is not marked @Nullable, so a null return throws a NullPointerException
    // with the message below instead of reaching the fragment.
    return Preconditions.checkNotNull(
        instance.provideInboxPresenter(
            appContext, pref, accountRepository, vetDocumentsRepository, enterpriseRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
