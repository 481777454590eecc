/*
 * Provides the archive screen's use case and presenter. The view is passed into the module's
 * constructor, so each activity needs its own module and component. Both providers are scoped, so
 * one component gives one presenter and one use case.
 */
package ru.melsaro.mobilemercury.ui.archive

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import ru.melsaro.mobilemercury.data.utilized_documents.UtilizedDocumentsRepository
import ru.melsaro.mobilemercury.domains.utilized_documents.GetUtilizedDocuments

@Module
class ArchiveModule(private val view: ArchiveView) {

    /**
     * Combines the enterprise and utilized-documents repositories into the use case that the
     * presenter loads from.
     */
    @Provides
    @ArchiveScreen
    fun provideDocumentUtilizedDomain(enterpriseRepository: EnterpriseRepository,
                                      utilizedDocumentsRepository: UtilizedDocumentsRepository)
            = GetUtilizedDocuments(enterpriseRepository, utilizedDocumentsRepository)

    /**
     * Scoped, so repeated injections within one component return the same presenter, which holds
     * the view given to this module.
     */
    @Provides
    @ArchiveScreen
    fun provideArchivePresenter(getUtilizedDocuments: GetUtilizedDocuments)
            = ArchivePresenter(view, getUtilizedDocuments)
}
