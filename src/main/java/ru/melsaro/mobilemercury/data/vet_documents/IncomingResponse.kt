/*
 * Reports the outcome of an incoming call for one document: a Success flag, which stays mutable,
 * plus optional notification and error text.
 */
package ru.melsaro.mobilemercury.data.vet_documents

import com.google.gson.annotations.SerializedName

class IncomingResponse(
    @SerializedName("DocumentUuid")
    val documentUuid: String,
    @SerializedName("Success")
    var success: Boolean,
    @SerializedName("Notification")
    val notification: String?,
    @SerializedName("ErrorMessage")
    val error: String?
)
