/*
 * Wraps the waybill list that Gson reads from a confirmed-documents reply.
 */
package ru.melsaro.mobilemercury.data.vet_documents

import com.google.gson.annotations.SerializedName

class ConfirmedResponse(
    @SerializedName("Waybills")
    val waybills: List<Waybill>
)
