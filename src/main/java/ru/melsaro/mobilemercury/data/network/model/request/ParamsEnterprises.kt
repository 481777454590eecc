/*
 * Gson request body that turns auto-acceptance on or off for one enterprise id, with the UTC time
 * kept as a string.
 */
package ru.melsaro.mobilemercury.data.network.model.request

import com.google.gson.annotations.SerializedName

class ParamsEnterprises(

    @SerializedName("Id")
    val id: String,
    @SerializedName("Enabled")
    val enabled: Boolean,
    @SerializedName("AutoAcceptanceUtcTime")
    val autoAcceptanceUtcTime: String
)
