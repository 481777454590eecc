/*
 * Parcelable state of one vet document in a waybill: ids, dates, volumes and per-item status
 * flags. Parcelize generates the parcel code from the constructor properties only.
 */
package ru.melsaro.mobilemercury.ui.inbox.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class VetDocument(
        var position: Int = 0,
        var rootPosition: Int = 0,
        var uuid: String = "",
        var name: String = "",
        var dateOfProduction: String = "",
        var dateOfExpiry: String = "",
        var volume: Double = 0.0,
        var acceptVolume: Double = 0.0,
        var isFillNumber: Boolean = false,
        var isSuccess: Boolean = false,
        var isLoading: Boolean = false,
        var isError: Boolean = false,
        var error: String = "",
        var isOverdue : Boolean = false
) : Parcelable
