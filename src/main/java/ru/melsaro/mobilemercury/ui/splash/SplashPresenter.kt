/*
 * Drives the splash screen's startup checks as two RxJava chains and turns their outcomes into
 * calls on SplashView. start runs the version, first-start, registration-notice, auth and
 * service-message steps in order. If the message is not flagged for display, it calls
 * continueLoad, which checks account state, loads account info and checks paid users before
 * opening the main screen. Work runs on the io scheduler and results come back on the main thread.
 * A failing step ends its chain and goes to onError, and the error and errorFromServer overrides
 * map failures to screens; destroy calls dispose.
 */
package ru.melsaro.mobilemercury.ui.splash

import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.melsaro.mobilemercury.domains.GetServiceMessage
import ru.melsaro.mobilemercury.domains.LoadServiceMessage
import ru.melsaro.mobilemercury.domains.account.CheckPaidUsers
import ru.melsaro.mobilemercury.domains.account.CheckStateAccount
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo
import ru.melsaro.mobilemercury.domains.application.ValidAppVersion
import ru.melsaro.mobilemercury.domains.application.ValidFirstStartApp
import ru.melsaro.mobilemercury.domains.auth.IsAuth
import ru.melsaro.mobilemercury.domains.auth.Logout
import ru.melsaro.mobilemercury.domains.exceptions.IsFirstStartAppException
import ru.melsaro.mobilemercury.domains.exceptions.PaidException
import ru.melsaro.mobilemercury.domains.exceptions.PartRegException
import ru.melsaro.mobilemercury.domains.exceptions.RegInProcessException
import ru.melsaro.mobilemercury.domains.exceptions.RequiredApplicationUpdateException
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.exceptions.TrialException
import ru.melsaro.mobilemercury.domains.exceptions.UnpaidUsersException
import ru.melsaro.mobilemercury.domains.exceptions.UserNotAuthException
import ru.melsaro.mobilemercury.domains.notifications.StartNotifyReg
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class SplashPresenter @Inject constructor(
    view: SplashView,
    private val validAppVersion: ValidAppVersion,
    private val isAuth: IsAuth,
    private val loadServiceMessage: LoadServiceMessage,
    private val getServiceMessage: GetServiceMessage,
    private val checkStateAccount: CheckStateAccount,
    private val loadAccountInfo: LoadAccountInfo,
    private val logout: Logout,
    private val notifyReg: StartNotifyReg,
    private val checkPaidUsers: CheckPaidUsers,
    private val validFirstStartApp: ValidFirstStartApp
) :
    BasePresenter<SplashView>(view) {

    fun start() {

        // Each andThen step is subscribed only after the previous one completes. So an error in an
        // early step, such as the version check, skips auth and the service message entirely. The
        // chain's final value carries isNotify and message.
        disposable.add(
            validAppVersion.execute()
                .andThen(validFirstStartApp.execute())
                .andThen(notifyReg.execute())
                .andThen(isAuth.execute())
                .andThen(loadServiceMessage.execute())
                .andThen(getServiceMessage.execute())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        with(view) {
                            // Only the branch without a notice goes on to load the account here;
                            // when a message is shown, this chain ends without calling
                            // continueLoad.
                            if (it.isNotify) {
                                onShowServiceMessage(it.message)
                            } else {
                                continueLoad()
                            }
                        }
                    },
                    {
                        onError(it)
                    }
                )
        )
    }

    /**
     * Second phase: account state, account info and the paid-user check run in that order. On
     * success it reports a metrics event and opens the main screen. Failures such as
     * PartRegException or UnpaidUsersException reach error, which picks another screen instead.
     */
    fun continueLoad() {
        disposable.add(
            checkStateAccount.execute()
                .andThen(loadAccountInfo.execute())
                .andThen(checkPaidUsers.execute())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Sends a fixed event name and JSON payload to AppMetrica on each
                        // successful load.
                        YandexMetrica.reportEvent("umka_release","{\"количество_входов_после_прохождения_полной_регистрации\": \"значение\"}")
                        view.onShowScreenMain()
                    },
                    {
                        onError(it)
                    }
                )
        )
    }

    /**
     * Runs logout off the main thread and navigates to login only after it completes; the empty
     * error handler means a failed logout changes nothing on screen.
     */
    fun out() {
        disposable.add(
            logout.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.onShowScreenLogin() }, {})
        )
    }

    /**
     * Passes the app's own package id to the store screen, then closes the screen.
     */
    fun updateApp() = with(view) {
        onShowGooglePlay("ru.melsaro.mobilemercury")
        onExitActivity()
    }

    fun openPayUserScreen() = with(view) {
        onShowPayUserScreen()
    }

    fun openUsersScreen() = with(view) {
        onShowUsersScreen()
    }

    /**
     * Routes server errors by numeric code: 2401 sends the user to login, and 2403 passes the
     * server's message to onShowErrorMessageAndOut. Any other code just shows the message text.
     */
    override fun errorFromServer(exception: ServerErrorException) {
        when (exception.code) {
            2401 -> view.onShowScreenLogin()

            2403 -> {
                view.onShowErrorMessageAndOut(exception.message)
            }

            else -> {
                view.onShowMessage(exception.message)
            }
        }
    }

    /**
     * Maps domain exceptions to destinations; PaidException and TrialException both lead to the
     * Vetis data input screen. Anything not listed, including unexpected runtime errors, falls
     * through to a generic error message.
     */
    override fun error(throwable: Throwable) {
        when (throwable) {

            is UserNotAuthException -> view.onShowScreenLogin()
            is RequiredApplicationUpdateException -> view.onShowDialogUpdateApp()
            is PartRegException -> view.onShowScreenTariffPlan()
            is PaidException -> view.onShowScreenInputVetisData()
            is TrialException -> view.onShowScreenInputVetisData()
            is RegInProcessException -> view.onShowMessageInProcessing()
            is IsFirstStartAppException -> view.onShowOnBoardingScreen()
            is UnpaidUsersException -> view.onShowDialogPaymentUsersNotification()
            else -> view.onShowErrorMessage()
        }
    }

    fun exit() {
        view.onExitActivity()
    }

    fun destroy() {
        dispose()
    }
}
