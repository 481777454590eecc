/*
 * Gson-mapped stock entry as listed in StocksResponse: identifiers, product name, volume, and
 * production and expiry dates kept as the server's raw strings.
 */
package ru.melsaro.mobilemercury.data.stock

import com.google.gson.annotations.SerializedName

class Stock(
        @SerializedName("Uuid") val uuid: String,
        @SerializedName("Number") val number: String,
        @SerializedName("ProductName") val productName: String,
        @SerializedName("Volume") val volume: Double,
        @SerializedName("DateOfProduction") val dateOfProduction: String,
        @SerializedName("ExpiryDate") val expiryDate: String
)
