/*
 * One laboratory research entry; Parcelize generates its Parcelable implementation so instances
 * can travel in a Bundle.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class LaboratoryResearch(
    val organizationName: String,
    val expertiseId: String,
    val indicatorName: String,
    val researchMethod: String,
    val result: String,
    val conclusion: String
) : Parcelable
