/*
 * Drives the connect screen: it loads the organization's INN, validates five Vetis credentials,
 * saves them and reloads account info, and fetches help text. Every request runs on the io
 * scheduler, answers the view on the main thread and joins the shared disposable container, which
 * destroy clears. The overrides at the end turn failures into view messages.
 */
package ru.melsaro.mobilemercury.ui.connect

import android.text.TextUtils
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.organization.GetInnOrganization
import ru.melsaro.mobilemercury.domains.organization.HelpConnection
import ru.melsaro.mobilemercury.domains.organization.SetVetisOptions
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class ConnectPresenter(view: ConnectView,
            private val getInnOrganization: GetInnOrganization,
            private val setVetisOptions: SetVetisOptions,
            private val helpConnection: HelpConnection,
            private val loadAccountInfo: LoadAccountInfo
) : BasePresenter<ConnectView>(view) {

    /**
     * Only the inn field of the result reaches the view.
     */
    fun start() {
        disposable.add(
                getInnOrganization.execute()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                    view.onSetInnOrganization(it.inn)
                }, { onError(it) })
        )
    }

    fun accept(login: String, password: String, apiKey: String, issuerId: String, user: String) {
        // Clearing first leaves at most one field error after this call.
        view.onClearErrorFieldInput()
        // Only the first empty field is flagged. With login filled and password empty, only
        // onShowErrorPass is called and no request is sent.
        if (TextUtils.isEmpty(login)) {
            view.onShowErrorLogin()
        } else if (TextUtils.isEmpty(password)) {
            view.onShowErrorPass()
        } else if (TextUtils.isEmpty(apiKey)) {
            view.onShowErrorApiKey()
        } else if (TextUtils.isEmpty(issuerId)) {
            view.onShowErrorIssuerId()
        } else if (TextUtils.isEmpty(user)) {
            view.onShowErrorUser()
        } else {
            val param = SetVetisOptions.Param(login, password, apiKey, issuerId, user)
            // andThen starts the account reload only after the save succeeds. A failed save skips
            // the reload and goes to onError. The animation hides after success or failure alike.
            disposable.add(
                    setVetisOptions.execute(param)
                            .andThen(loadAccountInfo.execute())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { view.onVisibleConnectionAnimation(true) }
                            .doAfterTerminate { view.onVisibleConnectionAnimation(false) }
                            .subscribe(
                                    {
                                        // Reached only once both the save and the reload have
                                        // completed.
                                        YandexMetrica.reportEvent("umka_release", "{\"кол_заверш_рег_данных_Ветис_API\": \"значение\"}")
                                        view.onShowMainScreen()
                                    },
                                    { onError(it) })
            )
        }
    }

    fun help() {
        // On success the returned text is shown as a plain message.
        disposable.add(
                helpConnection.execute()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { view.onVisibleHelpAnimation(true) }
                        .doAfterTerminate { view.onVisibleHelpAnimation(false) }
                        .subscribe({ view.onShowMessage(it.text) }, {
                    onError(it)
                })

        )
    }

    fun instructionMerc() {
        view.onShowMercInstructionScreen()
    }

    fun instructionVetis() {
        view.onShowVetisInstructionScreen()
    }

    /**
     * Picks the dialog by code. Any code other than the one below shows the server's message
     * unchanged.
     */
    override fun errorFromServer(exception: ServerErrorException) {
        when (exception.code) {
            // Session has ended on the server side
            2401 -> view.onShowMessageSessionEnded(exception.message)
            else -> view.onShowMessage(exception.message)
        }
    }

    /**
     * Every failure passed here, whatever its type, appears as a network error.
     */
    override fun error(throwable: Throwable) {
        view.onShowErrorNetwork()
    }

    fun exit() {
        view.onExitThisScreen()
    }

    /**
     * Cancels pending requests so their callbacks no longer reach the view.
     */
    fun destroy() {
        dispose()
    }
}
