/*
 * Shows the user's tariff, days left and VSDs left, with a shimmer placeholder while the data
 * loads. onCreate injects the presenter, sets up the toolbar and asks the presenter to load; the
 * presenter then calls back through the ReportView methods. The back arrow and every dialog route
 * through presenter.exit, which calls back onExitActivity to finish. On destroy the presenter's
 * subscriptions are dropped before the report component is released.
 */
package ru.melsaro.mobilemercury.ui.report

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_report.*
import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity

class ReportActivity : BaseCompatActivity(), ReportView {

    @Inject
    lateinit var presenter: ReportPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        initUi()
        // Needs presenter injected by createComponent before this point; otherwise the lateinit
        // access throws.
        presenter.load()
    }

    override fun createComponent() {
        // Builds a report subcomponent bound to this activity as the ReportView and fills
        // presenter.
        App.getInstance().createReportComponent(this)
            .inject(this)
    }

    private fun initUi() {
        initToolbar()
    }

    override fun onSetData(report: Report) {
        // For an expired subscription the tariff view keeps its layout text; for example, status
        // ExpiredSubscription with a tariffName set still leaves tvTariff untouched.
        if (report.status != "ExpiredSubscription") {
            tvTariff.text = report.tariffName
        }
        // Zero counts are not written, so daysLeft = 0 leaves tvCountDays showing whatever it held
        // before.
        if (report.daysLeft != 0) {
            tvCountDays.text = report.daysLeft.toString()
        }
        if (report.vsdsLeft != 0) {
            tvCountVsd.text = report.vsdsLeft.toString()
        }
    }

    fun initToolbar() {
        tbToolbarReport.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    presenter.exit()
                }
    })
    }

    override fun onShowLoad() {
        // Card and shimmer are toggled as a pair, so exactly one of them is visible.
        reportMainCard.visibility = View.GONE
        reportShimmer.visibility = View.VISIBLE
    }

    override fun onHideLoad() {
        reportMainCard.visibility = View.VISIBLE
        reportShimmer.visibility = View.GONE
    }

    override fun onShowMessage(message: String) {
        // Non-cancelable, so OK is the only way out and it always closes the screen.
        AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.ok),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        presenter.exit()
                    }
                })
            .create()
            .show()
    }

    override fun onShowErrorNetwork() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.item_check_internet))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.ok),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        presenter.exit()
                    }
                })
            .create()
            .show()
    }

    override fun onExitActivity() {
        finish()
    }

    override fun onShowMessageSessionEnded(message: String) {
        AlertDialog.Builder(this).setTitle(R.string.notification)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                R.string.ok,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        val intent = LoginHostActivity.create(this@ReportActivity, LoginHostActivity.ChoosedLoginType.LOGIN)
                        // New task plus clear task empties the back stack, so this activity goes
                        // with it and login becomes the only screen.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }
                })
            .create().show()
    }

    override fun onDestroy() {
        // Disposing first stops pending load callbacks from reaching a view that is being
        // destroyed.
        presenter.destroy()
        App.getInstance().clearReportComponent()
        super.onDestroy()
    }
}
