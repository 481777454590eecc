/*
 * Drives the auto-accept settings screen. load fetches the account, then the settings, and merges
 * them into an AutoAccept that is kept twice. firstAutoAccept is the baseline, and
 * currentAutoAccept is the copy that every UI call edits and pushes back to the view with
 * onSetData. save sends the current copy to the server and, on success, makes it the new baseline,
 * so showExitDialog can spot unsaved edits by comparing the two. Requests run on the io scheduler
 * with results on the main thread, and destroy drops any that are still pending.
 */
package ru.melsaro.mobilemercury.ui.auto_accept

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.melsaro.mobilemercury.data.network.model.request.ParamsEnterprises
import ru.melsaro.mobilemercury.domains.account.GetAccount
import ru.melsaro.mobilemercury.domains.application.GetAutoAccept
import ru.melsaro.mobilemercury.domains.application.SetAutoAccept
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class AutoAcceptPresenter(view: AutoAcceptView,
                          private val getAutoAccept: GetAutoAccept,
                          private val setAutoAccept: SetAutoAccept,
                          private val getAccount: GetAccount) : BasePresenter<AutoAcceptView>(view) {

    // Settings as last loaded or saved, used to detect unsaved changes
    private var firstAutoAccept = AutoAccept()
    private var currentAutoAccept = AutoAccept()

    /**
     * The settings request starts only after the account arrives, because the subscription flag
     * comes from the account. The loader is hidden on both success and failure.
     */
    fun load() {
        disposable.add(getAccount.execute()
                .flatMap { account ->
                    getAutoAccept.getAutoAccept().map { map(it, account) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad() }
                .subscribe({
                    view.onHideLoad()
                    firstAutoAccept = it
                    // This is a deep copy, so edits to the current entries never reach the
                    // baseline used for the exit check.
                    currentAutoAccept = copy(firstAutoAccept)
                    view.onSetData(currentAutoAccept)
                }, {
                    view.onHideLoad()
                    onError(it)
                }))
    }

    private fun map(result: GetAutoAccept.Result, account: GetAccount.Result): AutoAccept {
        return AutoAccept(
                enabled = result.enabled,
                initialSetting = result.initialSetting,
                emailNotificationsEnabled = result.emailNotificationsEnabled,
                emailNotificationUtcTime = result.emailNotificationUtcTime,
                enterprises = result.enterprises.mapTo(ArrayList<Enterprises?>(result.enterprises.size)) {
                    Enterprises(it.name, it.address, it.id, it.enabled, it.autoAcceptanceUtcTime)
                },
                isApplicable = result.isApplicable,
                multiEnterpriseAllowed = result.multiEnterpriseAllowed,
                // Auto-accept needs an active subscription (trial included); an ended one does not count
                isSubscribe = account.subscriptionState == "FullAccess",
                pushNotificationsEnabled = result.pushNotificationsEnabled
        )
    }

    private fun copy(autoAccept: AutoAccept): AutoAccept {
        // The data-class copy alone would share the enterprise list and its objects. Here the list
        // is rebuilt and each entry is copied, and null entries stay null.
        return autoAccept.copy(enterprises = autoAccept.enterprises.mapTo(ArrayList<Enterprises?>()) { it?.copy() })
    }

    fun setNotificationTime() {
        view.onSetNotificationTime()
    }

    fun changeNotificationTime(hour: Int, minute: Int) {
        currentAutoAccept.emailNotificationUtcTime = formatTime(hour, minute)
        view.onSetData(currentAutoAccept)
    }

    fun setItemNotificationTime(position: Int) {
        view.onSetItemNotificationTime(position)
    }

    fun changeItemNotificationTime(hour: Int, minute: Int, position: Int) {
        // A null entry is skipped silently. The position must lie inside the list.
        currentAutoAccept.enterprises[position]?.autoAcceptanceUtcTime = formatTime(hour, minute)
        view.onSetData(currentAutoAccept)
    }

    /**
     * Zero-pads both parts, e.g. hour 7 and minute 5 give "07:05".
     */
    private fun formatTime(hour: Int, minute: Int): String = String.format("%02d:%02d", hour, minute)

    fun enablePushNotification(isEnabled: Boolean) {
        // Changes only the model; the view is not redrawn here.
        currentAutoAccept.pushNotificationsEnabled = isEnabled
    }

    fun setItemAutoAccept(position: Int) {
        // A null entry ends the call with no redraw.
        val enterprise = currentAutoAccept.enterprises[position] ?: return
        // Without the multi-enterprise option only one enterprise may be switched on
        if (!enterprise.enabled
                && !currentAutoAccept.multiEnterpriseAllowed && currentAutoAccept.isApplicable
                && currentAutoAccept.enterprises.any { it?.enabled == true }) {
            // Example: one enterprise is already on, multi-enterprise is not allowed and
            // isApplicable is true. Tapping a second, disabled entry leaves it off and shows the
            // dialog instead. Turning an enabled entry off is always allowed.
            view.onShowVsdDialog()
        } else {
            enterprise.enabled = !enterprise.enabled
        }
        // Redrawing also after the dialog case returns the checkbox the user toggled to the
        // model's state.
        view.onSetData(currentAutoAccept)
    }

    fun enableAllItemsAccept() {
        // all is true for an empty list, and a null entry counts as not enabled. So if every entry
        // is on, all are switched off; otherwise all are switched on.
        val isAllEnabled = currentAutoAccept.enterprises.all { it?.enabled == true }
        currentAutoAccept.enterprises.forEach { it?.enabled = !isAllEnabled }
        view.onSetData(currentAutoAccept)
    }

    fun showEnabledDialog() {
        // Without a subscription, the pay dialog is shown instead of the enable confirmation.
        if (currentAutoAccept.isSubscribe) {
            view.onShowEnableDialog()
        } else {
            view.onShowPayDialog()
        }
    }

    fun enabledDialog(isAccept: Boolean) {
        // Declining only turns the switch back off; the model is left as it was.
        if (isAccept) {
            currentAutoAccept.enabled = true
            view.onShowAutoAcceptContainer()
            view.onShowSaveButton()
        } else {
            view.onChangeSwitch(false)
        }
    }

    fun enableAutoAccept(isEnabled: Boolean) {
        currentAutoAccept.enabled = isEnabled
        view.onShowSaveButton()
        // The save button is hidden while auto-accept is off, so switching off saved settings
        // is offered for saving at once
        if (!isEnabled && firstAutoAccept.enabled) {
            checkSaveStatus()
        }
    }

    fun checkSaveStatus() {
        // While the settings are still initial, saving needs no confirmation. After that, the
        // update dialog asks first.
        if (currentAutoAccept.initialSetting) {
            save()
        } else {
            view.onShowUpdateSaveDialog()
        }
    }

    fun save() {
        // Null enterprises are left out of the request.
        val params = SetAutoAccept.Params(
                currentAutoAccept.enabled,
                currentAutoAccept.emailNotificationsEnabled,
                currentAutoAccept.pushNotificationsEnabled,
                currentAutoAccept.emailNotificationUtcTime,
                currentAutoAccept.enterprises.filterNotNull().map {
                    ParamsEnterprises(it.id, it.enabled, it.autoAcceptanceUtcTime)
                }
        )
        disposable.add(setAutoAccept.setAutoAccept(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad() }
                .subscribe({
                    hideLoad()
                    // After the first successful save, later saves go through the confirmation
                    // dialog.
                    currentAutoAccept.initialSetting = false
                    firstAutoAccept = copy(currentAutoAccept)
                    view.onShowSaveDialog()
                }, {
                    hideLoad()
                    onError(it)
                }))
    }

    private fun hideLoad() {
        view.onHideLoad()
        view.onSetData(currentAutoAccept)
    }

    fun showExitDialog() {
        // Structural equality over every property, including each enterprise entry.
        if (firstAutoAccept == currentAutoAccept) {
            view.onExitActivity()
        } else {
            view.onShowExitDialog()
        }
    }

    fun openMoreDetailsWebView() {
        view.onShowMoreDetails()
    }

    fun showVariantTariff() {
        view.onShowVariantTariff()
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // Code 2401 gets the session-ended message; any other server error shows its own text.
        if (exception.code == 2401) {
            view.onShowMessageSessionEnded(exception.message)
        } else {
            view.onShowMessage(exception.message)
        }
    }

    override fun error(throwable: Throwable) {
        // Shows the generic network-error message, whatever the throwable is.
        view.onShowErrorNetwork()
    }

    fun exit() {
        view.onExitActivity()
    }

    fun destroy() {
        // Disposes pending requests so their callbacks no longer reach the view.
        disposable.clear()
    }
}
