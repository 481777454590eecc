/*
 * Screen for auto-accept settings: a master switch, an email notification time, a
 * push-notification switch and a per-enterprise list with its own switches and times. The activity
 * only renders and forwards. Clicks go to AutoAcceptPresenter, and the presenter answers through
 * the AutoAcceptView callbacks, which fill views, open dialogs or start other screens. Startup
 * must run in order: the component injects the presenter, the layout is set, the views and
 * listeners are built, and only then is data loaded. Teardown destroys the presenter before the
 * component is cleared.
 */
package ru.melsaro.mobilemercury.ui.auto_accept

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_auto_accept.*
import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity
import ru.melsaro.mobilemercury.ui.web.WebActivity

class AutoAcceptActivity : BaseCompatActivity(), AutoAcceptView {

    @Inject
    lateinit var presenter: AutoAcceptPresenter

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: AutoAcceptAdapter


    /**
     * The presenter is not usable until this injection runs. The component is released again in
     * onDestroy.
     */
    override fun createComponent() {
        App.getInstance().createAutoAcceptComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_accept)
        initUi()
        // Loading comes after initUi because onSetData writes into the adapter, which is a
        // lateinit field that initRecyclerView must create first.
        presenter.load()
    }

    private fun initUi() {
        initToolbar()
        initRecyclerView()
        initClickListeners()
    }

    private fun initClickListeners() {
        tvTimeOfNotification.setOnClickListener { presenter.setNotificationTime() }
        // A checked-change listener also fires when code changes the state. Setting
        // smNotification.isChecked in onSetData therefore reaches the presenter whenever the
        // loaded value differs from the current one.
        smNotification.setOnCheckedChangeListener { _, isEnabled ->
            presenter.enablePushNotification(isEnabled)
        }
        // A click listener, unlike a checked-change listener, does not fire when
        // checkCbEnableAllItems sets isChecked from code. Only a user tap reaches the presenter.
        smEnableAllItems.setOnClickListener { presenter.enableAllItemsAccept() }
        btnSaveAutoAccept.setOnClickListener { presenter.checkSaveStatus() }
    }

    override fun onSetData(autoAccept: AutoAccept) {
        initEnabledBtn(autoAccept)
        checkCbEnableAllItems(autoAccept)
        adapter.setItems(autoAccept.enterprises)
    }

    private fun checkCbEnableAllItems(accept: AutoAccept) {
        // The switch is checked only when no enterprise is disabled. For example, [true, false]
        // gives false. An empty list gives true, because any() on an empty list is false.
        smEnableAllItems.isChecked = !accept.enterprises.any { it?.enabled == false }
    }

    private fun initEnabledBtn(accept: AutoAccept) {
        smEnabled.isChecked = accept.enabled
        cvAutoAcceptContainer.visibility = if (accept.enabled) View.VISIBLE else View.GONE
        btnSaveAutoAccept.visibility = if (accept.enabled) View.VISIBLE else View.GONE
        tvTimeOfNotification.text = accept.emailNotificationUtcTime
        smNotification.isChecked = accept.pushNotificationsEnabled
        // This is the only place that changes this visibility. Once hidden, the switch stays
        // hidden on later loads, even if the flags change.
        if (!accept.multiEnterpriseAllowed && accept.isApplicable)
            smEnableAllItems.visibility = View.GONE

        // The listener is attached after smEnabled.isChecked is set, so the first load does not
        // trigger the presenter. On later calls, the listener from the previous call is still
        // attached while the value is being set. Turning the switch on goes through the terms
        // dialog, while turning it off applies at once and hides the container.
        smEnabled.setOnCheckedChangeListener { _, isEnabled ->
            if (isEnabled) {
                presenter.showEnabledDialog()
            } else {
                presenter.enableAutoAccept(false)
                cvAutoAcceptContainer.visibility = View.GONE
            }
        }
    }

    private fun initRecyclerView() {
        recyclerView = rvAutoAccept
        val mLayoutManager = LinearLayoutManager(this)

        recyclerView.layoutManager = mLayoutManager
        // Fixed size lets the RecyclerView skip a relayout when the adapter content changes, on
        // the assumption that its own size does not depend on the items.
        recyclerView.setHasFixedSize(true)

        // The adapter reports only positions. The presenter resolves them against its own copy of
        // the enterprise list, so the two lists must stay in the same order.
        adapter = AutoAcceptAdapter(object: AutoAcceptAdapter.Listener {
            override fun onClickCb(position: Int) {
                presenter.setItemAutoAccept(position)
            }

            override fun onClickTime(position: Int) {
                presenter.setItemNotificationTime(position)
            }
        })
        recyclerView.adapter = adapter
    }

    fun initToolbar() {
        tbToolbarAutoAccept.setNavigationOnClickListener {
            presenter.showExitDialog()
        }
        tbToolbarAutoAccept.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.actionHelpAutoAccept -> {
                    presenter.openMoreDetailsWebView()
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    override fun onSetNotificationTime() {
        // The picker opens at 00:00 in 24-hour mode, whatever time is currently stored. The
        // presenter receives the raw hour and minute.
        val mTimePicker = TimePickerDialog(this, R.style.DateDialogTheme,
                { _, hour, minute ->
                    presenter.changeNotificationTime(hour, minute)
                }, 0, 0, true
        )
        mTimePicker.show()
    }

    override fun onSetItemNotificationTime(position: Int) {
        val mTimePicker = TimePickerDialog(this, R.style.DateDialogTheme,
                { _, hour, minute ->
                    presenter.changeItemNotificationTime(hour, minute, position)
                }, 0, 0, true
        )
        mTimePicker.show()
    }

    override fun onShowLoad() {
        shimmer_view_container.visibility = View.VISIBLE
        smEnabled.visibility = View.GONE
        cvAutoAcceptContainer.visibility = View.GONE
        btnSaveAutoAccept.visibility = View.GONE
    }

    override fun onHideLoad() {
        shimmer_view_container.visibility = View.GONE
        smEnabled.visibility = View.VISIBLE
        btnSaveAutoAccept.visibility = View.VISIBLE
    }

    override fun onShowMoreDetails() {
        startActivity(WebActivity.create(this, WebActivity.TypeView.AUTO_ACCEPT))
    }

    override fun onShowMessage(message: String) {
        // Every message shown here ends the screen, because the dialog cannot be dismissed and OK
        // calls presenter.exit.
        AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    presenter.exit()
                }
                .create()
                .show()
    }

    override fun onShowErrorNetwork() {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.item_check_internet))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    presenter.exit()
                }
                .create()
                .show()
    }

    override fun onShowEnableDialog() {
        val dialog = TermsAndUsesDialog()
        // Not cancelable, so the only way out is the listener, and the presenter always receives
        // an accept or decline decision.
        dialog.isCancelable = false
        dialog.onSetListener(object: TermsAndUsesDialog.Listener {
            override fun onClick(isAccept: Boolean) {
                presenter.enabledDialog(isAccept)
            }
        })
        dialog.show(supportFragmentManager, "TermsAndUsesDialog")
    }

    override fun onShowExitDialog() {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.auto_acc_dialog_exit))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    presenter.exit()
                }
                .create()
                .show()
    }

    override fun onShowSaveDialog() {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.auto_acc_dialog_save))
                .setCancelable(false)
                .setNegativeButton(R.string.close) { _, _ ->
                    presenter.exit()
                }
                .create()
                .show()
    }

    override fun onShowAutoAcceptContainer() {
        cvAutoAcceptContainer.visibility = View.VISIBLE
    }

    override fun onShowUpdateSaveDialog() {
        // Cancel only dismisses the dialog, and the settings stay unsaved. Update triggers the
        // actual save.
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.auto_acc_dialog_update))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                // Закрываем диалог
                }
                .setPositiveButton(getString(R.string.update)) { _, _ ->
                    presenter.save()
                }
                .create()
                .show()
    }

    override fun onChangeSwitch(value: Boolean) {
        // If the value changes, this fires the smEnabled listener from initEnabledBtn. Passing
        // false therefore also calls enableAutoAccept(false) and hides the container.
        smEnabled.isChecked = value
    }

    override fun onShowVsdDialog() {
        // Informational only: the dialog can be cancelled and OK does nothing further.
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.auto_acc_dialog_vsd))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                }
                .create()
                .show()
    }

    override fun onShowPayDialog() {
        AlertDialog.Builder(this)
                .setMessage("Для включения автогашения ВСД необходимо оплатить подписку на решение.")
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    presenter.exit()
                }
                .setPositiveButton(getString(R.string.pay)) { _, _ ->
                    presenter.showVariantTariff()
                    // The tariff screen is started before exit, so it opens on top while this
                    // activity finishes.
                    presenter.exit()
                }
                .create()
                .show()
    }

    override fun onShowVariantTariff() {
        startActivity(TariffPlanActivity.create(
                this,
                TariffPlanActivity.ChoosedType.TARIFF_GROUPS
        ))
    }

    override fun onExitActivity() {
        finish()
    }

    override fun onBackPressed() {
        // Back never finishes the activity directly, because super is not called. It always goes
        // through the presenter's exit confirmation.
        presenter.showExitDialog()
    }

    override fun onShowMessageSessionEnded(message: String) {
        AlertDialog.Builder(this)
                .setTitle(R.string.notification)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ ->
                    val intent = LoginHostActivity.create(this,
                            LoginHostActivity.ChoosedLoginType.LOGIN )
                    // CLEAR_TASK with NEW_TASK empties the current task, this screen included, so
                    // the login screen starts a fresh stack.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                .create()
                .show()
    }

    override fun onShowSaveButton() {
        // The save button follows the master switch: it is visible only while auto-accept is
        // switched on.
        if (smEnabled.isChecked)
            btnSaveAutoAccept.visibility = View.VISIBLE
        else
            btnSaveAutoAccept.visibility = View.GONE
    }

    override fun onDestroy() {
        // The presenter is destroyed while its component still exists, and both happen before the
        // base class runs its own teardown.
        presenter.destroy()
        App.getInstance().clearAutoAcceptComponent()
        super.onDestroy()
    }
}
