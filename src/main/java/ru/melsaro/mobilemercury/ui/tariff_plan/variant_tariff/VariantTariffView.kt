package ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff

import ru.melsaro.mobilemercury.ui.base.BaseView

/**
 * Callbacks the variant-tariff presenter calls on its screen: loading state, trial data, dialogs,
 * messages and navigation to tariff groups, connect or login.
 */
interface VariantTariffView : BaseView {

    fun onShowLoad()
    fun onHideLoad()
    fun onSetData(countTrialDays: Int, isVisibleTrial: Boolean)
    fun onShowDialogRequestExit()
    fun onExitThisScreen()
    fun onShowTariffGroupsScreen()
    fun onShowConnectScreen()
    fun onShowMessage(message: String)
    fun onShowErrorNetwork()
    fun onShowMessageSessionEnded(message: String)
}
