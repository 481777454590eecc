/*
 * Gson-mapped response model for one laboratory research record; every field is nullable, so
 * callers must handle absent organization, indicator, method, result or conclusion values.
 */
package ru.melsaro.mobilemercury.data.network.model.response

import com.google.gson.annotations.SerializedName

class LabResearch(
        @SerializedName("OrganizationName")
        val organizationName: String?,
        @SerializedName("ExpertiseId")
        val expertiseId: String?,
        @SerializedName("IndicatorName")
        val indicatorName: String?,
        @SerializedName("ResearchMethodName")
        val researchMethodName: String?,
        @SerializedName("Result")
        val result: String?,
        @SerializedName("Conclusion")
        val conclusion: String?
)
