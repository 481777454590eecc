/*
 * Gson model whose accountState is saved by loadAccountInfo under SUBSCRIPTION_STATE.
 */
package ru.melsaro.mobilemercury.data.account

import com.google.gson.annotations.SerializedName

class AccountStateResponse(@SerializedName("AccountState")
                           val accountState:String)
