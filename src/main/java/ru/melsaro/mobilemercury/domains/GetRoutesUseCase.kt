/*
 * Fetches the route points for one guid and converts them into a Params holding a transport-number
 * flag and a list of Route rows. execute sends the request with the stored token and unwraps a
 * success response. A failed response becomes ServerErrorException. map then builds the result,
 * keeping defaults wherever the server sent no value.
 */
package ru.melsaro.mobilemercury.domains

import android.content.SharedPreferences

import io.reactivex.Single

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.ParamsAddInfoVsd
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.data.network.model.response.DataRoutePoint
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class GetRoutesUseCase(
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {
    fun execute(guid: String): Single<Params> {
        val requestBody = Request("2.0", ParamsAddInfoVsd(guid), "1231")
        return api.getRoutePoints(pref.getString("token", ""), requestBody)
            .flatMap {
                if (it.isSuccess) Single.just(it.data) else {
                    // Error 2401 drops the stored token
                    if (it.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error(ServerErrorException(it.error.code, it.error.message))
                }
            }
            .map { map(it) }
    }

    /**
     * isFillTransportNumber is always copied. routes stays empty when routePoints is null or
     * empty, so callers never receive a null list.
     */
    private fun map(data: DataRoutePoint): Params {
        return Params().apply {
            isFillTransportNumber = data.isFillTransportNumber
            if (!data.routePoints.isNullOrEmpty()) {
                routes = data.routePoints.map {
                    Route().apply {
                        // uuid, name and type are only checked for emptiness, so this code treats
                        // them as non-null. number is also checked for null.
                        if (it.uuid.isNotEmpty()) uuid = it.uuid
                        // sqn is copied even when it is 0, so 0 from the server is the same as the
                        // default.
                        sqn = it.sqnId
                        if (it.name.isNotEmpty()) name = it.name
                        if (it.type.isNotEmpty()) type = it.type
                        if (!it.number.isNullOrEmpty()) number = it.number
                    }
                }
            }
        }
    }

    /**
     * As an inner class, each Params keeps a reference to its GetRoutesUseCase and can only be
     * created through an instance, as map does.
     */
    inner class Params(
        var isFillTransportNumber: Boolean = true,
        var routes: List<Route> = emptyList()
    )

    /**
     * Route is a nested class, not an inner class, so it can be created without a use case
     * instance; every field has a non-null default.
     */
    class Route(
        var uuid: String = "",
        var sqn: Int = 0,
        var name: String = "",
        var type: String = "",
        var number: String = ""
    )
}
