/*
 * Callbacks that ArchivePresenter calls to switch between the data, empty and loading states, push
 * the row list, show messages or the session-ended notice, open the date filter dialog and exit.
 */
package ru.melsaro.mobilemercury.ui.archive

import ru.melsaro.mobilemercury.ui.archive.model.ArchiveViewModel
import ru.melsaro.mobilemercury.ui.base.BaseView

interface ArchiveView: BaseView {
    fun onShowEmptyData()

    fun onHideEmptyData()

    fun onShowLoadData()

    fun onHideLoadData()

    fun onShowDataPanel()

    fun onShowErrorPanel()

    fun onExitActivity()

    fun onSetData(data: MutableList<ArchiveViewModel>)

    fun onShowMessage(message: String)

    fun onShowMessageSessionEnded(message: String?)

    fun onShowRowFilterDialog(beginDate: String, endDate: String)
}
