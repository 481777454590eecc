/*
 * Runs the support screen: it loads the support phone and mode, checks and sends a user's
 * question, and dials the support phone once the call permission is granted. Both requests go
 * through the base class's disposable, subscribe on the io scheduler and deliver results on the
 * main thread. Failures are passed to the base class's onError, and the two overrides near the end
 * decide what the view shows. The phone loaded by start is kept in supportPhone, which callPhone
 * and permissionResult later dial, so start must succeed before a call goes to a real number.
 */
package ru.melsaro.mobilemercury.ui.support

import android.content.pm.PackageManager
import android.text.TextUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.melsaro.mobilemercury.domains.SendToSupportUseCase
import ru.melsaro.mobilemercury.domains.SupportUseCase
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.utils.EmailValidator
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class SupportPresenter(
        view: SupportView,
        private val sendToSupportUseCase: SendToSupportUseCase,
        private val supportUseCase: SupportUseCase
) : BasePresenter<SupportView>(view) {

    /**
     * Телефонный номер поддержки
     */
    private var supportPhone = ""


    fun start() {
        disposable.add(supportUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe({ view.onShowLoadingProgress(true) })
                .doAfterTerminate { view.onHideLoadingProgress(true) }
                .subscribe({

                    // Stored for callPhone and permissionResult; until this runs the field stays
                    // empty and a call would get an empty number.
                    supportPhone = it.phone
                    view.onSetPhone(it.phone)
                    view.onSetMode(it.mode)

                }, { onError(it) }))
    }

    fun send(phone: String, email: String, question: String) {

        // Clears earlier marks first, so after validation only the one field that failed is shown
        // as wrong.
        view.onHideErrorFields()

        // Stops at the first failing field, and no request is made.
        if (!isValidField(phone, email, question))
            return

        val params = SendToSupportUseCase.Params(phone, email, question)

        disposable.add(sendToSupportUseCase.execute(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoadingProgress(false) }
                .doAfterTerminate { view.onHideLoadingProgress(false) }
                .subscribe({ view.onShowMessageSuccessfulSend() }, { onError(it) }))
    }

    private fun isValidField(phone: String, email: String, question: String): Boolean {

        // Only the length is checked: a 17-character string passes, while 16 or 18 characters
        // fail, whatever the characters are.
        if (phone.length != 17) {
            view.onShowErrorClientPhone()
            return false
        }

        // An empty email fails here before the validator is asked.
        if (TextUtils.isEmpty(email) || !EmailValidator.isValid(email)) {
            view.onShowErrorClientEmail()
            return false
        }

        if (TextUtils.isEmpty(question)) {
            view.onShowErrorClientQuestion()
            return false
        }

        return true
    }

    /**
     * Without the permission the view asks for it with request code 1, and the answer comes back
     * through permissionResult.
     */
    fun callPhone(isGrantedPermission: Boolean) =
            if (isGrantedPermission) view.onCallPhone(supportPhone)
            else view.onRequestCallPhonePermission(android.Manifest.permission.CALL_PHONE, REQUEST_CODE_CALL_PHONE_REQUEST)

    fun permissionResult(requestCode: Int, permissions: Array<out String>, grandResults: IntArray) {

        // Only the first permission and first result are compared, so empty arrays give null,
        // match nothing and the call is skipped.
        if (requestCode == REQUEST_CODE_CALL_PHONE_REQUEST
                && permissions.firstOrNull() == android.Manifest.permission.CALL_PHONE
                && grandResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            view.onCallPhone(supportPhone)
    }


    companion object {
        private const val REQUEST_CODE_CALL_PHONE_REQUEST = 1
    }


    /**
     * A server error shows the server's own message text.
     */
    override fun errorFromServer(exception: ServerErrorException) = view.onShowMessage(exception.message)

    /**
     * Any other error shows the fixed failed-send message, even when the failure came from the
     * info load in start.
     */
    override fun error(throwable: Throwable) = view.onShowMessageFailedSend()


    fun exit() = view.onExitActivity()

    /**
     * Stops any running request so no view callbacks arrive after the screen is gone.
     */
    fun destroy() {
        disposable.dispose()
        disposable.clear()
    }

}
