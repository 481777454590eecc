/*
 * Callbacks that MainPresenter uses to make the activity navigate or show dialogs.
 */
package ru.melsaro.mobilemercury.ui.main

interface MainView {
    fun onNavigateInbox()
    fun onNavigateStock()
    fun onNavigateMenu()
    fun onShowMessagePaymentReminder()
    fun onShowTariffPlanScreen()
}
