/*
 * Describes a confirmed-documents query for one enterprise over a date range.
 */
package ru.melsaro.mobilemercury.data.vet_documents

import com.google.gson.annotations.SerializedName

/**
 * SearchValue defaults to an empty string when omitted, but callers may still pass null.
 */
class ConfirmedRequest(
    @SerializedName("EnterpriseGuid")
    val enterpriseGuid: String,
    @SerializedName("BeginDate")
    val beginDate: String,
    @SerializedName("EndDate")
    val endDate: String,
    @SerializedName("SearchValue")
    val searchValue: String? = ""
)
