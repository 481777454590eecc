/*
 * Gson-mapped tariff offer with its code, display name, cost and a list of option strings.
 */
package ru.melsaro.mobilemercury.data.tariffs

import com.google.gson.annotations.SerializedName

class Tariff(
        @SerializedName("Code") val code: String,
        @SerializedName("Name") val name: String,
        @SerializedName("Cost") val cost: Double,
        @SerializedName("Options") val options: List<String>
)
