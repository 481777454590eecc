/*
 * Gson-mapped body of a resolve reply, carrying back a list of document UUIDs.
 */
package ru.melsaro.mobilemercury.data.stock

import com.google.gson.annotations.SerializedName

class ResolveResponse(
        @SerializedName("DocumentUuidList") val documentUuid: List<String>
)
