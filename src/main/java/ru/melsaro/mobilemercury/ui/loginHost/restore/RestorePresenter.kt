/*
 * Checks an entered email and, if it passes, runs the password restore use case off the main
 * thread, reporting progress and results to the view. Subscriptions are collected in the base
 * presenter's disposable so that destroy can cancel them.
 */
package ru.melsaro.mobilemercury.ui.loginHost.restore

import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.melsaro.mobilemercury.domains.auth.RestorePassword
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.utils.EmailValidator
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class RestorePresenter(
    view: RestoreView,
    private val restorePassword: RestorePassword
) : BasePresenter<RestoreView>(view) {

    /**
     * Example: an empty string, or one EmailValidator rejects, shows the field error and sends no
     * request. A valid address shows loading, runs the use case on the io scheduler, then hides
     * loading and shows the success dialog with that email.
     */
    fun restore(email: String) {
        view.onHideErrorEmail()
        if (!TextUtils.isEmpty(email) && EmailValidator.isValid(email)) {
            this.disposable.add(
                restorePassword.execute(RestorePassword.Param(email))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.onShowLoad() }
                    .doAfterTerminate { view.onHideLoad() }
                    .subscribe(
                        { view.onShowSuccessfulRestorePassword(email) },
                        { this.onError(it) })
            )
        } else {
            view.onShowErrorEmail()
        }
    }

    fun exit() {
        this.view.onExitThisScreen()
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // Server errors carry their own message, which is shown as is.
        this.view.onShowMessage(exception.message)
    }

    override fun error(throwable: Throwable) {
        // Any other failure gets the generic network error dialog.
        this.view.onShowMessageNetworkError()
    }

    fun destroy() {
        this.dispose()
    }
}
