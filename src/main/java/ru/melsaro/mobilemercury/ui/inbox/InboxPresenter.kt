/*
 * Drives the inbox screen, which lists incoming veterinary documents grouped into waybills, and
 * accepts them one at a time or per waybill. start() loads the account and then the date filter,
 * and only then calls loadDocument. loadDocument loads the counter and then the confirmed
 * documents for the date range and optional search term, and refills the shared `data` list. Every
 * later action finds an item in `data` by waybill (root) position and document position. It sets
 * isLoading, isSuccess or isError on that item and asks the view to redraw it. `account` and
 * `counter` are lateinit fields set from those first loads, so actions that check paid limits must
 * not run before both loads finish.
 */
package ru.melsaro.mobilemercury.ui.inbox

import android.Manifest
import android.content.pm.PackageManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.melsaro.mobilemercury.domains.ConverterDate
import ru.melsaro.mobilemercury.domains.GetDateFromFilter
import ru.melsaro.mobilemercury.domains.ScannerManager
import ru.melsaro.mobilemercury.domains.account.AccountCounter
import ru.melsaro.mobilemercury.domains.account.GetAccount
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.vet_documents.Confirmed
import ru.melsaro.mobilemercury.domains.vet_documents.Incoming
import ru.melsaro.mobilemercury.domains.vet_documents.MultiIncoming
import ru.melsaro.mobilemercury.ui.base.BasePresenter
import ru.melsaro.mobilemercury.ui.inbox.model.VetDocument
import ru.melsaro.mobilemercury.ui.inbox.model.Waybill
import ru.melsaro.mobilemercury.ui.info_vsd.model.Tab
import ru.melsaro.mobilemercury.ui.scan.ScanViewModel

/**
 * Every collaborator is used through execute(). Its stream is subscribed on the io scheduler and
 * observed on the Android main thread, and the subscription is added to `disposable` so that
 * destroy() can cancel it.
 */
