/*
 * Gson response for authentication, holding the person string and an access token.
 */
package ru.melsaro.mobilemercury.data.network.model.response

import com.google.gson.annotations.SerializedName

class DataAuth(
    @SerializedName("Person")
    val person: String,
    @SerializedName("AccessToken")
    val accessToken: String
)
