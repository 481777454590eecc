/*
 * Keeps account data in SharedPreferences: it fetches the data from NetworkApi, saves it, and
 * reads it back as an Account. regAccount saves the email and a token under "token", and every
 * later request reads that key. loadAccountInfo runs five requests one after another, and each
 * step saves its part before the next request is built. getAccount then reads whatever has been
 * saved so far. Every failed response becomes a ServerErrorException carrying the server's code
 * and message, and error code 2401 also clears the stored token.
 */
package ru.melsaro.mobilemercury.data.account

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.Overdue
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.data.network.model.response.DataGetAppSetting
import ru.melsaro.mobilemercury.data.network.model.response.Enterprise
import ru.melsaro.mobilemercury.data.network.model.response.Response
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class AccountRepository @Inject constructor(private val pref: SharedPreferences,
                           private val api: NetworkApi) {

    /**
     * Nothing is saved when registration fails; the ServerErrorException carries the server's
     * error code and message instead.
     */
    fun regAccount(registrationRequest: RegistrationRequest): Completable {
        val request = Request("2.0", registrationRequest, "123")
        return api
                .registration(request)
                .flatMapCompletable { response ->
                    if (response.isSuccess()) {
                        // The first apply is Kotlin's scope function, so all puts share one
                        // editor; the trailing apply() writes them together in the background.
                        pref.edit().apply {
                            putString(PERSON, registrationRequest.email)
                            // The prefix is stored with the token, so an accessToken of abc is
                            // saved as "Bearer abc" and passed unchanged as the first argument of
                            // each later NetworkApi call.
                            putString("token", "Bearer " + response.getData().accessToken)
                            putBoolean(IS_FIRST_REG, true)
                            putBoolean("app_was_started", true)
                        }.apply()
                        Completable.complete()
                    } else
                        Completable.error(ServerErrorException(
                                response.getError().code,
                                response.getError().message))
                }
    }

    /**
     * The token is read when this method is called, not when the Single is subscribed; a missing
     * token is sent as an empty string.
     */
    fun getStateAccount(): Single<AccountStateResponse> {
        return api
                .getUserState(pref.getString("token", ""),
                        Request("2.0", null, "123"))
                .flatMap { response ->
                    if (response.isSuccess()) {
                        Single.just(response.getData())
                    } else {
                        // The token is cleared before the error is emitted, so any request built
                        // afterwards sends an empty string.
                        if (response.getError().code == 2401) {
                            pref.edit()
                                    .putString("token", "")
                                    .apply()
                        }
                        Single.error(ServerErrorException(response.getError().code,
                                response.getError().message))
                    }
                }
    }

    /**
     * Requests run in this order: app setting, overdue, counter, account state, then general info,
     * and each flatMap starts the next one only after the previous one succeeds. The first error
     * ends the chain, but values saved by earlier steps are kept, so getAccount may then mix fresh
     * and older values. On success the Single emits the enterprise list from the last step.
     */
    fun loadAccountInfo(): Single<List<Enterprise>> {
        return loadDaysCountShowVsd()
                .flatMap {
                    pref.edit().apply {
                        putInt(DAYS_COUNT_FROM_SHOW_VSD, it.dayCount)
                    }
                            .apply()
                    // loadInfoOverdue is called inside the flatMap, so its request, including the
                    // token, is built only after the previous step has finished.
                    loadInfoOverdue()
                }
                .flatMap {
                    pref.edit().apply {
                        putBoolean(IS_ENABLED_OVERDUE, it.isEnabled)
                        putInt(DAYS_COUNT_OVERDUE, it.daysCount)
                    }
                            .apply()
                    getAccountCounter()
                }
                .flatMap {
                    // Only the two unlimited flags from Counter are saved; vsdsLeft, daysLeft and
                    // the user counts are dropped here.
                    pref.edit().apply {
                        putBoolean(IS_INFINITE_VSDS, it.infiniteVsds)
                        putBoolean(IS_INFINITE_DAYS, it.infiniteDays)
                    }
                            .apply()
                    getStateAccount()
                }
                .flatMap {
                    pref.edit().apply {
                        putString(SUBSCRIPTION_STATE, it.accountState)
                    }
                            .apply()
                    loadGeneralInfo()
                }
    }

    /**
     * Uses the same success and error handling as getStateAccount, including clearing the token on
     * code 2401.
     */
    private fun loadDaysCountShowVsd(): Single<DataGetAppSetting> {
        return api
                .getAppSetting(pref.getString("token", ""),
                        Request("2.0", null, "1"))
                .flatMap {
                    if (it.isSuccess()) {
                        Single.just(it.getData())
                    } else {
                        if (it.getError().code == 2401) {
                            pref.edit()
                                    .putString("token", "")
                                    .apply()
                        }
                        Single.error(ServerErrorException(it.getError().code,
                                it.getError().message))
                    }
                }
    }

    private fun loadInfoOverdue(): Single<Overdue> {
        return api
                .getOverdue(pref.getString("token", ""),
                        Request("2.0", null, "123"))
                .flatMap {
                    if (it.isSuccess()) {
                        Single.just(it.getData())
                    } else {
                        if (it.getError().code == 2401) {
                            pref.edit()
                                    .putString("token", "")
                                    .apply()
                        }
                        Single.error(ServerErrorException(it.getError().code,
                                it.getError().message))
                    }
                }
    }

    /**
     * This is the last step of loadAccountInfo; it saves the trial, admin, expiry and payment
     * notification values before emitting the enterprises.
     */
    private fun loadGeneralInfo(): Single<List<Enterprise>> {
        return api
                .afterSignIn(pref.getString("token", ""),
                        Request("2.0", null, "1"))
                .flatMap { response ->
                    if (response.isSuccess()) {
                        pref.edit().apply {
                            putBoolean(IS_TRIAL, response.getData().isTrial)
                            putInt(TRIAL_DAYS, response.getData().trialDaysCount)
                            putBoolean(IS_ADMIN, response.getData().isAdmin)
                            putInt(EXPIRY_DAYS, response.getData().expiryCount)
                            // This value from the server overwrites anything set earlier through
                            // setPaymentNotifications.
                            putBoolean(IS_PAYMENT_NOTIFICATION, response.getData().isSentPaymentNotification)
                        }
                                .apply()
                        Single.just(response.getData().enterprises)
                    } else {
                        if (response.getError().code == 2401) {
                            pref.edit()
                                    .putString("token", "")
                                    .apply()
                        }
                        Single.error(ServerErrorException(response.getError().code,
                                response.getError().message))
                    }
                }
    }

    /**
     * Changes only the local flag; the next loadAccountInfo replaces it with the server's value.
     */
    fun setPaymentNotifications(flag: Boolean) {
        pref.edit()
                .putBoolean(IS_PAYMENT_NOTIFICATION, flag)
                .apply()
    }

    /**
     * Makes no network call; fromCallable reads the preferences on each subscription, so the
     * result shows the values saved at subscribe time, not at call time.
     */
    fun getAccount(): Single<Account> {
        return Single.fromCallable {
            // Because the default is an empty string, an account that has never registered gets an
            // empty person.
            val person = pref.getString(PERSON, "")!!
            val isAdmin = pref.getBoolean(IS_ADMIN, false)
            val isTrial = pref.getBoolean(IS_TRIAL, false)
            val trialDays = pref.getInt(TRIAL_DAYS, 0)
            val expiryDays = pref.getInt(EXPIRY_DAYS, 0)
            val isInfiniteVsds = pref.getBoolean(IS_INFINITE_VSDS, false)
            val isInfiniteDays = pref.getBoolean(IS_INFINITE_DAYS, false)
            val isPaymentsNotifications = pref.getBoolean(IS_PAYMENT_NOTIFICATION, false)
            val daysCountFromShowVsd = pref.getInt(DAYS_COUNT_FROM_SHOW_VSD, 0)
            val isEnabledOverdue = pref.getBoolean(IS_ENABLED_OVERDUE, false)
            val daysCountOverdue = pref.getInt(DAYS_COUNT_OVERDUE, 0)
            val isFirstReg = pref.getBoolean(IS_FIRST_REG, false)
            val subscriptionState = pref.getString(SUBSCRIPTION_STATE, "")!!
            Account(person, isAdmin, isTrial, trialDays, expiryDays, isFirstReg,
                    isInfiniteVsds, isInfiniteDays, isPaymentsNotifications,
                    daysCountFromShowVsd, isEnabledOverdue, daysCountOverdue, subscriptionState)
        }
    }

    /**
     * When called on its own, the Counter is passed through without saving anything; only
     * loadAccountInfo stores its flags.
     */
    fun getAccountCounter(): Single<Counter> {
        return api
                .getAccountCounter(pref.getString("token", ""),
                        Request("2.0", null, "123"))
                .flatMap {
                    if (it.isSuccess()) {
                        Single.just(it.getData())
                    } else {
                        if (it.getError().code == 2401) {
                            pref.edit()
                                    .putString("token", "")
                                    .apply()
                        }
                        Single.error(ServerErrorException(it.getError().code,
                                it.getError().message))
                    }
                }
    }


    /**
     * Preference keys shared by the methods that save values and by getAccount; renaming a key
     * leaves values saved under the old name unread. The "token" and "app_was_started" keys are
     * written as literals instead.
     */
    companion object {
        const val PERSON = "person"
        const val IS_ADMIN = "is_admin"
        const val IS_TRIAL = "is_trial"
        const val TRIAL_DAYS = "trial_days"
        const val EXPIRY_DAYS = "expiry_days"
        const val IS_FIRST_REG = "is_first_reg"
        const val IS_INFINITE_VSDS = "is_infinite_vsds"
        const val IS_INFINITE_DAYS = "is_infinite_days"
        const val IS_PAYMENT_NOTIFICATION = "is_payment_notification"
        const val DAYS_COUNT_FROM_SHOW_VSD = "days_count_from_show_vsd"
        const val IS_ENABLED_OVERDUE = "is_enabled_overdue"
        const val DAYS_COUNT_OVERDUE = "days_count_overdue"
        const val SUBSCRIPTION_STATE = "subscription_state"
    }
}
