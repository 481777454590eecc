/*
 * Drives the settings screen. start loads the cached day count, then fetches acceptVsdCount from
 * GetAppSettingsUseCase, and later calls read or change the in-memory Settings object. settings is
 * created inside start's chain, so inputDaysCountDialog, refreshDaysCount, saveDaysCount and exit
 * all need start to have produced a value first. dayCountOld holds the last loaded or saved count,
 * and comparing it with settings.daysCount decides whether a save sends anything and whether exit
 * asks to save. All subscriptions go into the inherited disposable container, and destroy clears
 * it.
 */
package ru.melsaro.mobilemercury.ui.settings

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import ru.melsaro.mobilemercury.domains.GetAppSettingsFromCache
import ru.melsaro.mobilemercury.domains.GetAppSettingsUseCase
import ru.melsaro.mobilemercury.domains.SaveAppSettings
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.ui.base.BasePresenter
import ru.melsaro.mobilemercury.ui.settings.model.Settings

class SettingsPresenter(view: SettingsView, private val getAppSettingsFromCache: GetAppSettingsFromCache, private val saveAppSettings: SaveAppSettings,
                        private val appSettingsUseCase: GetAppSettingsUseCase) : BasePresenter<SettingsView>(view) {

    // Last saved days count, used to detect unsaved changes
    private var dayCountOld = 0

    private lateinit var settings: Settings

    fun start() {
        disposable.add(getAppSettingsFromCache.execute()
                .flatMap(object : Function<GetAppSettingsFromCache.Params, Single<GetAppSettingsUseCase.Params>> {
                    override fun apply(params: GetAppSettingsFromCache.Params): Single<GetAppSettingsUseCase.Params> {
                        settings = Settings()
                        settings.daysCount = params.daysCount
                        dayCountOld = params.daysCount
                        return appSettingsUseCase.execute()
                    }
                })
                .map {
                    settings.acceptVsdCount = it.acceptVsdCount
                    settings
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Settings> {
                    view.onSetDaysCount(it.daysCount)
                    view.onSetAcceptVsdCount(it.acceptVsdCount)
                }, Consumer { onError(it) }))
    }

    fun inputDaysCountDialog() {
        view.onShowInputDaysCountDialog(settings.daysCount)
    }

    fun refreshDaysCount(amount: Int) {
        settings.daysCount = amount
        view.onSetDaysCount(settings.daysCount)
    }

    fun saveDaysCount() {
        // Only a changed count is sent. With a baseline of 10 and a current value of 10 nothing
        // happens; with 15 a save runs, and on success the baseline becomes 15.
        if (settings.daysCount != dayCountOld) {
            disposable.add(saveAppSettings.execute(settings.daysCount)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(object : Consumer<Disposable> {
                        override fun accept(d: Disposable?) {
                            view.onShowLoad()
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action {
                        view.onShowSuccessSave()
                        view.onHideLoad()
                        dayCountOld = settings.daysCount
                    }, Consumer {
                        view.onHideLoad()
                        onError(it)
                    }))
        }
    }

    fun exit() {
        if (settings.daysCount != dayCountOld) {
            view.onShowSaveScreen()
        } else {
            view.onExitScreen()
        }
    }

    fun doExit() {
        view.onExitScreen()
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // Server code 2401 leads to the session-ended dialog, which sends the user to login; any
        // other server code shows its message as a plain error.
        if (exception.code == 2401) {
            view.onShowMessageSessionEnded(exception.message)
        } else {
            view.onShowError(exception.message)
        }
    }

    /**
     * Any failure that is not a server error shows the generic load error.
     */
    override fun error(throwable: Throwable) {
        view.onShowNetworkError()
    }

    fun destroy() {
        // Disposes every pending request so that none of them calls back into the activity after
        // it is destroyed.
        disposable.clear()
    }
}
