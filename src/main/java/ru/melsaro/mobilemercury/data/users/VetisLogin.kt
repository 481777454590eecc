/*
 * Gson maps each VetisLogins entry's "Login" string into one of these.
 */
package ru.melsaro.mobilemercury.data.users

import com.google.gson.annotations.SerializedName

class VetisLogin(
    @SerializedName("Login")
    val login: String
)
