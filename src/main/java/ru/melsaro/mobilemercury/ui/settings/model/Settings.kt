/*
 * Mutable holder of settings values, with null strings, zero counts and a false flag until set.
 */
package ru.melsaro.mobilemercury.ui.settings.model

class Settings {

    var enterpriseGuid: String? = null

    var enterpriseName: String? = null

    var time: String? = null

    var daysCount: Int = 0

    var acceptVsdCount: Int = 0

    var isEnabled: Boolean = false

}
