/*
 * Request body for account registration. Gson maps each property to the capitalized JSON key in
 * its annotation. Only the partner code and the promo key are nullable, so every other field must
 * be supplied.
 */
package ru.melsaro.mobilemercury.data.account

import com.google.gson.annotations.SerializedName

class RegistrationRequest(@SerializedName("Inn") val inn: String,
                          @SerializedName("Person") val person: String,
                          @SerializedName("PhoneNumber") val phoneNumber: String,
                          @SerializedName("Email") val email: String,
                          @SerializedName("PartnerCode") val partnerCode: String?,
                          @SerializedName("DeviceSn") val deviceSn: String,
                          @SerializedName("AppCode") val appCode: String,
                          @SerializedName("PromoKey") val promoKey: String?)
