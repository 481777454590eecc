/*
 * Gson response describing the tariff: its name and status, trial and external billing flags, and
 * the remaining documents and days, each with an infinite flag. It repeats the DataGetCounter
 * fields and adds the rest.
 */
package ru.melsaro.mobilemercury.data.network.model.response

import com.google.gson.annotations.SerializedName

class DataGetInfo(
    @SerializedName("IsTrial")
    val isTrial: Boolean,
    @SerializedName("IsExternalBilling")
    val isExternalBilling: Boolean,
    @SerializedName("TariffName")
    val tariffName: String,
    @SerializedName("InfiniteVsds")
    val infiniteVsds: Boolean,
    @SerializedName("InfiniteDays")
    val infiniteDays: Boolean,
    @SerializedName("DaysLeft")
    val daysLeft: Int,
    @SerializedName("VsdsLeft")
    val vsdsLeft: Int,
    @SerializedName("Status")
    val status: String
)
