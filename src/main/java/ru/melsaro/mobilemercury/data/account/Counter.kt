/*
 * Gson model for the account counters, mapped from capitalised JSON names through SerializedName.
 * loadAccountInfo saves only infiniteVsds and infiniteDays to preferences, while direct callers of
 * getAccountCounter receive every field, including the user counts and remaining slots.
 */
package ru.melsaro.mobilemercury.data.account

import com.google.gson.annotations.SerializedName

class Counter(@SerializedName("IsTrial") val isTrial: Boolean,
              @SerializedName("InfiniteVsds") val infiniteVsds: Boolean,
              @SerializedName("InfiniteDays") val infiniteDays: Boolean,
              @SerializedName("VsdsLeft") val vsdsLeft: Int,
              @SerializedName("DaysLeft") val daysLeft: Int,
              @SerializedName("TotalUsers") val totalUsers: Int,
              @SerializedName("IncludedUsers") val includedUsers: Int,
              @SerializedName("PaidUsers") val paidUsers: Int,
              @SerializedName("AvailableUserSlots") val availableUserSlots: Int,
              @SerializedName("MonthsLeft") val monthsLeft: Int)
