/*
 * Gson-mapped organization entry, an id and name, listed by getOrganizations.
 */
package ru.melsaro.mobilemercury.data.organization

import com.google.gson.annotations.SerializedName

class Organization(
        @SerializedName("OrganizationId")
        val organizationId: String,
        @SerializedName("Name")
        val name: String
)
