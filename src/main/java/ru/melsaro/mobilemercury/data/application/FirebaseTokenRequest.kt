/*
 * Carries a single token, which Gson serializes under the JSON key Token.
 */
package ru.melsaro.mobilemercury.data.application

import com.google.gson.annotations.SerializedName

class FirebaseTokenRequest(@SerializedName("Token") val token: String)
