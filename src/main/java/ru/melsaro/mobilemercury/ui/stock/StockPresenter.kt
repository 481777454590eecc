/*
 * Pages stock records for a date range from the Stocks use case into one in-memory list, tracks
 * which rows are marked, and sends the marked uuids to the Resolve use case. load requests one
 * page at offSet, maps each record to a Stock whose mark follows isSelectAllItems, and appends the
 * page to data on the main thread. paging moves offSet forward by count and calls load(false),
 * while selectDate and a reload start again from the first page. Every view update renders the
 * shared data list, and isLoading stops paging from starting another request while one is pending.
 */
package ru.melsaro.mobilemercury.ui.stock

import io.reactivex.android.schedulers.AndroidSchedulers
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.stock.Resolve
import ru.melsaro.mobilemercury.domains.stock.Stocks
import ru.melsaro.mobilemercury.ui.base.BasePresenter
import ru.melsaro.mobilemercury.ui.stock.model.Stock
import io.reactivex.schedulers.Schedulers

class StockPresenter(view: StockView, private val stocks: Stocks, private val resolve: Resolve) : BasePresenter<StockView>(view) {

    /**
     * Set by paging before it asks for the next page, and cleared when a non-empty page is
     * appended or a request fails.
     */
    private var isLoading = false
    /**
     * New rows take this mark when they are mapped, so pages loaded after a select-all arrive
     * already marked; a reload resets it.
     */
    private var isSelectAllItems = false
    private var isShowAddPanel = false
    /**
     * Sent as the request offset, then overwritten by the offset the server returns with each
     * page.
     */
    private var offSet = 0
    /**
     * The record count the server reports; paging asks for more only while countRowLoading is
     * below it.
     */
    private var total = 0
    private val data = ArrayList<Stock>()
    private var bDate = ""
    private var eDate = ""
    /**
     * The page size sent with each request, and the step paging adds to offSet.
     */
    private val count = 20

