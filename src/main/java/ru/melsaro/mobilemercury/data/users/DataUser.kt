/*
 * The payload that UsersRepository.getAllUsers emits: an IsAdmin flag plus the Users and
 * VetisLogins lists, each read by Gson.
 */
package ru.melsaro.mobilemercury.data.users

import com.google.gson.annotations.SerializedName

class DataUser(
    @SerializedName("IsAdmin")
    val isAdmin: Boolean,
    @SerializedName("Users")
    val users: List<User>,
    @SerializedName("VetisLogins")
    val vetisLogins: List<VetisLogin>,
)
