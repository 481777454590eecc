/*
 * Gson-mapped tariff group; the same object is sent back as the payload of
 * TariffsRepository.getTariffs.
 */
package ru.melsaro.mobilemercury.data.tariffs

import com.google.gson.annotations.SerializedName

class TariffGroup(
        @SerializedName("Code") val code: String,
        @SerializedName("Name") val name: String,
        @SerializedName("PurchasableUsers") val purchasableUsers: Boolean
)
