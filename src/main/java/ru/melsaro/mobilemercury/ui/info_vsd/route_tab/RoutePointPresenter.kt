/*
 * Loads the route points for one guid, keeps them as a mutable list and pushes changes to a
 * RoutePointView. start must run first: it stores the guid, fetches routes on the io scheduler,
 * converts each route to a RoutePoint and, on the main thread, keeps a non-empty result as data.
 * Card clicks and number edits then change that list in place and refresh one row; an accepted
 * number also sends every point's fields back under the same guid. After the load and after each
 * successful save, the view is told whether any point still lacks a number.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.route_tab

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ru.melsaro.mobilemercury.domains.GetRoutesUseCase
import ru.melsaro.mobilemercury.domains.SetTransportNumberUseCase
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.ui.base.BasePresenter
import ru.melsaro.mobilemercury.ui.info_vsd.model.RoutePoint

class RoutePointPresenter(
    view: RoutePointView,
    private val getRoutesUseCase: GetRoutesUseCase,
    private val setTransportNumberUseCase: SetTransportNumberUseCase
) :
    BasePresenter<RoutePointView>(view) {
    /**
     * Set by start and reused by acceptNumber, so acceptNumber can only run after start.
     */
    private lateinit var guid: String
    /**
     * Assigned only when a load returns at least one point; clickCard, editNumberItem and
     * acceptNumber index into it, so they assume such a load has finished.
     */
    private lateinit var data: List<RoutePoint>

    fun start(guid: String) {
        view.onShowLoadIndicator()
        this.guid = guid
        disposable.add(
            getRoutesUseCase.execute(guid)
                .map { it.routes }
                .toObservable()
                .flatMapIterable { it }
                .map {
                    RoutePoint(
                        it.uuid,
                        it.sqn,
                        it.name,
                        it.type,
                        it.number
                    )
                }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer {
                        // An empty list leaves data unassigned and shows the empty state instead
                        // of the list.
                        if (!it.isEmpty()) {
                            data = it
                            view.onDataSet(data)
                            checkIsFill()
                        } else {
                            view.onShowEmptyData()
                        }
                    },
                    Consumer { onError(it) }
                )

        )
    }

    fun clickCard(position: Int) {
        // Flips the point's isShort flag, so true becomes false and false becomes true, then
        // redraws only that row.
        data[position].isShort = !data[position].isShort
        view.onUpdateItem(position, data[position])
    }

    fun editNumberItem(position: Int) {
        val oldNumber = data[position].number
        view.onShowInputDialog(position, oldNumber)
    }

    fun acceptNumber(position: Int, number: String) {
        // The local list is updated and redrawn before the save, so the row shows the new number
        // even if the request then fails.
        data[position].number = number
        view.onUpdateItem(position, data[position])
        // The request carries the full list built by getParams, not only the edited point.
        disposable.add(
            setTransportNumberUseCase.execute(
                guid,
                getParams()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Action {
                        // Completeness is rechecked only once the server accepts the save.
                        checkIsFill()
                    },
                    Consumer { onError(it) }
                )
        )
    }


    // Reports an error while any route point still has no transport number
    private fun checkIsFill() {
        val empty = data.filter { it.number.isEmpty() }

        if (empty.isEmpty()) {
            view.onSetErrorIsFill(false)
        } else {
            view.onSetErrorIsFill(true)
        }
    }

    private fun getParams(): List<SetTransportNumberUseCase.Params> {
        return data.map {
            SetTransportNumberUseCase.Params(
                it.uuid,
                it.sqn,
                it.name,
                it.transportType,
                it.number
            )
        }
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // Only this code leads to the session-ended message; every other server code shows the
        // generic failed-load panel.
        if (exception.code == EXCEPTION_CODE_END_SESSION){
            view.onShowMessageSessionEnded(exception.message)
        }else {
            view.onShowFailedLoadData()
        }
    }

    override fun error(throwable: Throwable) {
        view.onShowFailedLoadData()
    }

    fun destroy() {
        // Called from the fragment's onDestroyView, so requests added by start and acceptNumber
        // are dropped along with the view.
        disposable.clear()
    }

    companion object {
        private const val EXCEPTION_CODE_END_SESSION = 2401
    }
}
