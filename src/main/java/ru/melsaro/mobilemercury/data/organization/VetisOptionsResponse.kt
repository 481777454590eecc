/*
 * Gson-mapped response model pairing an access token with an issuer id.
 */
package ru.melsaro.mobilemercury.data.organization

import com.google.gson.annotations.SerializedName

class VetisOptionsResponse(
        @SerializedName("AccessToken")
        val accessToken: String,
        @SerializedName("IssuerId")
        val issuerId: String
)
