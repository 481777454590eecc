/*
 * Mutable holder for the menu's user, trial, build and enterprise details.
 */
package ru.melsaro.mobilemercury.ui.menu.model

class Menu {

    var user: String = ""

    var useTrial: Boolean = false

    var buildVersion: String = ""

    var enterpriseName: String = ""

    var enterpriseAddress: String = ""

}
