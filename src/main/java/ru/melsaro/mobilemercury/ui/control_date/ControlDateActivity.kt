/*
 * Shows the control-date settings screen: a switch, a day count that opens a picker dialog, and a
 * save button, all forwarding to the injected presenter. The presenter answers through the
 * ControlDateView callbacks here. These fill the fields, swap a shimmer placeholder for the main
 * card while loading, and show dialogs. Back and toolbar navigation both ask the presenter for the
 * exit dialog. onDestroy releases the presenter and the scoped component.
 */
package ru.melsaro.mobilemercury.ui.control_date

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import javax.inject.Inject
import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity

class ControlDateActivity : BaseCompatActivity(), ControlDateView {

    @Inject
    lateinit var presenter: ControlDatePresenter


    /**
     * Listeners are wired before start, so the views are ready before the presenter can call back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_control_date)
        initUi()
        presenter.start()
    }

    /**
     * The presenter is lateinit, so this injection must run before onCreate calls presenter.start.
     */
    override fun createComponent() {
        App.getInstance().createControlDateComponent(this)
                .inject(this)
    }

    private fun initUi() {
        initToolbar()
        findViewById<SwitchMaterial>(R.id.smEnabled)
                .setOnCheckedChangeListener { _, isChecked ->
                    presenter.setEnabled(isChecked)
                }
        findViewById<TextView>(R.id.tvControlDays)
                .setOnClickListener { presenter.showControlDateDialog() }
        findViewById<AppCompatButton>(R.id.btnSaveAutoAccept)
                .setOnClickListener {
                    presenter.saveAll()
                }
    }

    override fun onSetData(controlDate: ControlDate) {
        // Assigning isChecked fires the listener from initUi when the state changes, so
        // presenter.setEnabled also receives the loaded value.
        findViewById<SwitchMaterial>(R.id.smEnabled).isChecked = controlDate.isEnabled
        // The extra panel is visible only while the control is enabled. A count of 7 is shown as
        // the text 7.
        if(controlDate.isEnabled) findViewById<ConstraintLayout>(R.id.clAdditionPanel).visibility = View.VISIBLE
        else findViewById<ConstraintLayout>(R.id.clAdditionPanel).visibility = View.GONE

        findViewById<TextView>(R.id.tvControlDays).text = controlDate.count.toString()
    }

    fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.tbToolbarControlDate)
        // Navigation goes to the presenter's exit dialog instead of finishing directly.
        toolbar.setNavigationOnClickListener { presenter.showExitDialog() }
    }

    override fun onShowLoad() {
        // Loading and content are mutually exclusive: the card hides while the shimmer shows, and
        // onHideLoad reverses both.
        findViewById<CardView>(R.id.controlDateMainCard).visibility = View.GONE
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.VISIBLE
    }

    override fun onHideLoad() {
        findViewById<CardView>(R.id.controlDateMainCard).visibility = View.VISIBLE
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
    }

    override fun onShowMessage(message: String) {
        // Not cancelable, and OK only dismisses it.
        AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->

                }
                .create()
                .show()
    }

    override fun onShowExitDialog() {
        // Not cancelable, so the user must pick: the negative button exits without saving, and the
        // positive one calls saveAll.
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.control_date_dialog_exit))
                .setCancelable(false)
                .setNegativeButton("Не сохранять") { _, _ ->
                    presenter.exit()
                }
                .setPositiveButton("Сохранить") { dialog, id ->
                    presenter.saveAll()
                }
                .create()
                .show()
    }

    override fun onShowErrorNetwork() {
        // Confirming closes the screen through presenter.exit.
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.item_check_internet))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    presenter.exit()
                }
                .create()
                .show()
    }

    override fun onShowControlDateDialog(countDays: Int) {
        // The picker starts at the current count and sends the chosen value to
        // presenter.setCountDays.
        val controlDateDialog = ControlDateDialog.create(countDays)
        controlDateDialog.onSetListener(object: ControlDateDialog.Listener {
            override fun onClickItem(value: Int) {
                presenter.setCountDays(value)
            }
        })
        controlDateDialog.show(supportFragmentManager, "ControlDateDialog")
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity by itself.
        presenter.showExitDialog()
    }

    override fun onExitActivity() {
        finish()
    }

    override fun onShowMessageSessionEnded(message: String) {
        AlertDialog.Builder(this)
                .setTitle("Оповещение")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK") { _, _ ->
                    val intent = LoginHostActivity.create(
                            this@ControlDateActivity,
                            LoginHostActivity.ChoosedLoginType.LOGIN
                    )
                    // NEW_TASK with CLEAR_TASK drops the whole back stack, leaving only the login
                    // screen.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
                .create()
                .show()
    }

    override fun onDestroy() {
        // The presenter is destroyed before its component is cleared, and then the base class
        // runs.
        presenter.destroy()
        App.getInstance().clearControlDateComponent()
        super.onDestroy()
    }

}
