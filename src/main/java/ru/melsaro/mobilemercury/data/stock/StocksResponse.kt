/*
 * Gson-mapped page of stock results: the Total number of entries, this page's Offset and Count,
 * and the Stock items returned.
 */
package ru.melsaro.mobilemercury.data.stock

import com.google.gson.annotations.SerializedName

class StocksResponse(
        @SerializedName("Total") val total: Int,
        @SerializedName("Offset") val offSet: Int,
        @SerializedName("Count") val count: Int,
        @SerializedName("StockEntries") val stockEntries: List<Stock>
)
