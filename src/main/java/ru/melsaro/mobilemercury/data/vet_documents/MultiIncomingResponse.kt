/*
 * Collects the IncomingResponse entries that Gson reads from a multiIncoming reply's DocumentList.
 */
package ru.melsaro.mobilemercury.data.vet_documents

import com.google.gson.annotations.SerializedName

class MultiIncomingResponse(
    @SerializedName("DocumentList")
    val documentList: List<IncomingResponse>
)
