/*
 * Builds an ArchivePresenter by passing a GetUtilizedDocuments, taken from its provider, to the
 * module's provideArchivePresenter method. Calling get resolves that dependency, and the static
 * provideArchivePresenter rejects a null result from the module.
 */
package ru.melsaro.mobilemercury.ui.archive;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.domains.utilized_documents.GetUtilizedDocuments;

public final class ArchiveModule_ProvideArchivePresenterFactory implements Factory<ArchivePresenter> {
  private final ArchiveModule module;

  private final Provider<GetUtilizedDocuments> getUtilizedDocumentsProvider;

  public ArchiveModule_ProvideArchivePresenterFactory(ArchiveModule module,
      Provider<GetUtilizedDocuments> getUtilizedDocumentsProvider) {
    this.module = module;
    this.getUtilizedDocumentsProvider = getUtilizedDocumentsProvider;
  }

  @Override
  public ArchivePresenter get() {
    // The use case is fetched from its provider on each call to get, before the module builds the
    // presenter.
    return provideArchivePresenter(module, getUtilizedDocumentsProvider.get());
  }

  public static ArchiveModule_ProvideArchivePresenterFactory create(ArchiveModule module,
      Provider<GetUtilizedDocuments> getUtilizedDocumentsProvider) {
    return new ArchiveModule_ProvideArchivePresenterFactory(module, getUtilizedDocumentsProvider);
  }

  public static ArchivePresenter provideArchivePresenter(ArchiveModule instance,
      GetUtilizedDocuments getUtilizedDocuments) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning.
    return Preconditions.checkNotNull(instance.provideArchivePresenter(getUtilizedDocuments),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
