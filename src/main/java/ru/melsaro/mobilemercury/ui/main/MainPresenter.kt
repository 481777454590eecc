/*
 * Drives the main screen. start loads the account once on an IO thread and, back on the main
 * thread, may ask the view to show a payment reminder; setFirebaseToken forwards the token and
 * only logs the outcome; the navigation methods relay straight to the view. All subscriptions
 * share one CompositeDisposable, so after destroy, later calls are disposed at once.
 */
package ru.melsaro.mobilemercury.ui.main

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ru.melsaro.mobilemercury.domains.account.GetAccount
import ru.melsaro.mobilemercury.domains.application.SetFirebaseToken

class MainPresenter(
        private val view: MainView,
        private val getAccount: GetAccount,
        private val setFirebaseToken: SetFirebaseToken
) {

    private val disposable: CompositeDisposable = CompositeDisposable()

    fun start() {
        // Load errors go to an empty consumer, so a failed load shows nothing.
        disposable.add(getAccount.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { data ->
                    // no payment reminder for the kassatka, evotor and moduleKassa builds
                    if ("umka" != "kassatka" &&
                            "umka" != "evotor" &&
                            "umka" != "moduleKassa")

                        // Shown when fewer than 14 days remain (trialDays for a trial account,
                        // expiryDays otherwise) and isPaymentNotifications is false; e.g. a trial
                        // with trialDays 13 shows it, while trialDays 14 does not.
                        if (data.isTrial && data.trialDays < 14 && !data.isPaymentNotifications || !data.isTrial && data.expiryDays < 14 && !data.isPaymentNotifications) {
                            // Sets the flag before the dialog appears; the condition above reads
                            // this flag as isPaymentNotifications.
                            getAccount.setPaymentNotifications(true)
                            view.onShowMessagePaymentReminder()
                        }
                },
                        Consumer { }))
    }

    fun setFirebaseToken(firebaseToken: String?) {
        // The token must be non-null because of !!; the activity passes an empty string, not null,
        // when it has no token.
        disposable.add(setFirebaseToken.execute(SetFirebaseToken.Param(firebaseToken!!))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action { Log.d("MainHostPresenter", "setFirebaseToken: SUCCESS") },
                        Consumer { Log.d("MainHostPresenter", "setFirebaseToken: FAILED") }))
    }

    fun openTariffPlan() {
        view.onShowTariffPlanScreen()
    }

    fun onShowInbox() {
        view.onNavigateInbox()
    }

    fun onShowStock() {
        view.onNavigateStock()
    }

    fun onShowMenu() {
        view.onNavigateMenu()
    }

    fun destroy() {
        disposable.clear()
        disposable.dispose()
    }
}
