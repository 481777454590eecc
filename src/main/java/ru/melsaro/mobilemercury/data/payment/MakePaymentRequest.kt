/*
 * Gson request body pairing a payment token with the billing GUID of the payment to pay.
 */
package ru.melsaro.mobilemercury.data.payment

import com.google.gson.annotations.SerializedName

class MakePaymentRequest constructor(@field:SerializedName("PaymentToken")
                                     val paymentToken: String,
                                     @field:SerializedName("GuidBilling")
                                     val guidBilling: String)
