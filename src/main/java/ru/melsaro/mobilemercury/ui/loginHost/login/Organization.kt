/*
 * Organization id and name, parcelable so it can be stored in a Bundle.
 */
package ru.melsaro.mobilemercury.ui.loginHost.login

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class Organization (
    val uuid: String,
    val name: String
): Parcelable
