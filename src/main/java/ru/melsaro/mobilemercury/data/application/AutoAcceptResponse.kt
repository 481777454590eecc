/*
 * Auto-accept settings returned by getAutoAccept. It mirrors the settings fields of
 * AutoAcceptRequest and adds InitialSetting, IsApplicable and MultiEnterpriseAllowed, which the
 * request never sends. Its enterprise list also uses a different type, so a result read here must
 * be converted before it can be passed back to setAutoAccept.
 */
package ru.melsaro.mobilemercury.data.application

import com.google.gson.annotations.SerializedName

import ru.melsaro.mobilemercury.data.network.model.response.Enterprises

class AutoAcceptResponse(@SerializedName("InitialSetting") val initialSetting: Boolean,
                         @SerializedName("Enabled") val enabled: Boolean,
                         @SerializedName("EmailNotificationsEnabled") val emailNotificationsEnabled: Boolean,
                         @SerializedName("EmailNotificationUtcTime") val emailNotificationUtcTime: String,
                         @SerializedName("PushNotificationsEnabled") val pushNotificationsEnabled: Boolean,
                         @SerializedName("Enterprises") val enterprises: List<Enterprises>,
                         @SerializedName("IsApplicable") val isApplicable: Boolean,
                         @SerializedName("MultiEnterpriseAllowed") val multiEnterpriseAllowed: Boolean)
