/*
 * Loads tariff groups for the view and decides where a tapped group leads. load fetches the groups
 * off the main thread and converts each one into a TariffGroup. It then hands the full list to the
 * view on the main thread, with the loading panel shown in the meantime.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups

import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.tariffs.GetTariffsGroup
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class TariffGroupsPresenter(view: TariffGroupsView, private val getTariffsGroup: GetTariffsGroup) :
    BasePresenter<TariffGroupsView>(view) {

    fun load() {
        // doAfterTerminate hides the panel after success and after an error alike.
        disposable.add(getTariffsGroup.execute().toObservable()
            .flatMapIterable { it }
            .map { TariffGroup(it.code, it.name, it.purchasableUsers) }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.onShowLoad() }
            .doAfterTerminate { view.onHideLoad() }
            .subscribe({
                view.onDataSet(it)
            }, { onError(it) })
        )
    }

    fun selectTariffGroup(tariffGroup: TariffGroup) {
        // Groups marked purchasableUsers open the user payment screen. Other groups first log a
        // metrics event with the group name, then open that group's tariffs.
        if (tariffGroup.purchasableUsers) {
            view.onShowPayUserFragment()
        } else {
            YandexMetrica.reportEvent(
                "umka_release",
                "{\"категория_тарифа\": \"${tariffGroup.name}\"}"
            )
            view.onShowTariffsFragment(tariffGroup.code)
        }
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // Server error 2401 gets the session-ended dialog, which sends the user to login. Any
        // other code shows its own message.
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
