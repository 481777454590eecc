/*
 * Gson-mapped details for one tariff code. Price, PromoError and SavedPromoKey are nullable, while
 * TariffPrice and IsVisiblePromoKey are declared non-null.
 */
package ru.melsaro.mobilemercury.data.tariffs

import com.google.gson.annotations.SerializedName

class TariffInfo(
    @SerializedName("Code") val code: String,
    @SerializedName("TariffPrice") val tariffPrice: Double,
    @SerializedName("Price") val price: Double?,
    @SerializedName("TariffName") val name: String,
    @SerializedName("PromoError") val promoError: String?,
    @SerializedName("SavedPromoKey") val promoSaved: String?,
    @SerializedName("IsVisiblePromoKey") val isVisiblePromo: Boolean
)
