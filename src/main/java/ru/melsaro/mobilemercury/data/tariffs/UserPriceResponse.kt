/*
 * Gson reads the "Price" number into price, which is null when the reply omits it or sends null.
 */
package ru.melsaro.mobilemercury.data.tariffs

import com.google.gson.annotations.SerializedName

class UserPriceResponse (
    @SerializedName("Price")
    val price: Double?
)
