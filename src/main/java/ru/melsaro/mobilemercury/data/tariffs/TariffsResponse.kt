/*
 * Gson fills this from a reply whose "Tariffs" array becomes a list of Tariff.
 */
package ru.melsaro.mobilemercury.data.tariffs

import com.google.gson.annotations.SerializedName

class TariffsResponse (
    @SerializedName("Tariffs")
    val tariffs: List<Tariff>
)
