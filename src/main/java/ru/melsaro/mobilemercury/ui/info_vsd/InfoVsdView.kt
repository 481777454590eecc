/*
 * Callbacks the presenter uses to build the tabs, close the screen or confirm the exit.
 */
package ru.melsaro.mobilemercury.ui.info_vsd

import ru.melsaro.mobilemercury.ui.info_vsd.model.Tab

interface InfoVsdView {
    fun onCreateTabs(tab: Tab)
    fun onExitThisScreen(tab: Tab)
    fun onShowDialogRequestScreenExit()
}
