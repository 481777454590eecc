/*
 * Drives the login screen: it fills in saved credentials, validates input, fetches the user's
 * organizations, authenticates against the chosen one, then runs a chain of account steps before
 * opening the main screen. Each request runs on the io scheduler and reports back on the Android
 * main thread. Each request is also added to disposable so that stop can clear it.
 * getOrganizations stores the login, password and device id that auth later reads, so auth must
 * follow a successful getOrganizations. Failures go to the base class's onError, while the error
 * override turns specific account exceptions into navigation.
 */
package ru.melsaro.mobilemercury.ui.loginHost.login

import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.melsaro.mobilemercury.domains.account.CheckPaidUsers
import ru.melsaro.mobilemercury.domains.account.CheckStateAccount
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo
import ru.melsaro.mobilemercury.domains.application.SetFirebaseToken
import ru.melsaro.mobilemercury.domains.auth.Auth
import ru.melsaro.mobilemercury.domains.auth.GetCredentials
import ru.melsaro.mobilemercury.domains.exceptions.PaidException
import ru.melsaro.mobilemercury.domains.exceptions.PartRegException
import ru.melsaro.mobilemercury.domains.exceptions.RegInProcessException
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.exceptions.TrialException
import ru.melsaro.mobilemercury.domains.exceptions.UnpaidUsersException
import ru.melsaro.mobilemercury.domains.notifications.StopNotifyReg
import ru.melsaro.mobilemercury.domains.organization.GetOrganizations
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class LoginPresenter @Inject constructor(
    view: LoginView,
    private val getOrganizations: GetOrganizations,
    private val auth: Auth,
    private val getCredentials: GetCredentials,
    private val checkStateAccount: CheckStateAccount,
    private val loadAccountInfo: LoadAccountInfo,
    private val stopNotifyReg: StopNotifyReg,
    private val checkPaidUsers: CheckPaidUsers,
    private val setFirebaseToken: SetFirebaseToken
) : BasePresenter<LoginView>(view) {

    /**
     * Set only by getOrganizations after validation passes; if auth runs before that, reading
     * these lateinit fields throws UninitializedPropertyAccessException.
     */
    private lateinit var login: String
    private lateinit var pass: String
    private lateinit var deviceId: String
    /**
     * Read only by the last step of initAccount, so setFirebaseToken must be called before
     * authentication succeeds or the initial value is sent instead.
     */
    private var firebaseToken = ""

    /**
     * Shows the registration button and prefills the fields from stored credentials; a failed
     * lookup is silently ignored and the fields stay as they were.
     */
    fun start(){
        view.onVisibleButtonReg(true)
        disposable.add(
            getCredentials.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.onSetCredentials(it.login, it.password)
                }, {
                    // nothing.
                })
        )
    }

    /**
     * When validCredentials fails, only the field errors are shown and no request is made.
     * Otherwise the returned list is flattened, each entry is mapped to a parcelable Organization
     * and the entries are collected back into one list; for example, two entries give a two-row
     * dialog and none gives an empty one.
     */
    fun getOrganizations(login: String, password: String, deviceId: String){
        if(validCredentials(login, password)){
            this.login = login
            this.pass = password
            this.deviceId = deviceId
            disposable.add(
                getOrganizations.execute(GetOrganizations.Param(login, password))
                    .toObservable()
                    .flatMapIterable { it }
                    .map { org ->
                        Organization(org.uuid, org.name)
                    }
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Progress and disabled clicks cover the whole request, and
                        // doAfterTerminate undoes both after either success or error.
                        view.onVisibleLoadProgress(true)
                        view.onDisableClicks()
                    }
                    .doAfterTerminate {
                        view.onVisibleLoadProgress(false)
                        view.onEnableClicks()
                    }
                    .subscribe({
                        view.onShowChooseOrgDialog(it)
                    }, {
                        onError(it)
                    })
            )
        }
    }

    /**
     * Clears old errors first, then flags each empty field. For example, login "a" with an empty
     * password shows only the password error and returns false. TextUtils.isEmpty also counts null
     * as empty.
     */
    private fun validCredentials(login: String, password: String): Boolean{
        var isValid = true
        view.onClearErrorEmpty()
        if(TextUtils.isEmpty(login) && TextUtils.isEmpty(password)){
            view.onShowErrorEmptyLogin()
            view.onShowErrorEmptyPassword()
            isValid = false
        }
        else if(TextUtils.isEmpty(login)){
            view.onShowErrorEmptyLogin()
            isValid = false
        }
        else if(TextUtils.isEmpty(password)){
            view.onShowErrorEmptyPassword()
            isValid = false
        }
        return isValid
    }

    /**
     * Authenticates with the credentials saved by getOrganizations plus the picked organization's
     * uuid. On success it hands over to initAccount, which shows progress again on its own.
     */
    fun auth(item: Organization){
        view.onVisibleLoadProgress(true)
        view.onDisableClicks()
        disposable.add(
            auth.execute(Auth.Param(login, pass, deviceId, item.uuid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.onVisibleLoadProgress(false)
                    view.onEnableClicks()
                    initAccount()
                }, {
                    view.onVisibleLoadProgress(false)
                    view.onEnableClicks()
                    onError(it)
                })
        )
    }

    /**
     * Chains the steps with andThen, so each starts only after the previous one completes. The
     * first failure skips every later step, including sending the token, and goes to onError.
     */
    private fun initAccount(){
        view.onVisibleLoadProgress(true)
        view.onDisableClicks()
        disposable.add(
            checkStateAccount.execute()
                .andThen(stopNotifyReg.execute())
                .andThen(loadAccountInfo.execute())
                .andThen(checkPaidUsers.execute())
                .andThen(setFirebaseToken.execute(SetFirebaseToken.Param(this.firebaseToken)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.onVisibleLoadProgress(false)
                    view.onEnableClicks()
                    view.onShowScreenMain()
                }, {
                    view.onVisibleLoadProgress(false)
                    view.onEnableClicks()
                    onError(it)
                })
        )
    }

    fun setFirebaseToken(token: String){
        this.firebaseToken = token
    }

    /**
     * Both this and openPayUserScreen open a screen first and then close the whole login host.
     */
    fun openUsersScreen(){
        this.view.onShowUsersScreen()
        this.view.onExitHost()
    }

    fun openPayUserScreen(){
        this.view.onShowPayUserScreen()
        this.view.onExitHost()
    }

    /**
     * Shows the server's own message text unchanged.
     */
    override fun errorFromServer(exception: ServerErrorException) {
        view.onShowError(exception.message)
    }

    override fun error(throwable: Throwable) {
        // Maps account-state exceptions to screens. PaidException and TrialException both lead to
        // VETIS data entry, and any unlisted throwable shows one fixed error message.
        when (throwable) {
            is PartRegException -> view.onShowScreenTariffPlan()
            is PaidException, is TrialException -> view.onShowScreenInputVetisData()
            is UnpaidUsersException -> view.onShowDialogPaymentUsersNotification()
            is RegInProcessException -> view.onShowMessageInProcessing()
            else -> view.onShowError("\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442")
        }
    }

    fun openScreenReg(){
        this.view.onShowScreenReg()
    }

    fun openScreenRestore(){
        this.view.onShowScreenRestore()
    }

    fun openScreenSupport(){
        this.view.onShowScreenSupport()
    }

    /**
     * Clears the requests held in disposable, including an unfinished account chain, so their
     * callbacks no longer update the view.
     */
    fun stop(){
        disposable.clear()
    }

    fun openScreenOnBoarding(){
        view.onShowOnBoarding()
    }
}
