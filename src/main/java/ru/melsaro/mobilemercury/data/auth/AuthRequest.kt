/*
 * Carries the login payload. SerializedName sets the field names Gson uses, and only partnerCode
 * may be null.
 */
package ru.melsaro.mobilemercury.data.auth

import com.google.gson.annotations.SerializedName

class AuthRequest(
    @SerializedName("Login") val login: String,
    @SerializedName("Password") val pass: String,
    @SerializedName("PartnerCode")val partnerCode: String?,
    @SerializedName("OrganizationId") val organizationId: String,
    @SerializedName("AppCode") val appCode: String,
    @SerializedName("DeviceSn") val deviceId: String
)
