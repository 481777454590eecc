/*
 * Sends vet-document calls through NetworkApi: listing confirmed waybills, processing one incoming
 * document and processing a batch. Each method wraps its payload in a Request envelope built from
 * the same literals. It passes the token stored under "token" in SharedPreferences, or an empty
 * string if none is stored, and unwraps a successful reply to its data. A failed reply becomes a
 * ServerErrorException with the server's code and message.
 */
package ru.melsaro.mobilemercury.data.vet_documents

import android.content.SharedPreferences
import io.reactivex.Single
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import javax.inject.Inject

class VetDocumentsRepository @Inject constructor(
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {
    fun confirmed(confirmedRequest: ConfirmedRequest): Single<ConfirmedResponse> {
        val request = Request("2.0", confirmedRequest, "123")
        return api.confirmedDocuments(pref.getString("token", ""), request)
            .flatMap { response ->
                if ((response.isSuccess)) {
                    Single.just(response.data)
                } else {
                    // Code 2401 blanks the saved token before the error is emitted, so later calls
                    // in this class send an empty token. Other codes leave the token as it is.
                    if (response.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error(
                        ServerErrorException(
                            response.error.code,
                            response.error.message
                        )
                    )
                }
            }
    }

    /**
     * Processes a single document. The result is the IncomingResponse for that document, or an
     * error when the envelope reports failure.
     */
    fun incoming(incomingRequest: IncomingRequest): Single<IncomingResponse> {
        val request = Request("2.0", incomingRequest, "123")
        return api.incomingConsignment(pref.getString("token", ""), request)
            .flatMap { response ->
                if ((response.isSuccess)) {
                    Single.just(response.data)
                } else {
                    if (response.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error(
                        ServerErrorException(
                            response.error.code,
                            response.error.message
                        )
                    )
                }
            }
    }

    /**
     * Sends the whole list as one request body. A single failure flag on the reply fails the batch
     * as a whole, with no partial results. On success, the results for each document come back in
     * DocumentList.
     */
    fun multiIncoming(multiIncoming: List<IncomingRequest>): Single<MultiIncomingResponse> {
        val request = Request("2.0", multiIncoming, "123")
        return api.multipleIncoming(pref.getString("token", ""), request)
            .flatMap { response ->
                if ((response.isSuccess)) {
                    Single.just(response.data)
                } else {
                    if (response.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error(
                        ServerErrorException(
                            response.error.code,
                            response.error.message
                        )
                    )
                }
            }
    }
}
