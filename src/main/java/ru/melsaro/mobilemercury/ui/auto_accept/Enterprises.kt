/*
 * One enterprise's auto-acceptance entry; the enabled flag and UTC time change in place.
 */
package ru.melsaro.mobilemercury.ui.auto_accept

data class Enterprises(
    val name: String,
    val address: String,
    val id: String,
    var enabled: Boolean,
    var autoAcceptanceUtcTime: String,
)
