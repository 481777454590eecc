/*
 * Parcelable tab position and state; currentTab starts at 0 and isError at false.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class Tab(
    val rootPos: Int,
    val childPos: Int,
    val guid: String,
    var currentTab: Int = 0,
    var isError: Boolean = false
) : Parcelable
