/*
 * Loads a page of utilized documents for the currently selected enterprise and turns them into
 * plain result objects. execute gets the selected enterprise first, then builds a request from its
 * guid plus the caller's date range and paging values. It fetches the documents with that request
 * and maps the response into Result and Item. An error from either repository ends the returned
 * Single with that error.
 */
package ru.melsaro.mobilemercury.domains.utilized_documents

import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import ru.melsaro.mobilemercury.data.utilized_documents.UtilizedDocument
import ru.melsaro.mobilemercury.data.utilized_documents.UtilizedDocumentsRepository
import ru.melsaro.mobilemercury.data.utilized_documents.UtilizedDocumentsRequest

class GetUtilizedDocuments @Inject constructor(
    private val enterpriseRepository: EnterpriseRepository,
    private val utilizedDocumentsRepository: UtilizedDocumentsRepository,
) {

    /**
     * flatMap waits for the enterprise before building the request, so a failed enterprise lookup
     * never calls the documents repository.
     */
    fun execute(param: Param): Single<Result> {
        return enterpriseRepository.getSelectedEnterprise()
                .flatMap { enterprise ->
                    val request = UtilizedDocumentsRequest(enterprise.guid, param.beginDate,
                            param.endDate, param.count, param.offSet)
                    utilizedDocumentsRepository.getUtilizedDocuments(request)
                }
                .map { rsp ->
                    Result().apply {
                        // Paging values come from the response, not from Param, so they show what
                        // the repository actually returned.
                        total = rsp.total
                        offSet = rsp.offSet
                        count = rsp.count
                        items = mapItem(rsp.utilizedDocuments)
                    }
                }
    }

    /**
     * Copies each document field for field and keeps the list order; an empty list gives an empty
     * list.
     */
    private fun mapItem(documents: List<UtilizedDocument>): List<Item> {
        return documents.map { doc ->
            Item().apply {
                productName = doc.productName
                dateOfProduction = doc.dateOfProduction
                expiryDate = doc.expiryDate
                volume = doc.volume
                dateOfExtinction = doc.dateOfExtinction
                processingDate = doc.processingDate
            }
        }
    }

    /**
     * The dates and paging values are passed to the request unchanged; nothing here checks them.
     */
    class Param(val beginDate: String, val endDate: String, val count: Int, val offSet: Int)

    /**
     * The defaults only hold until the map step in execute overwrites every field.
     */
    class Result(var total: Int = 0,
                 var offSet: Int = 0,
                 var count: Int = 0,
                 var items: List<Item> = emptyList())

    class Item(var productName: String = "",
               var dateOfProduction: String = "",
               var expiryDate: String = "",
               var volume: Double = 0.0,
               var dateOfExtinction: String = "",
               var processingDate: String = "")
}
