/*
 * Creates the GetUtilizedDocuments use case by handing an EnterpriseRepository and a
 * UtilizedDocumentsRepository, each taken from its own provider, to the module's
 * provideDocumentUtilizedDomain. Because a Dagger Factory is also a Provider, this factory can be
 * the GetUtilizedDocuments provider that the archive presenter factory takes.
 */
package ru.melsaro.mobilemercury.ui.archive;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.utilized_documents.UtilizedDocumentsRepository;
import ru.melsaro.mobilemercury.domains.utilized_documents.GetUtilizedDocuments;

public final class ArchiveModule_ProvideDocumentUtilizedDomainFactory implements Factory<GetUtilizedDocuments> {
  private final ArchiveModule module;

  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  private final Provider<UtilizedDocumentsRepository> utilizedDocumentsRepositoryProvider;

  public ArchiveModule_ProvideDocumentUtilizedDomainFactory(ArchiveModule module,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<UtilizedDocumentsRepository> utilizedDocumentsRepositoryProvider) {
    this.module = module;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
    this.utilizedDocumentsRepositoryProvider = utilizedDocumentsRepositoryProvider;
  }

  @Override
  public GetUtilizedDocuments get() {
    // The enterprise repository is fetched before the utilized-documents repository, matching the
    // module method's parameter order. Both are fetched again on every call.
    return provideDocumentUtilizedDomain(module, enterpriseRepositoryProvider.get(), utilizedDocumentsRepositoryProvider.get());
  }

  public static ArchiveModule_ProvideDocumentUtilizedDomainFactory create(ArchiveModule module,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<UtilizedDocumentsRepository> utilizedDocumentsRepositoryProvider) {
    return new ArchiveModule_ProvideDocumentUtilizedDomainFactory(module, enterpriseRepositoryProvider, utilizedDocumentsRepositoryProvider);
  }

  public static GetUtilizedDocuments provideDocumentUtilizedDomain(ArchiveModule instance,
      EnterpriseRepository enterpriseRepository,
      UtilizedDocumentsRepository utilizedDocumentsRepository) {
    // A null from the module makes this throw a NullPointerException with the given message, so
    // callers never receive a null use case.
    return Preconditions.checkNotNull(instance.provideDocumentUtilizedDomain(enterpriseRepository, utilizedDocumentsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
