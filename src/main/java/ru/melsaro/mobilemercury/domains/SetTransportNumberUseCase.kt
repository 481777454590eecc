/*
 * Sends the transport numbers for the route points of one item, identified by guid, to the server
 * with the stored token. Caller-supplied Params are converted to RoutePoint objects and wrapped
 * with the guid into the request. The response is reduced to completion or to a
 * ServerErrorException.
 */
package ru.melsaro.mobilemercury.domains

import android.content.SharedPreferences
import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.ParamsSetTransportNumber
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.data.network.model.response.RoutePoint
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class SetTransportNumberUseCase(
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {

    fun execute(
        guid: String,
        params: List<Params>
    ): Completable {
        val transportNumbers = ParamsSetTransportNumber(
            guid,
            createRoutePoints(params)
        )
        val request = Request(
            "2.0",
            transportNumbers,
            "12345"
        )
        return api.setTransportNumbers(
            pref.getString("token", ""),
            request
        ).flatMapCompletable {
            if (it.isSuccess) {
                Completable.complete()
            } else {
                // 2401: the session token is no longer valid
                if (it.error.code == 2401){
                    // The token is overwritten before the error is emitted, so code reacting to
                    // the error already sees the new value.
                    pref.edit().putString("token", "").apply()
                }
                Completable.error(ServerErrorException(it.error.code, it.error.message))
            }
        }
    }

    /**
     * Maps each entry positionally and keeps list order; an empty params list gives an empty route
     * list, and the request is still sent.
     */
    private fun createRoutePoints(params: List<Params>) = params.map {
        RoutePoint(
            it.uuid,
            it.sqn,
            it.name,
            it.type,
            it.number
        )
    }

    class Params(
        val uuid: String,
        val sqn: Int,
        val name: String,
        val type: String,
        val number: String
    )
}
