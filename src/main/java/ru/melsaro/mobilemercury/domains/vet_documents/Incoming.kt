/*
 * Submits an incoming acceptance for one vet document, sending its uuid with the volume and the
 * current volume, and turns the repository response into a Result.
 */
package ru.melsaro.mobilemercury.domains.vet_documents

import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.vet_documents.IncomingRequest
import ru.melsaro.mobilemercury.data.vet_documents.VetDocumentsRepository

class Incoming @Inject constructor(
        private val vetDocumentsRepository: VetDocumentsRepository
) {

    fun execute(param: Param): Single<Result> = vetDocumentsRepository.incoming(
            incomingRequest = IncomingRequest(
                    documentUuid  = param.uuid,
                    volume        = param.volume,
                    currentVolume = param.currentVolume
            )).map {
        Result(
                uuid    = it.documentUuid,
                success = it.success
        ).apply {
            // notification and error are copied only when non-empty, so a null value keeps the
            // empty-string default and callers need to check only for emptiness.
            if (!it.notification.isNullOrEmpty())
                notification = it.notification

            if (!it.error.isNullOrEmpty())
                error = it.error
        }
    }

    class Param(
            val uuid: String,
            val volume: Double,
            val currentVolume: Double
    )

    class Result(
            val uuid: String,
            val success: Boolean,
            var notification: String = "",
            var error: String = ""
    )
}
