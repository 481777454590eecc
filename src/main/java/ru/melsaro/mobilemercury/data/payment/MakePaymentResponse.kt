/*
 * Gson-mapped payment result: whether 3-D Secure confirmation is needed and, if so, where to
 * confirm.
 */
package ru.melsaro.mobilemercury.data.payment

import com.google.gson.annotations.SerializedName

class MakePaymentResponse constructor(@field:SerializedName("Is3DSecure")
                                      private val threeDSecure: Boolean,
                                      @field:SerializedName("ConfirmationUrl")
                                      val confirmationUrl: String?) {
    /**
     * Exposes the private Is3DSecure flag read from JSON.
     */
    fun is3DSecure(): Boolean {
        return threeDSecure
    }
}
