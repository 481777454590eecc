/*
 * Fetches utilized documents through NetworkApi. It wraps the caller's query in a Request envelope
 * and sends the token stored under "token" in SharedPreferences, or an empty string if none is
 * stored. A successful reply is unwrapped to its data. A failed one becomes a ServerErrorException
 * with the server's code and message.
 */
package ru.melsaro.mobilemercury.data.utilized_documents

import android.content.SharedPreferences
import io.reactivex.Single
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import javax.inject.Inject

class UtilizedDocumentsRepository @Inject constructor(
    private val api: NetworkApi,
    private val pref: SharedPreferences
){
    fun getUtilizedDocuments(documentsRequest: UtilizedDocumentsRequest): Single<UtilizedDocumentsResponse> {
        val request = Request("2.0",documentsRequest,"123")
        return api.documentUtilizes(pref.getString("token",""),request)
            .flatMap { response ->
                if ((response.isSuccess)){
                    Single.just(response.data)
                } else {
                    if (response.error.code == 2401){
                        // Error code 2401 blanks the saved token before the error is emitted, so
                        // later calls send an empty token.
                        pref.edit().putString("token","").apply()
                    }
                    Single.error(ServerErrorException(response.error.code,response.error.message))
                }
            }
    }
}
