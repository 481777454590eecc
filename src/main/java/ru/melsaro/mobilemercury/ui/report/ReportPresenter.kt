/*
 * Loads the subscription report from ReportUseCase off the main thread and pushes it to
 * ReportView, toggling the loading state around the request. Failures go to onError from
 * BasePresenter; the errorFromServer and error overrides pick which dialog the view shows. destroy
 * must be called when the view goes away.
 */
package ru.melsaro.mobilemercury.ui.report

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.melsaro.mobilemercury.domains.ReportUseCase
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class ReportPresenter(view: ReportView, private val reportUseCase: ReportUseCase) :
    BasePresenter<ReportView>(view) {

    fun load() {
        // doOnSubscribe runs on the subscribing thread, and doAfterTerminate runs on the main
        // thread after onSetData or onError, so the shimmer is hidden on both success and failure.
        disposable.add(
            reportUseCase.execute()
                .map {
                    Report(
                        isTrial = it.isTrial,
                        isExternalBilling = it.isExternalBilling,
                        tariffName = it.tariffName,
                        infiniteVsds = it.infiniteVsds,
                        infiniteDays = it.infiniteDays,
                        daysLeft = it.daysLeft,
                        vsdsLeft = it.vsdsLeft,
                        status = it.status
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad() }
                .doAfterTerminate { view.onHideLoad() }
                .subscribe({ report ->
                    view.onSetData(report)

                }, { error ->
                    onError(error)
                })
        )
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // 2401: the server session has ended
        if (exception.code == 2401){
            view.onShowMessageSessionEnded(exception.message)
        } else {
            view.onShowMessage(exception.message)
        }
    }

    override fun error(throwable: Throwable) {
        view.onShowErrorNetwork()
    }

    fun exit(){
        view.onExitActivity()
    }

    fun destroy() {
        disposable.clear()
        // After dispose the composite disposes anything added later, so load does nothing useful
        // after destroy.
        disposable.dispose()
    }
}
