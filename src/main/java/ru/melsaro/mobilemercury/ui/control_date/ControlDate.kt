/*
 * Mutable control-date settings: an enabled flag and a day count, defaulting to off and zero.
 */
package ru.melsaro.mobilemercury.ui.control_date

data class ControlDate(
        var isEnabled: Boolean = false,
        var count: Int = 0
)
