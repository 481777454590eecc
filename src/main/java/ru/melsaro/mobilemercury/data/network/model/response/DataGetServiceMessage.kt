/*
 * Gson response that wraps the list of service notifications under the Notification key.
 */
package ru.melsaro.mobilemercury.data.network.model.response

import com.google.gson.annotations.SerializedName

class DataGetServiceMessage(@SerializedName("Notification") val notifications: List<Notification>)
