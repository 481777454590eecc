/*
 * Groups the vet documents of one shipment with its issue number and date, enterprise name and
 * transport details. Every field, including the list, may be null.
 */
package ru.melsaro.mobilemercury.data.vet_documents

import com.google.gson.annotations.SerializedName

class Waybill(
    @SerializedName("IssueNumber")
    val issueNumber: String?,
    @SerializedName("IssueDate")
    val issueDate: String?,
    @SerializedName("EnterpriseName")
    val enterpriseName: String?,
    @SerializedName("TransportType")
    val transportType: String?,
    @SerializedName("VehicleNumber")
    val vehicleNumber: String?,
    @SerializedName("VetDocuments")
    val vetDocuments: List<VetDocument>?
)
