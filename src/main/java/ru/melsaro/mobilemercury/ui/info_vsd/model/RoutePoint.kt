/*
 * Parcelable route stop ordered by sqn; number and isShort can change, and isShort starts as true.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class RoutePoint(
    val uuid: String,
    val sqn: Int,
    val name: String,
    val transportType: String,
    var number: String,
    var isShort: Boolean = true
): Parcelable
