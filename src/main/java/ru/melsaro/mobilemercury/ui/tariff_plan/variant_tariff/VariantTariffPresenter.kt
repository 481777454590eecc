/*
 * Presenter for the variant-tariff screen: loads trial-day data on an IO thread, delivers it on
 * the main thread, and maps clicks, logout and errors onto the view's callbacks. The subscriptions
 * live in the inherited disposable container, which clear() empties when the view is destroyed.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.melsaro.mobilemercury.domains.GetTrialDaysUseCase
import ru.melsaro.mobilemercury.domains.auth.Logout
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class VariantTariffPresenter @Inject constructor(
        view: VariantTariffView,
        private val logout: Logout,
        private val getTrialDaysUseCase: GetTrialDaysUseCase) : BasePresenter<VariantTariffView>(view){

    /**
     * Example of the result: (7, false) shows the trial button, while (0, false) or (7, true) hide
     * it.
     */
    fun load(){
        disposable.add(getTrialDaysUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view.onShowLoad() }
                .doAfterTerminate {
                    view.onHideLoad()
                }
                .subscribe(
                        { (trialDaysCount, isTrial) ->
                            // the trial button is offered only when trial days remain and no trial is active yet
                            view.onSetData(trialDaysCount, trialDaysCount > 0 && !isTrial)
                        },
                        this::onError
                )

        )
    }

    fun tryToExit() {
        view.onShowDialogRequestExit()
    }

    fun exit(){
        // Logout runs in the background with its outcome ignored; the view navigates to login
        // right away without waiting for it to finish.
        disposable.add(logout.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { },
                        { }
                )
        )

        view.onExitThisScreen()
    }

    fun openTariffGroups(){
        view.onShowTariffGroupsScreen()
    }

    fun openConnect() {
        view.onShowConnectScreen()
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // Code 2401 gets the non-cancelable session-ended dialog; every other server error is
        // shown as a plain message.
        if (exception.code == 2401) {
            view.onShowMessageSessionEnded(exception.message)
        } else {
            view.onShowMessage(exception.message)
        }
    }

    /**
     * Any throwable that is not handled as a server error is reported as a network error.
     */
    override fun error(throwable: Throwable){
        view.onShowErrorNetwork()
    }

    fun clear(){
        disposable.clear()
    }
}
