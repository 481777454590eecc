/*
 * Models one vet document inside a Waybill as Gson reads it. Every field is nullable, so a missing
 * JSON key leaves null and readers must handle that. Dates stay as raw strings.
 */
package ru.melsaro.mobilemercury.data.vet_documents

import com.google.gson.annotations.SerializedName

class VetDocument(
    @SerializedName("Uuid")
    val uuid: String?,
    @SerializedName("ProductName")
    val productName: String?,
    @SerializedName("Volume")
    val volume: Double?,
    @SerializedName("DateOfProduction")
    val dateOfProduction: String?,
    @SerializedName("ExpiryDate")
    val expiryDate: String?,
    @SerializedName("TransportStorageType")
    val transportStorageType: String?,
    @SerializedName("ResearchResult")
    val researchResult: String?,
    @SerializedName("IsFillTransportNumbers")
    val isFillTransportNumber: Boolean?,
    @SerializedName("ProcessingDate")
    val processingDate: String?
)
