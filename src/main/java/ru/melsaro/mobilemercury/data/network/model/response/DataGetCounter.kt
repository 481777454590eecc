/*
 * Gson response with the remaining document and day counts, each paired with an infinite flag,
 * plus a trial flag.
 */
package ru.melsaro.mobilemercury.data.network.model.response

import com.google.gson.annotations.SerializedName

class DataGetCounter(
    @SerializedName("IsTrial")
    val isTrial: Boolean,
    @SerializedName("InfiniteVsds")
    val infiniteVsds: Boolean,
    @SerializedName("InfiniteDays")
    val infiniteDays: Boolean,
    @SerializedName("VsdsLeft")
    val vsdsLeft: Int,
    @SerializedName("DaysLeft")
    val daysLeft: Int
)
