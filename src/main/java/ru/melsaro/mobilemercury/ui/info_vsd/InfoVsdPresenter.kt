/*
 * Keeps the Tab from start and decides how the screen closes. Without route errors it exits at
 * once; otherwise it shows a confirmation dialog and exits only through exit. Because tab is
 * lateinit, start must run first.
 */
package ru.melsaro.mobilemercury.ui.info_vsd

import ru.melsaro.mobilemercury.ui.info_vsd.model.Tab

class InfoVsdPresenter(private val view: InfoVsdView) {

    private lateinit var tab: Tab

    fun start(tab: Tab) {
        this.tab = tab
        this.view.onCreateTabs(this.tab)
    }

    fun requestExit(isErrorRoutes: Boolean) {
        if (!isErrorRoutes) {
            this.tab.isError = isErrorRoutes
            this.view.onExitThisScreen(this.tab)
        } else {
            this.view.onShowDialogRequestScreenExit()
        }
    }

    fun exit(isErrorRoutes: Boolean) {
        this.tab.isError = isErrorRoutes
        this.view.onExitThisScreen(this.tab)
    }
}
