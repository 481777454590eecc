/*
 * Gson-serialized request body with login, password and optional partner code, sent by
 * getOrganizations to list organizations.
 */
package ru.melsaro.mobilemercury.data.organization

import com.google.gson.annotations.SerializedName

class ListOrganizationRequest(
        @SerializedName("Login")
        val login: String,
        @SerializedName("Password")
        val password: String,
        @SerializedName("PartnerCode")
        val partnerCode: String?
)
