/*
 * Receives one page of utilized documents: the Total, Offset and Count paging figures, plus the
 * list Gson fills from UtilizedDocuments.
 */
package ru.melsaro.mobilemercury.data.utilized_documents

import com.google.gson.annotations.SerializedName

class UtilizedDocumentsResponse(
    @SerializedName("Total")
    val total: Int,
    @SerializedName("Offset")
    val offSet: Int,
    @SerializedName("Count")
    val count: Int,
    @SerializedName("UtilizedDocuments")
    val utilizedDocuments: List<UtilizedDocument>
)
