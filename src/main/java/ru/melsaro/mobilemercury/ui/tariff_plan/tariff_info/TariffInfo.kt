/*
 * Holds one tariff's display data and its promo-code state as a Parcelable value, so that it can
 * travel inside an Android Bundle.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class TariffInfo(
    val code: String = "",
    val name: String,
    val price: Int? = null,
    val tariffPrice: Int,
    val isVisiblePromo: Boolean = false,
    val isErrorPromo: Boolean = false,
    val errorPromo: String = "",
    val savedPromo: String = "",
    val additionalUsers: Int = 0,
    val solelyUsers: Boolean = false
) : Parcelable
