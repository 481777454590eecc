/*
 * Gson-serialized body that setVetisOptions sends, mapping enterprise login and password, API key,
 * issuer id and user login to JSON keys.
 */
package ru.melsaro.mobilemercury.data.organization

import com.google.gson.annotations.SerializedName

class VetisOptionsRequest(
        @SerializedName("LoginEnterprise")
        val login: String,
        @SerializedName("PasswordEnterprise")
        val password: String,
        @SerializedName("ApiKey")
        val apiKey: String,
        @SerializedName("IssuerId")
        val issuerId: String,
        @SerializedName("LoginUser")
        val user: String
)
