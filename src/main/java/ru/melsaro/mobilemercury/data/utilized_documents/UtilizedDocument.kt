/*
 * Holds one utilized document entry as Gson reads it from JSON. The production, expiry, extinction
 * and processing dates stay as raw strings, and the volume is a double.
 */
package ru.melsaro.mobilemercury.data.utilized_documents

import com.google.gson.annotations.SerializedName

class UtilizedDocument(
    @SerializedName("ProductName")
    val productName: String,
    @SerializedName("DateOfProduction")
    val dateOfProduction: String,
    @SerializedName("ExpiryDate")
    val expiryDate: String,
    @SerializedName("Volume")
    val volume: Double,
    @SerializedName("DateOfExtinction")
    val dateOfExtinction: String,
    @SerializedName("ProcessingDate")
    val processingDate: String
)