class InboxPresenter constructor(
        view: InboxView,
        private val confirmed: Confirmed,
        private val incoming: Incoming,
        private val multiIncoming: MultiIncoming,
        private val scannerManager: ScannerManager,
        private val dateFromFilter: GetDateFromFilter,
        private val accountCounter: AccountCounter,
        private val getAccount: GetAccount) : BasePresenter<InboxView>(view) {

    /**
     * Set inside loadDocument's flatMap before the documents are requested. checkCounterVsd,
     * action, acceptTtn and decrementCountVsd read it, and reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var counter: AccountCounter.Result
    /**
     * Set in start() before the date filter is requested. Any accept action and checkCounterVsd
     * need it already loaded.
     */
    private lateinit var account: GetAccount.Result

    /**
     * Both dates come from the date filter in start(), change through the calendar callbacks, and
     * are sent in Confirmed.Param on every load.
     */
    private lateinit var beginDate: String
    private lateinit var endDate: String
    /**
     * A one-shot search term. searchDoc and searchDocument set it, and loadDocument resets it to
     * null on both success and failure, so the next plain reload lists the whole date range again.
     */
    private var dataSearch: String? = null

    /**
     * The same list object is handed to the view each time and refilled in place. The rootPosition
     * values coming back from the view index into it.
     */
    private var data: MutableList<Waybill> = mutableListOf()

    private val converterDate = ConverterDate()

    fun start() {
        // The account is stored in the flatMap before the date filter is requested. This ordering
        // guarantees `account` exists by the time loadDocument's success handler calls
        // checkCounterVsd.
        disposable.add(getAccount.execute()
                .flatMap {
                    account = it
                    dateFromFilter.execute()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    beginDate = it.beginDate
                    endDate = it.endDate
                    view.onSetBeginDate(beginDate)
                    view.onSetEndDate(endDate)
                    // Runs only after both dates are assigned, because loadDocument passes them to
                    // the confirmed request.
                    loadDocument()
                }, {
                    onError(it)
                })
        )
    }

    fun loadDocument() {
        view.onLoadingData(true)
        view.onVisibleCountVsd(false)

        // While the new request runs, the view is handed the list as it was before.
        view.onSetData(data)
        view.onShowCameraScannerItemMenu(false)
        disposable.add(
                accountCounter.execute()
                        .flatMap {
                            // The counter is saved before the confirmed request, so
                            // checkCounterVsd and the accept actions see the value from this same
                            // load.
                            counter = it
                            confirmed.execute(Confirmed.Param(beginDate, endDate, dataSearch))
                        }
                        .map(ConfirmedToWaybills)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            // subscribeOn sits upstream of this callback, so these view calls run
                            // on the thread that called loadDocument, before any network work.
                            view.onShowDataPanel()
                            view.onHideEmptyData()
                        }
                        .subscribe({
                            view.onLoadingData(false)
                            dataSearch = null
                            // Clear plus addAll keeps the same list instance rather than replacing
                            // it.
                            data.clear()
                            data.addAll(it)
                            if (it.isNotEmpty()) {
                                // The paid counter is only refreshed when at least one waybill
                                // came back.
                                checkCounterVsd()
                                view.onSetData(data)
                                // With results present, the scan menu item appears only if the
                                // device reports a 2D scanner or a camera scanner.
                                view.onShowCameraScannerItemMenu(it.isNotEmpty() && (scannerManager.isExists2DScanner()
                                        || scannerManager.isExistsCameraScanner()))
                            } else {
                                view.onShowEmptyData()
                                // An empty result shows the empty state and always shows the scan
                                // menu item.
                                view.onShowCameraScannerItemMenu(true)
                            }
                        }, {
                            view.onLoadingData(false)
                            // A failed load hides the counter and drops the search term, then
                            // hands the throwable to the base presenter's onError.
                            view.onVisibleCountVsd(false)
                            dataSearch = null
                            view.onShowEmptyData()
                            view.onShowCameraScannerItemMenu(true)
                            onError(it)
                        })
        )
    }

    private fun checkCounterVsd() {
        // The counter is visible only for an account with limited documents and unlimited days.
        // For example, isInfiniteVsds false and isInfiniteDays true shows vsdsLeft, while every
        // other combination hides it.
        if (!account.isInfiniteVsds && account.isInfiniteDays) {
            view.onVisibleCountVsd(true)
            view.onSetCounter(counter.vsdsLeft)
        } else {
            view.onVisibleCountVsd(false)
        }
    }

    fun showSearchDoc() {
        view.onShowSearchDocDialog()
    }

    fun searchDoc(value: String) {
        dataSearch = value
        loadDocument()
    }

    fun expandableItem(rootPosition: Int, isCompression: Boolean) {
        // Stores the collapse flag on the waybill and redraws only that waybill.
        data[rootPosition].isExpandableLess = isCompression
        view.onUpdateItem(data[rootPosition])
    }

    fun inputVolume(rootPosition: Int, position: Int) {
        val document = data[rootPosition].vetDocuments[position]

        // The volume dialog opens only for a document that is neither accepted nor in flight, and
        // it is prefilled with the current acceptVolume.
        if (!document.isSuccess && !document.isLoading) {
            val oldValue = data[rootPosition].vetDocuments[position].acceptVolume
            view.onShowInputDataDialog(rootPosition, position, oldValue)
        }
    }

    fun setInputVolume(rootPosition: Int, position: Int, result: Double) {
        val document = data[rootPosition].vetDocuments[position]
        // The edited volume is what incomingDocument and the multi-accept requests send as the
        // accepted volume.
        document.acceptVolume = result
        view.onUpdateItem(data[rootPosition])
    }


    fun repeatAction(rootPosition: Int, position: Int) {
        // Clears the error mark so the document passes the state checks in action and
        // incomingDocument again.
        data[rootPosition].vetDocuments[position].isError = false
        action(rootPosition, position)
    }

    fun action(rootPosition: Int, position: Int) {
        val document = data[rootPosition].vetDocuments[position]

        // An overdue document with a positive accepted volume gets a confirmation dialog instead
        // of a request. With an acceptVolume of 0 it goes straight on to the paid-limit checks.
        if (document.isOverdue && document.acceptVolume > 0) {
            view.onShowDialogOverdue(rootPosition, position)
            return
        }

        // If isInfiniteDays is false, the request is sent at once. If it is true, the request is
        // sent when isInfiniteVsds is true or when vsdsLeft is above 0. For example, a limited
        // account with vsdsLeft 0 falls through to the message.
        if (!account.isInfiniteDays) {
            incomingDocument(rootPosition, position)
        } else {
            when {
                !account.isInfiniteVsds && counter.vsdsLeft > 0 -> {
                    incomingDocument(rootPosition, position)
                    return
                }
                account.isInfiniteVsds -> {
                    incomingDocument(rootPosition, position)
                    return
                }
            }

            // The message says that no paid documents remain.
            view.onShowMessage("Отсутствуют оплаченные ВСД")
        }
    }

    fun incomingDocument(rootPosition: Int, position: Int) {
        val document = data[rootPosition].vetDocuments[position]
        // isError is cleared first, so the guard below stops only documents that are already
        // loading or accepted.
        document.isError = false

        if (document.isError || document.isLoading || document.isSuccess)
            return

        // The flags are written through the document's own stored rootPosition and position, not
        // the arguments, so those stored values must match the item's place in `data`.
        data[document.rootPosition].vetDocuments[document.position].run {
            isLoading = true
        }

        view.onUpdateItem(data[document.rootPosition])

        // The request carries the document's uuid, its full volume and the volume entered for
        // acceptance.
        disposable.add(incoming.execute(Incoming.Param(document.uuid, document.volume, document.acceptVolume))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The response is matched by uuid against every waybill. The break leaves only
                    // the inner loop, so each waybill updates its first matching document.
                    for (dataWaybill in data) {
                        for (dataDocument in dataWaybill.vetDocuments) {
                            if (dataDocument.uuid == it.uuid) {
                                if (it.success) {
                                    // Success uses up one paid document (for limited accounts)
                                    // before the item is marked accepted.
                                    decrementCountVsd()
                                    dataDocument.apply {
                                        isSuccess = true
                                        isLoading = false
                                        isError = false
                                    }
                                    view.onUpdateItem(dataWaybill)
                                } else {
                                    dataDocument.apply {
                                        isSuccess = false
                                        isLoading = false
                                        isError = true
                                        error = it.error
                                    }
                                    view.onUpdateItem(dataWaybill)
                                }
                                break
                            }
                        }
                    }
                }, {
                    // When the request itself fails, only the loading flag is cleared and isError
                    // stays false, so the item can be sent again. The failure is reported through
                    // onError.
                    data[document.rootPosition].vetDocuments[document.position].isLoading = false
                    onError(it)
                    view.onUpdateItem(data[document.rootPosition])
                })
        )
    }

    // Подтверждение всех ВСД в ТТН, включая просроченные
    fun multiIncomingDocumentOverdue(indexRootElement: Int) {

        // Unlike multiIncomingDocument, this queues overdue documents too, skipping only those
        // already accepted or loading. A waybill that is busy or fully accepted is left alone.
        val waybillViewModel = data[indexRootElement]
        if (waybillViewModel.isLoading || waybillViewModel.isAllAccepted) return

        val params = mutableListOf<MultiIncoming.Param>()

        for (document in waybillViewModel.vetDocuments) {
            if (document.isSuccess || document.isLoading) continue
            // The waybill shows as loading as soon as one document is queued.
            waybillViewModel.isLoading = true

            document.run {
                isError = false
                isSuccess = false
                isLoading = true
            }

            params.add(MultiIncoming.Param(
                    uuid = document.uuid,
                    volume = document.volume,
                    currentVolume = document.acceptVolume
            ))
        }

        view.onUpdateItem(waybillViewModel)

        disposable.add(multiIncoming.execute(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each result is matched by uuid across all waybills. Every matching waybill's
                    // loading flag is cleared, and the whole list is pushed to the view afterwards
                    // instead of a single item.
                    for (resultDocument in it) {
                        for (dataWaybill in data) {
                            for (document in dataWaybill.vetDocuments) {
                                if (document.uuid == resultDocument.uuid) {
                                    if (resultDocument.success) {
                                        decrementCountVsd()
                                        document.isLoading = false
                                        document.isError = false
                                        document.isSuccess = true
                                        dataWaybill.isLoading = false
                                    } else {
                                        document.isLoading = false
                                        document.isSuccess = false
                                        document.isError = true
                                        document.error = resultDocument.error
                                        dataWaybill.isLoading = false
                                    }
                                }
                            }
                        }
                    }
                    view.onSetData(data)
                }, {
                    // On a request failure, every document in this waybill has all three flags
                    // reset, and the waybill's loading flag is cleared.
                    waybillViewModel.isLoading = false
                    for (document in waybillViewModel.vetDocuments) {
                        document.apply {
                            isError = false
                            isSuccess = false
                            isLoading = false
                        }
                    }
                    view.onUpdateItem(waybillViewModel)
                    onError(it)
                })
        )
    }

    // A document that accepting the whole waybill sends, and that acceptTtn counts against the paid ones left
    private fun isToAccept(document: VetDocument) = !document.isSuccess && !document.isLoading && !document.isOverdue

    /**
     * Подтверждение всех ВСД (кроме просроченных) в ТТН
     */
    private fun multiIncomingDocument(indexRootElement: Int) {
        // A waybill that is busy or fully accepted is skipped. Otherwise only documents passing
        // isToAccept are queued, so overdue ones are left out.
        val waybillViewModel = data[indexRootElement]
        if (waybillViewModel.isLoading || waybillViewModel.isAllAccepted) return

        val params = mutableListOf<MultiIncoming.Param>()

        for (document in waybillViewModel.vetDocuments) {
            if (isToAccept(document)) {

                waybillViewModel.isLoading = true

                document.isError = false
                document.isSuccess = false
                document.isLoading = true

                params.add(MultiIncoming.Param(
                        uuid = document.uuid,
                        volume = document.volume,
                        currentVolume = document.acceptVolume
                ))
            }
        }

        view.onUpdateItem(waybillViewModel)
        // No request is made when nothing qualified. The earlier onUpdateItem still redraws the
        // waybill unchanged.
        if (params.isNotEmpty()) {
            disposable.add(multiIncoming.execute(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resultDocuments ->
                        for (resultDocument in resultDocuments) {
                            for (dataWaybill in data) {
                                for (document in dataWaybill.vetDocuments) {
                                    if (document.uuid == resultDocument.uuid) {
                                        if (resultDocument.success) {
                                            decrementCountVsd()
                                            document.isLoading = false
                                            document.isError = false
                                            document.isSuccess = true
                                            dataWaybill.isLoading = false
                                        } else {
                                            document.isLoading = false
                                            document.isSuccess = false
                                            document.isError = true
                                            document.error = resultDocument.error
                                            dataWaybill.isLoading = false
                                        }
                                    }
                                }
                            }
                        }
                        view.onSetData(data)
                    }, {
                        waybillViewModel.isLoading = false
                        for (document in waybillViewModel.vetDocuments) {
                            // Only the loading flags are reset here, so earlier success or error
                            // marks on the documents survive.
                            document.isLoading = false
                        }
                        view.onUpdateItem(waybillViewModel)
                        onError(it)
                    })
            )
        }
    }

    /**
     * Called once per document the server accepted. It lowers and redisplays vsdsLeft only for
     * accounts with limited documents.
     */
    private fun decrementCountVsd() {
        if (!account.isInfiniteVsds) {
            counter.vsdsLeft--
            view.onSetCounter(counter.vsdsLeft)
        }
    }

    fun acceptTtn(rootPosition: Int) {
        // Counts the documents a whole-waybill accept would send. For example, three documents
        // with one accepted and one overdue give a count of 1.
        val vsdCount = data[rootPosition].vetDocuments.count(::isToAccept)

        // A waybill whose documents are all overdue goes to the overdue dialog before any limit
        // check.
        if (isAcceptTtnOverOverdue(rootPosition)) {
            view.onShowDialogOverdueTtn(rootPosition)
            return
        }

        // If isInfiniteDays is false, the waybill is sent. Otherwise it is sent when
        // isInfiniteVsds is true or vsdsLeft covers vsdCount. For example, vsdsLeft 2 with
        // vsdCount 3 shows the message instead.
        if (!account.isInfiniteDays) {
            multiIncomingDocument(rootPosition)
        } else {
            when {
                account.isInfiniteVsds -> {
                    multiIncomingDocument(rootPosition)
                    return
                }
                counter.vsdsLeft >= vsdCount -> {
                    multiIncomingDocument(rootPosition)
                    return
                }
            }

            // The message gives the number of paid documents left and says the waybill cannot be
            // fully accepted.
            view.onShowMessage(
                    "Осталось ${counter.vsdsLeft} ВСД для гашения, невозможно погасить ТТН полностью")
        }
    }

    /**
     * Compares the waybill's `count` field, not the list size, with the number of overdue
     * documents in its list. The local `data` shadows the field.
     */
    private fun isAcceptTtnOverOverdue(rootPosition: Int): Boolean {
        val data = data[rootPosition]
        val vsdCount = data.count
        // An empty document list never counts as all overdue.
        return if (data.vetDocuments.isNotEmpty()) {
            var overdueVsdCount = 0
            for (document in data.vetDocuments) {
                if (document.isOverdue) {
                    overdueVsdCount += 1
                }
            }
            vsdCount == overdueVsdCount
        } else false
    }

    fun searchDocument(scanViewModel: ScanViewModel) {
        // A valid scan becomes the one-shot search term and reloads the list. An invalid scan
        // shows a message and leaves the list unchanged.
        if (scanViewModel.isValid) {
            dataSearch = scanViewModel.result
            loadDocument()
        } else
            view.onShowMessageNotSearchDocument()
    }


    fun scanQr(isGrantedCameraPermission: Boolean) {
        // The caller reports whether the camera permission is granted. If it is not, the view
        // requests it with the request code that permissionResult checks for.
        if (isGrantedCameraPermission)
            view.onShowScanActivity()
        else
            view.onRequestCameraPermission(Manifest.permission.CAMERA, REQUEST_CODE_CAMERA_REQUEST)
    }

    fun permissionResult(requestCode: Int, permissions: Array<out String>, grandResults: IntArray) {
        // Only the camera request is handled, and the scanner opens only when the first entry is
        // CAMERA and was granted. A denial does nothing.
        if (requestCode == REQUEST_CODE_CAMERA_REQUEST) {
            // An interrupted permission request delivers empty arrays
            if (permissions.isNotEmpty() && grandResults.isNotEmpty()
                    && permissions[0] == Manifest.permission.CAMERA && grandResults[0] == PackageManager.PERMISSION_GRANTED) {
                view.onShowScanActivity()
            }
        }
    }

    fun changeBeginDate() {
        // The stored date string is split into day, month and year to preset the picker.
        converterDate.castToCalendar(beginDate).let {
            view.onShowCalendarForBeginDate(it.dayOfMonth, it.month, it.year)
        }
    }

    fun changeEndDate() {
        converterDate.castToCalendar(endDate).let {
            view.onShowCalendarForEndDate(it.dayOfMonth, it.month, it.year)
        }
    }

    fun selectedBeginDate(day: Int, month: Int, year: Int) {
        // The new date is stored and shown, but the list is not reloaded. It takes effect on the
        // next loadDocument.
        beginDate = converterDate.castToDate(ConverterDate.Params(day, month, year))
        view.onSetBeginDate(beginDate)
    }

    fun selectedEndDate(day: Int, month: Int, year: Int) {
        endDate = converterDate.castToDate(ConverterDate.Params(day, month, year))
        view.onSetEndDate(endDate)
    }

    fun addInfoVsd(rootPosition: Int, position: Int) {
        val document = data[rootPosition].vetDocuments[position]
        // Opens the info screen on tab 0, marked as an error when the document's number is not
        // filled.
        view.onShowInfoVsdScreen(
                rootPosition,
                position,
                document.uuid,
                tabPosition = 0,
                isError = !document.isFillNumber)
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // Code 2403 opens the pay dialog and 2401 shows the session-ended message. Any other code
        // shows the server text and restores the scan menu item.
        when (exception.code) {
            2403 -> view.onShowRequestPayDialog()
            2401 -> view.onShowMessageSessionEnded(exception.message)
            else -> {
                view.onShowCameraScannerItemMenu(true)
                view.onShowVSDError(exception.message)
            }
        }
    }

    fun clickError(rootPosition: Int, position: Int) {
        val document = data[rootPosition].vetDocuments[position]

        // For a document whose number is filled, the stored server error text is shown. Otherwise
        // the info screen opens on tab 1 so the number can be entered.
        if (document.isFillNumber) {
            view.onShowVSDError(document.error)
        } else {
            view.onShowInfoVsdScreen(
                    rootPosition,
                    position,
                    document.uuid,
                    tabPosition = 1,
                    isError = !document.isFillNumber)
        }
    }

    fun updateDocument(tab: Tab) {
        // Applies the result coming back from the info screen: the number counts as filled when
        // the tab reports no error. The document's error mark is cleared so it can be accepted
        // again.
        data[tab.rootPos].vetDocuments[tab.childPos].isFillNumber = !tab.isError
        data[tab.rootPos].vetDocuments[tab.childPos].isError = false
        view.onUpdateItem(data[tab.rootPos])
    }

    fun openPay() {
        view.onShowOptionScreen()
    }

    /**
     * For any throwable passed here, this shows a fixed connection-error message and re-enables
     * the scan menu item.
     */
    override fun error(throwable: Throwable) {
        view.onShowCameraScannerItemMenu(true)
        view.onShowVSDError("Ошибка соединения. Проверьте подключение к интернету. Повторите попытку позже.")
    }

    companion object {
        /**
         * Sent with the camera permission request in scanQr and matched in permissionResult.
         */
        private const val REQUEST_CODE_CAMERA_REQUEST = 0x1
    }


    /**
     * Cancels every subscription in `disposable`, so responses arriving afterwards no longer touch
     * `data` or the view.
     */
    fun destroy() {
        dispose()
    }
}
