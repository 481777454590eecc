/*
 * Gson request body that carries a client's phone, email and problem text as three plain strings
 * for support.
 */
package ru.melsaro.mobilemercury.data.network.model.request

import com.google.gson.annotations.SerializedName

class ParamsSendToSupport(
    @SerializedName("PhoneClient")
    val phoneClient: String,
    @SerializedName("EmailClient")
    val emailClient: String,
    @SerializedName("ProblemClient")
    val problemClient: String
)
