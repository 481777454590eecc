/*
 * Callbacks the presenter drives: the loading panel, the list data, navigation to tariffs or to
 * user payment, and three kinds of error dialog.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups

import ru.melsaro.mobilemercury.ui.base.BaseView

interface TariffGroupsView : BaseView {
    fun onShowTariffsFragment(groupCode: String)
    fun onShowLoad()
    fun onHideLoad()
    fun onDataSet(data: List<TariffGroup>)
    fun onShowMessage(message: String)
    fun onShowPayUserFragment()
    fun onShowErrorNetwork()
    fun onShowMessageSessionEnded(message: String)
}
