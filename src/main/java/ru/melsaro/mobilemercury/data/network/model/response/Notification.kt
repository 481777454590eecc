/*
 * Gson-mapped notification with an integer id, message text, and begin and end dates kept as
 * unparsed strings.
 */
package ru.melsaro.mobilemercury.data.network.model.response

import com.google.gson.annotations.SerializedName

class Notification(
        @SerializedName("Id")
        val id: Int,
        @SerializedName("Message")
        val message: String,
        @SerializedName("BeginDate")
        val beginDate: String,
        @SerializedName("EndDate")
        val endDate: String
)
