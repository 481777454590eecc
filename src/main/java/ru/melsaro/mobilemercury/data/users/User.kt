/*
 * One user record; UsersRepository sends it as the payload of create, update and delete requests
 * and reads it back from their replies, and both Id and VirtualId may be absent.
 */
package ru.melsaro.mobilemercury.data.users

import com.google.gson.annotations.SerializedName

class User(
    @SerializedName("Id")
    val id: Int?,
    @SerializedName("VirtualId")
    val virtualId: String?,
    @SerializedName("Email")
    val email: String,
    @SerializedName("Login")
    val login: String,
    @SerializedName("IsAdmin")
    val isAdmin: Boolean,
    @SerializedName("IsUnoriginal")
    val isUnoriginal: Boolean = true
)
