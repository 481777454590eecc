/*
 * Holds one snapshot of the account settings; getAccount in AccountRepository builds it from saved
 * preferences, so keys that were never saved arrive as false, 0 or an empty string.
 */
package ru.melsaro.mobilemercury.data.account

class Account(val person: String, val isAdmin: Boolean, val isTrial: Boolean,
              val trialDays: Int, val expiryDays: Int, val isFirstReg: Boolean,
              val isInfiniteVsds: Boolean, val isInfiniteDays: Boolean,
              val isPaymentNotifications: Boolean, val daysCountFromShowVsd: Int,
              val isEnabledOverdue: Boolean, val daysCountOverdue: Int, val subscriptionState: String)
