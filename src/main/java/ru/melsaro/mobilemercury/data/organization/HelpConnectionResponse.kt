/*
 * Gson-mapped response carrying the help text that getHelpConnection unwraps.
 */
package ru.melsaro.mobilemercury.data.organization

import com.google.gson.annotations.SerializedName

class HelpConnectionResponse(
        @SerializedName("Text")
        val text: String
)
