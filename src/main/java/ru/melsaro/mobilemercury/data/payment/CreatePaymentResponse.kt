/*
 * Gson-mapped result of creating a payment: the invoice number, the email and a billing GUID, read
 * from the InvoiceNumber, Email and BillingGuid keys.
 */
package ru.melsaro.mobilemercury.data.payment

import com.google.gson.annotations.SerializedName

class CreatePaymentResponse constructor(@field:SerializedName("InvoiceNumber")
                                        val number: String,
                                        @field:SerializedName("Email")
                                        val email: String,
                                        @field:SerializedName("BillingGuid")
                                        val billingGuid: String)
