/*
 * Loads tariffs for a code on the io scheduler, turns each one into a Tariff and hands the list to
 * the view on the main thread. The loader is shown on subscribe and hidden after success or
 * failure. Choosing a tariff asks the view to open its details by code, and clear drops pending
 * loads.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariffs

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.tariffs.GetTariffs
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class TariffPresenter(view: TariffsView, private val getTariffs: GetTariffs) :
    BasePresenter<TariffsView>(view) {

    fun load(code: String) {
        disposable.add(getTariffs.execute(GetTariffs.Param(code = code))
            .map { tariffs -> tariffs.map { Tariff(it.code, it.name, it.cost, it.options) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.onShowLoad() }
            .doAfterTerminate { view.onHideLoad() }
            .subscribe({
                view.onDataSet(it)
            }, { onError(it) })
        )
    }

    fun selectTariff(tariff: Tariff) {
        view.onShowTariffInfoFragment(tariff.code)
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // Code 2401 leads to the session-ended message; other server errors show their own text.
        if (exception.code == 2401) {
            view.onShowMessageSessionEnded(exception.message)
        } else {
            view.onShowMessage(exception.message)
        }
    }

    override fun error(throwable: Throwable) {
        view.onShowErrorNetwork()
    }

    fun clear() {
        disposable.clear()
    }
}
