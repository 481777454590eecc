/*
 * Callbacks the inbox presenter receives as its view and uses to drive the screen: list data and
 * single-item updates, empty and loading states, date filter fields, dialogs and navigation. Items
 * are addressed by a root (waybill) index and a child (document) index, which match the positions
 * set by InboxMapper.
 */
package ru.melsaro.mobilemercury.ui.inbox

import ru.melsaro.mobilemercury.ui.base.BaseView
import ru.melsaro.mobilemercury.ui.inbox.model.Waybill

interface InboxView : BaseView {

    fun onSetCounter(count: Int)

    fun onSetData(data: List<Waybill>)

    fun onHideEmptyData()

    fun onShowEmptyData()

    fun onShowDataPanel()

    fun onShowRequestPayDialog()

    fun onShowOptionScreen()

    fun onSetBeginDate(beginDate: String)

    fun onSetEndDate(endDate: String)

    fun onLoadingData(isLoading: Boolean)

    fun onVisibleCountVsd(isVisible: Boolean)

    fun onShowVSDError(message: String)

    fun onShowMessageSessionEnded(message: String)

    fun onRequestCameraPermission(cameraPermission: String, requestCode: Int)

    fun onShowCameraScannerItemMenu(isShow: Boolean)

    fun onShowDialogOverdueTtn(root: Int)

    fun onShowDialogOverdue(root: Int, child: Int)

    fun onShowMessage(message: String)

    /**
     * WaybillAdapter.setUpdateItem replaces a row using the item's own position field.
     */
    fun onUpdateItem(item: Waybill)

    fun onShowInfoVsdScreen(
        rootPos: Int,
        childPos: Int,
        uuid: String,
        tabPosition: Int,
        isError: Boolean
    )

    fun onShowSearchDocDialog()

    fun onShowMessageNotSearchDocument()

    fun onShowCalendarForBeginDate(dayOfMonth: Int, month: Int, year: Int)

    fun onShowCalendarForEndDate(dayOfMonth: Int, month: Int, year: Int)

    fun onShowScanActivity()

    /**
     * The volume is the value used to prefill the field; InputParamsVsdDialog fills the field only
     * when it is above zero.
     */
    fun onShowInputDataDialog(rootPosition: Int, childPosition: Int, volume: Double)

}
