/*
 * Drives a paged archive list: load asks GetUtilizedDocuments for one page on an IO thread, maps
 * each item to an ArchiveViewModel, appends the page to the data list on the main thread and hands
 * that list to the view. selectDate starts a fresh load and paging starts the next page; both
 * depend on the date range, offSet and total kept in fields between calls. isLoading stops paging
 * from starting overlapping requests, and the error overrides choose between the empty state and a
 * message.
 */
package ru.melsaro.mobilemercury.ui.archive

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.utilized_documents.GetUtilizedDocuments
import ru.melsaro.mobilemercury.ui.archive.model.ArchiveViewModel
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class ArchivePresenter(view: ArchiveView, private val getUtilizedDocuments: GetUtilizedDocuments) : BasePresenter<ArchiveView>(view) {

    /**
     * Holds the rows from every page loaded so far, and the same list instance is passed to the
     * view each time.
     */
    private val data = mutableListOf<ArchiveViewModel>()
    private var isLoading = false
    private var beginDate = ""
    private var endDate = ""
    /**
     * total and offSet are overwritten by every response, so the next page's offset builds on the
     * value the server returned.
     */
    private var total = 0
    private var offSet = 0
    /**
     * Page size sent with every request, and the step that paging adds to offSet.
     */
    private val count = 20

    fun load(reload: Boolean) {
        // On reload, the counters are reset before the request is built, so the first page is
        // asked for at offset 0.
        isReload(reload)

        view.onSetData(data)

        disposable.add(
                this.getUtilizedDocuments.execute(GetUtilizedDocuments.Param(beginDate, endDate, count, offSet))
                        .map {
                            // Recorded before the items are flattened so that paging can compare
                            // against the server's total.
                            total = it.total
                            offSet = it.offSet

                            it.items
                        }
                        .toObservable()
                        .flatMapIterable { it }
                        .map {
                            ArchiveViewModel(
                                    name = it.productName,
                                    dateOfProduction = it.dateOfProduction,
                                    expiryDate = it.expiryDate,
                                    volume = it.volume)
                        }
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            view.onShowDataPanel()
                            view.onHideEmptyData()
                            view.onShowLoadData()
                        }
                        .doAfterTerminate { view.onHideLoadData() }
                        .subscribe({ items ->
                            if (reload)
                                // Old rows are cleared only when the new page arrives, so during a
                                // reload the previous list stays on screen.
                                data.clear()

                            isNotEmpty(items)
                        }, {
                            // Reset on failure so that a failed page does not block later paging.
                            isLoading = false
                            onError(it)
                        })
        )
    }

    private fun isReload(isReload: Boolean) {
        if (isReload) {
            total = 0
            offSet = 0
        }
    }

    private fun isNotEmpty(items: List<ArchiveViewModel>){
        if (items.isNotEmpty()) {
            data.addAll(items)
            isLoading = false
            view.onSetData(data)
        } else if (data.isEmpty()) {
            view.onShowEmptyData()
        }
    }

    fun selectDate(beginDate: String, endDate: String) {
        this.beginDate = beginDate
        this.endDate = endDate

        load(true)
    }

    /**
     * Example with total 50 and data.size 20: visibleItemCount 8 and pastVisibleItemCount 5 give
     * 8+5+10=23, which is at least 20, so offSet goes from 0 to 20 and load(false) appends the
     * second page.
     */
    fun paging(visibleItemCount: Int, countRowLoading: Int, pastVisibleItemCount: Int) {
        // request the next page once the list is scrolled close to its end
        if ((countRowLoading < total) && (visibleItemCount + pastVisibleItemCount + 10 >= data.size) && !isLoading) {
            isLoading = true
            offSet += count
            load(false)
        }
    }

    fun rowFilter() {
        view.onShowRowFilterDialog(beginDate, endDate)
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // Code 2401 goes to the session-ended callback, which receives the nullable message; any
        // other code shows the message instead.
        if (exception.code == 2401) {
            view.onShowMessageSessionEnded(exception.message)
        } else {
            if (data.size == 0)
                view.onShowEmptyData()

            view.onShowMessage(exception.message)
        }
    }

    /**
     * Every non-server failure gets the same fixed connection message, plus the empty state when
     * no rows exist.
     */
    override fun error(throwable: Throwable) {
        if (data.size == 0)
            view.onShowEmptyData()

        view.onShowMessage("Ошибка соединения. Проверьте подключение к интернету. Повторите попытку позже.")
    }

    fun exit() {
        view.onExitActivity()
    }

    fun destroy() {
        dispose()
    }
}
