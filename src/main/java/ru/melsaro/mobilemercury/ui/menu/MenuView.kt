/*
 * Callbacks from the menu presenter to its screen: showing the loaded Menu data, opening each
 * destination screen, toggling two menu items, and opening the enterprise-choice and
 * exit-confirmation dialogs.
 */
package ru.melsaro.mobilemercury.ui.menu

import ru.melsaro.mobilemercury.ui.menu.dialog.Enterprise
import ru.melsaro.mobilemercury.ui.menu.model.Menu

interface MenuView {
    fun onSetData(menu: Menu)

    fun onShowScreenLogin()
    fun onShowScreenTariffPlan()
    fun onShowScreenArchive()
    fun onShowScreenSupport()
    fun onShowScreenReport()
    fun onShowScreenControlDate()
    fun onShowScreenAutoAccept()
    fun onShowScreenSettings()
    fun onShowScreenAccounts()
    fun onShowScreenOnBoarding()

    fun onVisibleFullVersion(isVisible: Boolean)
    fun onVisibleSettingUsers(isVisible: Boolean)

    fun onShowDialogChooseEnterprise(enterprises: List<Enterprise>)
    fun onShowDialogRequestExitAccount()
}
