/*
 * Body sent by setAutoAccept to change auto-accept settings. Gson serializes each property under
 * its annotated key, and the enterprise list carries ParamsEnterprises entries rather than the
 * Enterprises type used in the response.
 */
package ru.melsaro.mobilemercury.data.application

import com.google.gson.annotations.SerializedName

import ru.melsaro.mobilemercury.data.network.model.request.ParamsEnterprises

class AutoAcceptRequest(@SerializedName("Enabled") val enabled: Boolean,
                        @SerializedName("EmailNotificationsEnabled") val emailNotificationsEnabled: Boolean,
                        @SerializedName("EmailNotificationUtcTime") val emailNotificationUtcTime: String,
                        @SerializedName("PushNotificationsEnabled") val pushNotificationsEnabled: Boolean,
                        @SerializedName("Enterprises") val enterprises: List<ParamsEnterprises>)
