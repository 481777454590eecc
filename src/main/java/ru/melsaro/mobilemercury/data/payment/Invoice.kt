/*
 * Organization billing details that are loaded and saved as one object. Because every parameter
 * has a default, Kotlin emits a no-argument constructor, so JSON keys that are absent keep these
 * defaults.
 */
package ru.melsaro.mobilemercury.data.payment

import com.google.gson.annotations.SerializedName

class Invoice constructor(@field:SerializedName("OrganizationName")
                          var name: String = "",
                          @field:SerializedName("Kpp")
                          var kpp: String? = null,
                          @field:SerializedName("EmailForBilling")
                          var email: String = "")
