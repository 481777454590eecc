/*
 * Carries the enterprise GUID, the date range and the Count and Offset paging values that Gson
 * serializes for a utilized-documents query.
 */
package ru.melsaro.mobilemercury.data.utilized_documents

import com.google.gson.annotations.SerializedName

class UtilizedDocumentsRequest(
    @SerializedName("EnterpriseGuid")
    val enterpriseGuid: String,
    @SerializedName("BeginDate")
    val beginDate: String,
    @SerializedName("EndDate")
    val endDate: String,
    @SerializedName("Count")
    val count: Int,
    @SerializedName("Offset")
    val offSet: Int
)
