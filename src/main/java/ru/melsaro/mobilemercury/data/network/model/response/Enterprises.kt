/*
 * Gson-mapped response model for an enterprise, holding its name, address, id, enabled flag and
 * auto-acceptance time as a string.
 */
package ru.melsaro.mobilemercury.data.network.model.response

import com.google.gson.annotations.SerializedName

class Enterprises(
        @SerializedName("Name")
        val name: String,
        @SerializedName("Address")
        val address: String,
        @SerializedName("Id")
        val id: String,
        @SerializedName("Enabled")
        val enabled: Boolean,
        @SerializedName("AutoAcceptanceUtcTime")
        val autoAcceptanceUtcTime: String
)
