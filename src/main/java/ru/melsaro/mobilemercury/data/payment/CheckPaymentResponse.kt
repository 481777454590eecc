/*
 * Gson-mapped result of a payment check, holding the server's Message and Status strings.
 */
package ru.melsaro.mobilemercury.data.payment

import com.google.gson.annotations.SerializedName

class CheckPaymentResponse constructor(@field:SerializedName("Message")
                                       val message: String,
                                       @field:SerializedName("Status")
                                       val status: String)
