/*
 * Callbacks a presenter uses to drive a list of route points: fill or update rows, flag unfilled
 * input, open an entry dialog, and show loading, empty, failed or session-ended states.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.route_tab

import ru.melsaro.mobilemercury.ui.base.BaseView
import ru.melsaro.mobilemercury.ui.info_vsd.model.RoutePoint

interface RoutePointView : BaseView {

    fun onDataSet(data: List<RoutePoint>)

    fun onSetErrorIsFill(isError: Boolean)

    fun onShowInputDialog(position: Int, number: String)

    fun onUpdateItem(position: Int, item: RoutePoint)

    fun onShowFailedLoadData()

    fun onShowEmptyData()

    fun onShowLoadIndicator()

    fun onShowMessageSessionEnded(message: String)

}
