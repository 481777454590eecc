/*
 * Gson request body that pairs a vet document GUID with its route point list. It reuses the
 * RoutePoint response model for the outgoing list.
 */
package ru.melsaro.mobilemercury.data.network.model.request

import com.google.gson.annotations.SerializedName
import ru.melsaro.mobilemercury.data.network.model.response.RoutePoint

class ParamsSetTransportNumber(
    @SerializedName("VetDocumentGuid")
    val guid: String,
    @SerializedName("RoutePointList")
    val routes: List<RoutePoint>
)
