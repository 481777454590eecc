/*
 * Gson response with route points, a flag for whether transport numbers are filled, and an access
 * token.
 */
package ru.melsaro.mobilemercury.data.network.model.response

import com.google.gson.annotations.SerializedName

class DataRoutePoint(
    @SerializedName("IsFillTransportNumbers")
    val isFillTransportNumber: Boolean,
    @SerializedName("RoutePointList")
    val routePoints: List<RoutePoint>,
    @SerializedName("AccessToken")
    val accessToken: String
)
