/*
 * Gson-mapped wrapper whose Groups list getTariffsGroup unwraps and returns.
 */
package ru.melsaro.mobilemercury.data.tariffs

import com.google.gson.annotations.SerializedName

class TariffGroupsResponse(
        @SerializedName("Groups") val groups: List<TariffGroup>
)
