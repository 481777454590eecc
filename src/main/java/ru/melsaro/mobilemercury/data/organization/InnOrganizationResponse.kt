/*
 * Gson-mapped response whose Inn field getInnOrganization emits on success.
 */
package ru.melsaro.mobilemercury.data.organization

import com.google.gson.annotations.SerializedName

class InnOrganizationResponse(
        @SerializedName("Inn")
        val inn: String
)
