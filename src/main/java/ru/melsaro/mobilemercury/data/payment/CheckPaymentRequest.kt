/*
 * Gson request body carrying the billing GUID of a payment to check.
 */
package ru.melsaro.mobilemercury.data.payment

import com.google.gson.annotations.SerializedName

class CheckPaymentRequest constructor(@field:SerializedName("GuidBilling")
                                      val guidBilling: String)
