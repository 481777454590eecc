/*
 * Runs the registration screen. It checks the entered fields and requires privacy-policy consent
 * before it submits a registration. After registration it checks the account state, loads account
 * info and stops the registration notification, then opens the main screen. Each request runs on
 * the io scheduler, shows and hides the view's loader, and is added to the shared disposable
 * container. The overrides at the end turn known exceptions into screens and anything else into a
 * network error.
 */
package ru.melsaro.mobilemercury.ui.loginHost.reg

import android.text.TextUtils
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.melsaro.mobilemercury.domains.account.CheckStateAccount
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo
import ru.melsaro.mobilemercury.domains.account.RegAccount
import ru.melsaro.mobilemercury.domains.auth.Logout
import ru.melsaro.mobilemercury.domains.exceptions.PaidException
import ru.melsaro.mobilemercury.domains.exceptions.PartRegException
import ru.melsaro.mobilemercury.domains.exceptions.RegInProcessException
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.notifications.StopNotifyReg
import ru.melsaro.mobilemercury.domains.utils.EmailValidator
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class RegPresenter @Inject constructor(
    view: RegView,
    private val regAccount: RegAccount,
    private val checkStateAccount: CheckStateAccount,
    private val loadAccountInfo: LoadAccountInfo,
    private val logout: Logout,
    private val stopNotifyReg: StopNotifyReg
) : BasePresenter<RegView>(view) {


    /**
     * Set only through setUserAgree. While it is false, reg shows the consent dialog instead of
     * submitting.
     */
    private var isUserAgree = false


    fun start() {
        view.onShowFieldPromoCode(false)
    }


    fun reg(inn: String, person: String, email: String, phone: String, promoKey: String, deviceId: String) {
        // Clears the errors from a previous attempt before validation marks new ones.
        view.onHideErrorFields()
        if (validFields(inn, person, email, phone)) {
            if (isUserAgree) {
                val param = RegAccount.Param(
                    inn,
                    person,
                    phone,
                    email,
                    deviceId,
                    promoKey
                )

                // The loader appears on subscribe and hides after success or failure. On success a
                // dialog shows the entered email, and failures go to onError.
                disposable.add(
                    regAccount
                        .execute(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { view.onShowLoad() }
                        .doAfterTerminate { view.onHideLoad() }
                        .subscribe(
                            { view.onShowDialogSuccessfulReg(email) },
                            { throwable -> onError(throwable) }
                        )
                )
            } else {
                view.onShowDialogAcceptPrivacyPolicy()
            }
        }
    }


    fun setUserAgree(isAgree: Boolean) {
        this.isUserAgree = isAgree
    }


    fun privacyPolicy() {
        view.onShowPrivacyPolicyScreen()
    }


    private fun validFields(inn: String, fullName: String, email: String, phone: String): Boolean {
        // The && chain short-circuits in the order INN, name, phone, email, so only the first
        // invalid field shows an error.
        return (validFieldInn(inn)
                && validFieldFullName(fullName)
                && validFieldPhone(phone)
                && validFieldEmail(email))
    }


    private fun validFieldInn(inn: String): Boolean {
        // && binds tighter than ||, so this fails when the INN is empty or its length is neither
        // 10 nor 12. For example, 11 characters shows the INN error and 12 passes.
        return if (TextUtils.isEmpty(inn) || inn.length != 10 && inn.length != 12) {
            view.onShowErrorInn()
            false
        } else true
    }


    private fun validFieldFullName(fullName: String): Boolean {
        return if (TextUtils.isEmpty(fullName)) {
            view.onShowErrorFullName()
            false
        } else true
    }


    private fun validFieldEmail(email: String): Boolean {
        return if (TextUtils.isEmpty(email) || !EmailValidator.isValid(email)) {
            view.onShowErrorEmail()
            false
        } else true
    }


    private fun validFieldPhone(phone: String): Boolean {

        // Only the length is checked, and it must be exactly 17 characters. The content is not
        // inspected.
        return if (TextUtils.isEmpty(phone) || phone.length != 17) {
            view.onShowErrorPhone()
            false
        } else true
    }


    fun next() {
        // The steps are chained with andThen, so each starts only after the previous one
        // completes. The first failure skips the rest and reaches onError.
        disposable.add(
            checkStateAccount.execute()
                .andThen(loadAccountInfo.execute())
                .andThen(stopNotifyReg.execute())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad() }
                .doAfterTerminate { view.onHideLoad() }
                .subscribe(
                    {
                        // Reports a fixed analytics event with a constant JSON body before
                        // navigating.
                        YandexMetrica.reportEvent(
                            "umka_release","{" +
                                "\"количество_входов_после_прохождения_полной_регистрации\": " + "\"значение\"}"
                        )
                        view.onShowMainScreen()
                    },
                    { throwable -> onError(throwable) }
                )
        )
    }


    fun exit() {
        view.onBackScreen()
    }


    fun out() {
        // Signs out, then shows the login screen once the logout completes.
        disposable.add(
            logout.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad() }
                .doAfterTerminate { view.onHideLoad() }
                .subscribe { view.onShowLoginScreen() })
    }



    /**
     * Overrides the base presenter's hook for server errors and shows the exception's message
     * unchanged.
     */
    override fun errorFromServer(exception: ServerErrorException) {
        view.onShowMessage(exception.message)
    }


    /**
     * PartRegException opens the tariff plan and RegInProcessException shows the in-processing
     * message. PaidException opens the Vetis data input screen, and any other error is reported as
     * a network error.
     */
    override fun error(throwable: Throwable) {
        when (throwable) {
            is PartRegException -> view.onShowTariffPlanScreen()
            is RegInProcessException -> view.onShowMessageInProcessing()
            is PaidException -> view.onShowInputVetisDataScreen()
            else -> {
                view.onShowErrorNetwork()
            }
        }
    }


    /**
     * Hands off to the base presenter's dispose, which holds the requests added through
     * disposable. Call it when the screen is destroyed.
     */
    fun destroy() {
        dispose()
    }

}
