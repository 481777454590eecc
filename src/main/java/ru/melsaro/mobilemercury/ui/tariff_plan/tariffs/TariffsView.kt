/*
 * Callbacks on the tariffs screen's view: the loading indicator, the tariff list, messages,
 * network and session-end errors, and opening one tariff by code.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariffs

import ru.melsaro.mobilemercury.ui.base.BaseView

interface TariffsView : BaseView {
    fun onShowTariffInfoFragment(code: String)
    fun onShowLoad()
    fun onHideLoad()
    fun onDataSet(data: List<Tariff>)
    fun onShowMessage(message: String)
    fun onShowErrorNetwork()
    fun onShowMessageSessionEnded(message: String)
}
