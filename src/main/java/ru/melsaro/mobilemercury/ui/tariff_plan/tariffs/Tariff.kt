/*
 * Immutable tariff row whose properties default to empty or zero.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariffs

class Tariff(
    val code: String = "",
    val name: String = "",
    val cost: Int = 0,
    val options: List<String> = emptyList()
)
