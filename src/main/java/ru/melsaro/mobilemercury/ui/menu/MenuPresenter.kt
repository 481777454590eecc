/*
 * Drives the menu screen: on start it loads the account and the selected enterprise, lets the user
 * pick another enterprise, and passes navigation clicks on to MenuView. Each Rx chain does its
 * work on the io scheduler and delivers results on the Android main thread. Every chain is added
 * to the shared CompositeDisposable, so destroyView can cancel whatever is still pending. The menu
 * field is the state that start and selectEnterprise share: start replaces it, and both fill in
 * the enterprise fields and hand the whole object to the view.
 */
package ru.melsaro.mobilemercury.ui.menu

import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.melsaro.mobilemercury.domains.GetEnterprisesFromCache
import ru.melsaro.mobilemercury.domains.account.GetAccount
import ru.melsaro.mobilemercury.domains.auth.Logout
import ru.melsaro.mobilemercury.ui.menu.dialog.Enterprise
import ru.melsaro.mobilemercury.ui.menu.model.Menu

class MenuPresenter(
        private val view: MenuView,
        private val logout: Logout,
        private val getAccount: GetAccount,
        private val getEnterprisesFromCache: GetEnterprisesFromCache,
        private val disposable: CompositeDisposable
) {

    // Empty until start's load ends: an enterprise may be chosen before then
    private var menu = Menu()

    fun start() {
        view.onVisibleFullVersion(true)
        view.onVisibleSettingUsers(false)

        // The account fills a fresh Menu, then flatMap moves on to the selected-enterprise lookup,
        // so onSetData runs only when both steps succeed.
        disposable.add(getAccount.execute().flatMap {
            menu = Menu()
            menu.user = it.person
            menu.useTrial = it.isTrial
            menu.buildVersion = "1.6.1"
            getEnterprisesFromCache.selectedEnterprise()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    menu.enterpriseName = it.name
                    menu.enterpriseAddress = it.address

                    view.onSetData(menu)
                }, {
                    // errors are ignored
                })
        )
    }

    fun chooseEnterprises() {
        // Flattens the cached enterprise list, maps each entry to the parcelable Enterprise that
        // the dialog uses, and collects the results back into one list for the view.
        disposable.add(getEnterprisesFromCache.enterprises().toObservable()
                .flatMapIterable { it }
                .map { Enterprise(it.id, it.name, it.address) }
                .toList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    view.onShowDialogChooseEnterprise(it)
                })
    }

    fun selectEnterprise(enterprise: Enterprise) {
        val params = GetEnterprisesFromCache.Params(enterprise.id, enterprise.name, enterprise.address, true)

        // The menu is updated only after the selection completes, and it uses the chosen values
        // rather than reading the cache again.
        disposable.add(getEnterprisesFromCache.selectEnterprise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    menu.enterpriseName = params.name
                    menu.enterpriseAddress = params.address

                    view.onSetData(menu)
                })
    }

    fun showScreenTariffPlan() {
        view.onShowScreenTariffPlan()
    }

    fun showScreenArchive() {
        view.onShowScreenArchive()
    }

    fun showScreenSupport() {
        view.onShowScreenSupport()
    }

    fun showScreenReport() {
        view.onShowScreenReport()
    }

    fun showScreenControlDate() {
        view.onShowScreenControlDate()
    }

    fun showScreenAutoAccept() {
        view.onShowScreenAutoAccept()
    }

    fun showScreenSettings() {
        view.onShowScreenSettings()
    }

    fun showScreenAccounts() {
        view.onShowScreenAccounts()
    }

    fun requestExitAccount() {
        view.onShowDialogRequestExitAccount()
    }

    fun openOnBoardingScreen(){
        view.onShowScreenOnBoarding()
    }

    /**
     * Only a successful logout sends the analytics event and opens the login screen, so after a
     * failed logout the menu stays open.
     */
    fun exitAccount() {
        disposable.add(logout.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    YandexMetrica.reportEvent("umka_release","{\"завершение_Сессии_пользователем\": \"значение\"}")
                    view.onShowScreenLogin()
                }, {
                })
        )
    }

    /**
     * Unlike dispose, clear cancels pending chains but lets the same CompositeDisposable accept
     * new ones, so start can run again after destroyView.
     */
    fun destroyView() {
        disposable.clear()
    }
}
