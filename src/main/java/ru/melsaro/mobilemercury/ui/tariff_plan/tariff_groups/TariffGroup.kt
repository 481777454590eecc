/*
 * Holds one tariff group's code, display name and purchasableUsers flag.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups

class TariffGroup(
    val code: String = "",
    val name: String = "",
    val purchasableUsers: Boolean = false
)
