/*
 * Gson-mapped route point; JSON key RoutPointName maps to name and TransportType to type, and only
 * number may be null.
 */
package ru.melsaro.mobilemercury.data.network.model.response

import com.google.gson.annotations.SerializedName

class RoutePoint(
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("sqnId")
        val sqnId: Int,
        @SerializedName("RoutPointName")
        val name: String,
        @SerializedName("TransportType")
        val type: String,
        @SerializedName("Number")
        val number: String?
)
