/*
 * Lists the calls StockPresenter makes on the stock screen: loading and empty states, the list
 * data, row updates, select-all, the filter and delete dialogs, toasts and messages.
 */
package ru.melsaro.mobilemercury.ui.stock

import ru.melsaro.mobilemercury.ui.base.BaseView
import ru.melsaro.mobilemercury.ui.stock.model.Stock

interface StockView: BaseView {
    fun onShowEmptyData()
    fun onHideEmptyData()
    /**
     * StockPresenter passes its own mutable list here, so it changes as pages are added or rows
     * are deleted.
     */
    fun onSetData(items: List<Stock>)
    fun onShowDataPanel()
    fun onShowLoading()
    fun onHideLoading()
    fun onShowMessageSessionEnded(message: String?)
    fun onChooseAllClick(isAllItems: Boolean)
    fun onShowAdditionalPanel(isShow: Boolean)
    fun onShowToastDelete()
    fun onShowDialogDeleteRow()
    fun onShowRowFilterDialog(beginDate: String, endDate: String)
    fun onUpdateItem(item: Stock, position: Int)
    fun onShowMessage(message: String)
    fun onShowErrorPanel()
}
