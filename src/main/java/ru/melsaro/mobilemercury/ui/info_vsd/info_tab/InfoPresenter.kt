/*
 * Loads one record by guid for the info tab and passes the outcome to the view. start shows
 * progress, runs the use case on an IO thread, maps its result to Info and delivers it on the main
 * thread. destroy clears the subscription, so no result reaches a view that is being torn down.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.info_tab

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.melsaro.mobilemercury.domains.GetInfoVsdUseCase
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.ui.base.BasePresenter
import ru.melsaro.mobilemercury.ui.info_vsd.model.Info

class InfoPresenter(view: InfoView, private val getInfoVsdUseCase: GetInfoVsdUseCase) :
    BasePresenter<InfoView>(view) {

    fun start(guid: String) {
        view.onShowLoadProgress()
        disposable.add(getInfoVsdUseCase.execute(guid)
            .map {
                // The arguments are positional and all String, so their order must match Info's
                // constructor; the source's storageType fills transportStorageType.
                Info(
                    it.product,
                    it.manufacture,
                    it.subCategory,
                    it.dateProduction,
                    it.dateExpiry,
                    it.confirmedDate,
                    it.storageType,
                    it.packing,
                    it.purpose,
                    it.research
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::onSuccess,
                { onError(it) }
            )
        )
    }

    private fun onSuccess(info: Info) {
        view.onSetData(info)
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // Code 2401 shows the server's own message, and any other code shows the generic failure.
        if (exception.code == 2401) {
            view.onShowMessageSessionEnded(exception.message)
        } else {
            view.onShowFailedLoad()
        }
    }

    override fun error(throwable: Throwable) {
        view.onShowFailedLoad()
    }


    fun destroy() {
        disposable.clear()
    }
}
