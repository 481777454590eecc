/*
 * Holds an enterprise's id, name and address as a parcelable, so a list of them can travel in a
 * dialog's Bundle arguments.
 */
package ru.melsaro.mobilemercury.ui.menu.dialog

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class Enterprise(val id: String, val name: String, val address: String) : Parcelable