    fun load(isReload: Boolean) {
        // The reset must happen before the Param is built so that a reload asks for offset 0.
        isReload(isReload)
        view.onShowAdditionalPanel(isShowAddPanel)
        // On a reload this still pushes the old rows; they are cleared only when the new page
        // arrives.
        view.onSetData(data)
        disposable
                .add(stocks.execute(Stocks.Param(bDate, eDate, count, offSet))
                        .toObservable()
                        .flatMapIterable { result ->
                            total = result.total
                            offSet = result.offSet
                            result.items
                        }
                        .map { stocks ->
                            Stock(
                                    stocks.uuid,
                                    stocks.number,
                                    stocks.name,
                                    stocks.volume,
                                    stocks.dateOfProduction,
                                    stocks.expiryDate,
                                    isSelectAllItems
                            )
                        }
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            // Switches the screen out of the empty state and shows loading as soon
                            // as the request starts.
                            view.onShowDataPanel()
                            view.onHideEmptyData()
                            view.onShowLoading()
                        }
                        .doAfterTerminate {
                            // Runs after both success and failure, so loading is always hidden.
                            view.onHideLoading()
                        }
                        .subscribe({
                            // Clearing here rather than before the request keeps the old rows
                            // visible until the new page replaces them.
                            if (isReload) data.clear()
                            dataIsNotEmpty(it)
                            view.onShowAdditionalPanel(isShowAddPanel)
                        }, {
                            // Clearing isLoading lets a later paging call try the same page again.
                            isLoading = false
                            isShowAddPanel = false
                            view.onShowAdditionalPanel(isShowAddPanel)
                            onError(it)
                        }))
    }

    /**
     * Returns total, offset, the panel flag and the select-all flag to their starting values only
     * when isReload is true; a next-page load keeps them.
     */
    private fun isReload(isReload: Boolean) {
        if (isReload) {
            total = 0
            offSet = 0
            isShowAddPanel = false
            isSelectAllItems = false
        }
    }

    /**
     * An empty page shows the empty state only when nothing is loaded yet, so an empty last page
     * leaves the existing rows in place.
     */
    private fun dataIsNotEmpty(it: List<Stock>) {
        if (it.isNotEmpty()) {
            data.addAll(it)
            isLoading = false
            isShowAddPanel = true
            view.onSetData(data)
        } else if (data.isEmpty()) view.onShowEmptyData()
    }

    // Loads the next page once the list is scrolled close to its end
    fun paging(visibleItemCount: Int, countRowLoading: Int, pastVisibleItemCount: Int) {
        // Example: with 8 visible rows, 5 scrolled past and 20 loaded, 8 + 5 + 10 = 23 >= 20, so
        // if countRowLoading < total and no load is pending, offSet goes from 0 to 20 and the next
        // page is loaded.
        if (countRowLoading < total)
            if (visibleItemCount + pastVisibleItemCount + 10 >= data.size) {
                if (!isLoading) {
                    isLoading = true
                    offSet += count
                    load(false)
                }
            }
    }

    fun deleteSelectedItems() {
        val items = ArrayList<String>()
        // Collects the uuids of marked rows; when none are marked, no request is made.
        for (item in data) if (item.isSelectDel) items.add(item.uuid)
        if (items.isNotEmpty())
            disposable
                    .add(resolve.execute(Resolve.Param(items))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                                view.onShowLoading()
                            }
                            .doAfterTerminate {
                                view.onHideLoading()
                            }
                            .subscribe({
                                // Only the uuids the server returns are removed, so marked rows it
                                // does not confirm stay in the list.
                                delItem(it.uuids)
                                view.onSetData(data)
                            }, { onError(it) })
                    )
    }

    private fun delItem(items: List<String>) {
        for (item in items) {
            // data.indices is fixed when the loop starts, so the break after removeAt is what
            // keeps it from reading past the shortened list.
            for (i in data.indices) {
                if (data[i].uuid == item) {
                    data.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * position must be a valid index into data; the mark is flipped and only that row is updated.
     */
    fun clickStock(position: Int) {
        val item = data[position]
        data[position].isSelectDel = !item.isSelectDel
        view.onUpdateItem(data[position], position)
    }

    private fun selectedAllItems() {
        // Select-all flips one shared flag and applies it to every row, so it switches between all
        // marked and none marked whatever was picked by hand.
        isSelectAllItems = !isSelectAllItems
        val iterator = data.iterator()
        while (iterator.hasNext()) iterator.next().isSelectDel = isSelectAllItems
        view.onSetData(data)
    }

    private fun someOneChoosed(): Boolean {
        for (item in data) if (item.isSelectDel) return true
        return false
    }

    fun clickItemMenuToolbar(id: Int) {
        // Ids that match no branch are ignored.
        when (id) {
            R.id.item_all_select_inventory_toolbar -> {
                selectedAllItems()
                view.onChooseAllClick(isSelectAllItems)
            }
            R.id.item_filter_inventory_toolbar -> {
                view.onShowRowFilterDialog(bDate, eDate)
            }
            R.id.item_resolve_inventory_toolbar -> {
                // The confirmation dialog opens only when at least one row is marked; otherwise a
                // toast is shown.
                if (someOneChoosed()) view.onShowDialogDeleteRow()
                else view.onShowToastDelete()
            }
        }
    }

    fun selectDate(beginDate: String, endDate: String) {
        bDate = beginDate
        eDate = endDate
        // Any new date range reloads from the first page.
        load(true)
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // 2401: the session has ended
        if (exception.code == 2401) view.onShowMessageSessionEnded(exception.message)
        else {
            // The empty state is shown only when nothing is loaded, so the current rows stay
            // visible under the message.
            if(data.size == 0) view.onShowEmptyData()
            view.onShowMessage(exception.message)
        }
    }

    override fun error(throwable: Throwable) {
        if(data.size == 0) view.onShowEmptyData()
        // Failures other than server errors also hide the additional panel and show one fixed
        // message.
        view.onShowAdditionalPanel( false)
        view.onShowMessage("\u041e\u0448\u0438\u0431\u043a\u0430 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u044f. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u043f\u044b\u0442\u043a\u0443 \u043f\u043e\u0437\u0436\u0435.")
    }

    fun exit() {
        // Disposes the pending load and delete subscriptions so their callbacks no longer reach
        // the view.
        disposable.clear()
    }
}
