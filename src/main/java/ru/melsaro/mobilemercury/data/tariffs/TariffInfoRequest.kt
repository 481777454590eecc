/*
 * Gson-mapped query for one tariff by code, with an optional promo key.
 */
package ru.melsaro.mobilemercury.data.tariffs

import com.google.gson.annotations.SerializedName

class TariffInfoRequest(
    @SerializedName("Code") val code: String,
    @SerializedName("PromoKey") val promo: String = ""
)
