/*
 * Gson request body for creating a payment: promo key, tariff code, additional user count and two
 * flags.
 */
package ru.melsaro.mobilemercury.data.payment

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and an empty
 * instance can be filled in through the var fields.
 */
class CreatePaymentRequest constructor(@field:SerializedName("PromoKey")
                                       var promoCode: String? = null,
                                       @field:SerializedName("SendEmail")
                                       var sendEmail: Boolean = false,
                                       @field:SerializedName("TariffCode")
                                       var tariffCode: String? = null,
                                       @field:SerializedName("AdditionalUsers")
                                       var additionalUsers: Int? = null,
                                       @field:SerializedName("SolelyUsers")
                                       var solelyUsers: Boolean = false)
