/*
 * Submits a batch of incoming volume entries to the vet-documents repository in one call and turns
 * each returned document status into a Result. Each Param is copied field by field into an
 * IncomingRequest. The response's documentList is then mapped in its own order, so the results
 * follow the response rather than the input list.
 */
package ru.melsaro.mobilemercury.domains.vet_documents

import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.vet_documents.IncomingRequest
import ru.melsaro.mobilemercury.data.vet_documents.VetDocumentsRepository

class MultiIncoming @Inject constructor(
    private val vetDocumentsRepository: VetDocumentsRepository
) {
    fun execute(params: List<Param>): Single<List<Result>> {
        return vetDocumentsRepository.multiIncoming(mapIncomingRequest(params))
            .map { response ->
            response.documentList.map {
                Result(it.documentUuid, it.success).apply {
                    // A null or empty notification or error keeps the empty-string default, so
                    // callers can check isEmpty() instead of handling null.
                    if (!it.notification.isNullOrEmpty()) {
                        notification = it.notification
                    }
                    if (!it.error.isNullOrEmpty()) {
                        error = it.error
                    }
                }
            }
        }
    }

    private fun mapIncomingRequest(params: List<Param>) = mutableListOf<IncomingRequest>().apply {
        params.forEach {
            add(IncomingRequest(it.uuid, it.volume, it.currentVolume))
        }
    }

    class Param(val uuid: String, val volume: Double, val currentVolume: Double)

    class Result(val uuid: String, val success: Boolean, var notification: String = "", var error: String = "")
}
