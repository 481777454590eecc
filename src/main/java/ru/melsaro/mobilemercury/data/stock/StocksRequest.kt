/*
 * Gson-mapped query for one page of an enterprise's stock: a date range given as strings, plus
 * Count and OffSet for paging.
 */
package ru.melsaro.mobilemercury.data.stock

import com.google.gson.annotations.SerializedName

class StocksRequest(
        @SerializedName("EnterpriseGuid") val enterpriseGuid: String,
        @SerializedName("BeginDate") val beginDate: String,
        @SerializedName("EndDate") val endDate: String,
        @SerializedName("Count") val count: Int,
        @SerializedName("OffSet") val offSet: Int
)
