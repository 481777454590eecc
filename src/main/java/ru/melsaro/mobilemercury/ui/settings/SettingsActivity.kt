/*
 * Acts as the view half of a presenter pair for the settings screen. User clicks are forwarded to
 * SettingsPresenter, and the presenter calls back through the SettingsView methods to fill the
 * text views, switch the loading state and show dialogs. The presenter is field-injected through
 * createComponent and must be in place before onCreate calls start. The day count flows from the
 * presenter into InputDaysCountDialog, comes back through its listener into refreshDaysCount, and
 * returns to the label via onSetDaysCount. onDestroy stops the presenter's subscriptions and drops
 * the screen's component.
 */
package ru.melsaro.mobilemercury.ui.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.facebook.shimmer.Shimmer

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_settings.*

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity

class SettingsActivity : BaseCompatActivity(), SettingsView {

    @Inject
    lateinit var presenter: SettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        initUi()
        presenter.start()
    }

    private fun initUi() {
        initToolbar()
        initClickListeners()
        // Both calls set the idle look, with auto start off and full base alpha; this is the same
        // pair that onHideLoad applies before it stops the animation.
        settingsShimmer.setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())
        settingsShimmer.setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1F).build())
    }

    private fun initClickListeners() {
        // Opening the dialog goes through the presenter, so the dialog starts from the presenter's
        // current count, which may not be saved yet.
        llChangeDaysCountSettings.setOnClickListener {
            presenter.inputDaysCountDialog()
        }
        // The presenter does nothing here when the count equals the last saved value.
        btnAcceptDaysCountSettings.setOnClickListener {
            presenter.saveDaysCount()
        }
    }

    private fun initToolbar() {
        // Back navigation asks the presenter, which either finishes the screen or shows the
        // unsaved-changes dialog from onShowSaveScreen.
        tbToolbarSettings.setNavigationOnClickListener {
            presenter.exit()
        }
    }

    override fun createComponent() {
        // Builds the settings subcomponent with this activity as the SettingsView and injects the
        // presenter; onDestroy clears that component again.
        App.getInstance().createSettingsComponent(this)
                .inject(this)
    }

    override fun onSetDaysCount(count: Int) {
        tvDaysCountSettings.text = count.toString()
    }

    override fun onShowSuccessSave() {
        Toast.makeText(this, getString(R.string.success_save_settings), Toast.LENGTH_SHORT).show()
    }

    override fun onShowInputDaysCountDialog(daysCount: Int) {
        val dialog = InputDaysCountDialog.create(daysCount)
        // The anonymous listener captures this activity, so an accepted amount goes straight to
        // refreshDaysCount, which updates the label.
        dialog.onSetListener(object : InputDaysCountDialog.InputDaysCountDialogListener {
            override fun onClickAccept(amount: Int) {
                presenter.refreshDaysCount(amount)
            }
        })
        dialog.show(supportFragmentManager, "inputDaysCountDialog")
    }


    override fun onShowError(error: String) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(error)
                .setPositiveButton(getString(R.string.ok), null)
        alertDialogBuilder.create().show()
    }

    override fun onShowMessageSessionEnded(message: String?) {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.notification))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // FLAG_ACTIVITY_CLEAR_TASK combined with FLAG_ACTIVITY_NEW_TASK removes
                        // the existing activities, so the login screen becomes the only one left.
                        // Because the dialog cannot be cancelled, OK is the only way out of it.
                        val intent = LoginHostActivity.create(this@SettingsActivity, LoginHostActivity.ChoosedLoginType.LOGIN)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }
                })
                .create()
                .show()
    }

    override fun onShowNetworkError() {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.error_load))
                .setPositiveButton(getString(R.string.ok), null)
                .create()
                .show()
    }

    override fun onSetAcceptVsdCount(count: Int) {
        tvCountVsdSettings.text = count.toString()
    }

    override fun onExitScreen() {
        finish()
    }

    /**
     * OK saves and keeps the screen open, because the presenter's save success path does not exit;
     * cancel leaves without saving.
     */
    override fun onShowSaveScreen() {
        AlertDialog.Builder(this)
                .setMessage("Настройки не были сохраненны.\nСохранить?")
                .setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, which: Int) {
                        presenter.saveDaysCount()
                    }
                })
                .setNegativeButton(R.string.cancel, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, which: Int) {
                        presenter.doExit()
                    }
                })
                .create()
                .show()
    }

    override fun onShowLoad() {
        settingsShimmer.setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(true).build())
        settingsShimmer.setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.5F).build())
        settingsShimmer.startShimmer()
        // While a save runs, the accept button stops taking clicks, so no second save can start;
        // onHideLoad restores it.
        btnAcceptDaysCountSettings.isClickable = false
    }

    override fun onHideLoad() {
        settingsShimmer.setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())
        settingsShimmer.setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1F).build())
        settingsShimmer.stopShimmer()
        btnAcceptDaysCountSettings.isClickable = true
    }

    override fun onDestroy() {
        // The presenter's subscriptions are disposed before the component is dropped, so no
        // pending result calls back into this activity after it is destroyed.
        presenter.destroy()
        App.getInstance().clearSettingsComponent()
        super.onDestroy()
    }

}
