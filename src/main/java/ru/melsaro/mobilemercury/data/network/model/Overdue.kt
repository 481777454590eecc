/*
 * Gson model for overdue acceptance settings: whether it is enabled and how many days before
 * overdue it applies.
 */
package ru.melsaro.mobilemercury.data.network.model

import com.google.gson.annotations.SerializedName

class Overdue(
    @SerializedName("OverdueAcceptanceEnabled")
    val isEnabled: Boolean,
    @SerializedName("DaysBeforeOverdueForAcceptance")
    val daysCount: Int
)
