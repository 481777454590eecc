/*
 * Drives the connect screen, where the user enters login, password, API key, issuer id and user,
 * and hands every action to the injected ConnectPresenter. Clicks become presenter calls, and the
 * presenter answers through the ConnectView methods. Those methods toggle shimmer loading states,
 * mark fields with errors, show dialogs or the organisation's INN, or open the web instruction,
 * main or login screens. The presenter comes from a Dagger subcomponent built in createComponent
 * and released in onDestroy along with the presenter. No UI state is kept in fields; every method
 * looks its views up by id each time it runs.
 */
package ru.melsaro.mobilemercury.ui.connect

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textfield.TextInputLayout
import com.yandex.metrica.YandexMetrica

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity
import ru.melsaro.mobilemercury.ui.main.MainActivity
import ru.melsaro.mobilemercury.ui.web.WebActivity

class ConnectActivity : BaseCompatActivity(), ConnectView {

    @Inject
    lateinit var presenter: ConnectPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect)

        // initUi runs before presenter.start() so listeners and the idle shimmer setup exist
        // before the presenter can call back into the view. presenter is lateinit, so reaching it
        // before createComponent has injected it throws.
        initUi()

        presenter.start()
    }

    private fun initUi() {

        findViewById<ShimmerFrameLayout>(R.id.flShimmerHelpConnect)
            .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())

        findViewById<ShimmerFrameLayout>(R.id.flShimmerHelpConnect)
            .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1f).build())

        findViewById<ShimmerFrameLayout>(R.id.flShimmerConnect)
            .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())

        findViewById<ShimmerFrameLayout>(R.id.flShimmerConnect)
            .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1f).build())

        // The toolbar's navigation icon and the system back key both call presenter.exit. The
        // presenter decides whether to leave and closes the screen through onExitThisScreen.
        findViewById<Toolbar>(R.id.tbConnect)
            .setNavigationOnClickListener { view ->
                presenter.exit()
            }

        findViewById<Button>(R.id.bntHelpConnect)
            .setOnClickListener { view ->
                presenter.help()
                // The analytics event is sent after presenter.help() returns. It uses the same
                // event name as the other clicks, with a one-key JSON string naming the action.
                YandexMetrica.reportEvent("umka_release", "{\"выбор_помощи_в_подключ_на_окне_ввода_данных_api\": \"значение\"}")
            }

        findViewById<LinearLayout>(R.id.llMercInstructConnect)
            .setOnClickListener {
                presenter.instructionMerc()
                YandexMetrica.reportEvent("umka_release", "{\"переход_на_инстру_по_рег_в_меркурий\": \"значение\"}")
            }

        findViewById<LinearLayout>(R.id.llVetisInstructConnect)
            .setOnClickListener {
                presenter.instructionVetis()
                YandexMetrica.reportEvent("umka_release", "{\"переход_на_инстру_по_рег_в_ветис_api\": \"значение\"}")
            }

        findViewById<Button>(R.id.bntConnect)
            .setOnClickListener { view ->
                val login: String = findViewById<EditText>(R.id.etLoginConnect)
                    .text.toString()
                val pass: String = findViewById<EditText>(R.id.etPassConnect)
                    .text.toString()
                val apiKey: String = findViewById<EditText>(R.id.etApiKeyConnect)
                    .text.toString()
                val issuerId: String = findViewById<EditText>(R.id.etIssuerIdConnect)
                    .text.toString()
                val user: String = findViewById<EditText>(R.id.etUserConnect)
                    .text.toString()

                presenter.accept(login, pass, apiKey, issuerId, user)
            }
    }

    /**
     * Builds the screen's subcomponent with this activity as its view and fills the presenter
     * field. The component is released through App.clearConnectComponent in onDestroy.
     */
    override fun createComponent() {
        App.getInstance().createConnectComponent(this).inject(this)
    }

    /**
     * True means a connection attempt is running. The shimmer over the connect area starts and drops
     * to half base alpha, and the help button, both instruction links and the connect button stop
     * taking clicks, so a second request cannot start. False stops it and restores full alpha and
     * the controls.
     * Buttons are toggled by isClickable and the layouts by isEnabled.
     */
    override fun onVisibleConnectionAnimation(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ShimmerFrameLayout>(R.id.flShimmerConnect)
                .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(true).build())
            findViewById<ShimmerFrameLayout>(R.id.flShimmerConnect)
                .setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.5F).build())
            findViewById<ShimmerFrameLayout>(R.id.flShimmerConnect).startShimmer()

            findViewById<Button>(R.id.bntHelpConnect)
                .isClickable = false
            findViewById<LinearLayout>(R.id.llVetisInstructConnect)
                .isEnabled = false
            findViewById<LinearLayout>(R.id.llMercInstructConnect)
                .isEnabled = false
            findViewById<Button>(R.id.bntConnect)
                .isClickable = false
        } else {
            findViewById<ShimmerFrameLayout>(R.id.flShimmerConnect)
                .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())
            findViewById<ShimmerFrameLayout>(R.id.flShimmerConnect)
                .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1F).build())
            findViewById<ShimmerFrameLayout>(R.id.flShimmerConnect).stopShimmer()

            findViewById<Button>(R.id.bntHelpConnect)
                .isClickable = true
            findViewById<LinearLayout>(R.id.llVetisInstructConnect)
                .isEnabled = true
            findViewById<LinearLayout>(R.id.llMercInstructConnect)
                .isEnabled = true
            findViewById<Button>(R.id.bntConnect)
                .isClickable = true
        }
    }

    /**
     * Works like the connection variant but on the help area's shimmer. Both methods toggle the
     * same four controls, so whichever is called last sets their state.
     */
    override fun onVisibleHelpAnimation(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ShimmerFrameLayout>(R.id.flShimmerHelpConnect)
                .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(true).build())
            findViewById<ShimmerFrameLayout>(R.id.flShimmerHelpConnect)
                .setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.5F).build())
            findViewById<ShimmerFrameLayout>(R.id.flShimmerHelpConnect).startShimmer()

            findViewById<Button>(R.id.bntHelpConnect)
                .isClickable = false
            findViewById<LinearLayout>(R.id.llVetisInstructConnect)
                .isEnabled = false
            findViewById<LinearLayout>(R.id.llMercInstructConnect)
                .isEnabled = false
            findViewById<Button>(R.id.bntConnect)
                .isClickable = false
        } else {
            findViewById<ShimmerFrameLayout>(R.id.flShimmerHelpConnect)
                .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())
            findViewById<ShimmerFrameLayout>(R.id.flShimmerHelpConnect)
                .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1F).build())
            findViewById<ShimmerFrameLayout>(R.id.flShimmerHelpConnect).stopShimmer()

            findViewById<Button>(R.id.bntHelpConnect)
                .isClickable = true
            findViewById<LinearLayout>(R.id.llVetisInstructConnect)
                .isEnabled = true
            findViewById<LinearLayout>(R.id.llMercInstructConnect)
                .isEnabled = true
            findViewById<Button>(R.id.bntConnect)
                .isClickable = true
        }
    }

    /**
     * Reveals the INN label and writes a fixed prefix followed by the value. The lint suppression
     * covers the string template passed straight to setText.
     */
    @SuppressLint("SetTextI18n")
    override fun onSetInnOrganization(inn: String) {
        findViewById<TextView>(R.id.tvInnConnect)
            .visibility = View.VISIBLE

        findViewById<TextView>(R.id.tvInnConnect)
            .text = "ИНН: $inn"
    }

    override fun onShowVetisInstructionScreen() {
        startActivity(WebActivity.create(this, WebActivity.TypeView.VETIS_INSTRUCTION))
    }

    override fun onShowMercInstructionScreen() {
        startActivity(WebActivity.create(this, WebActivity.TypeView.MERC_INSTRUCTION))
    }

    /**
     * NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task. This drops this screen
     * and everything under it, so back cannot return to the connect form.
     */
    override fun onShowMainScreen() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * A null listener on the positive button means it only dismisses the dialog.
     */
    override fun onShowMessage(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), null)
            .create().show()
    }

    override fun onShowErrorNetwork() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.error_load))
            .setPositiveButton(getString(R.string.ok), null)
            .create().show()
    }

    /**
     * Each error method turns on the layout's error slot, sets its message and moves focus to its
     * field. If several are called in a row, the last one keeps the cursor.
     */
    override fun onShowErrorLogin() {
        findViewById<TextInputLayout>(R.id.ilLoginConnect)
            .isErrorEnabled = true
        findViewById<TextInputLayout>(R.id.ilLoginConnect)
            .error = getString(R.string.error_login_connect)

        findViewById<EditText>(R.id.etLoginConnect)
            .requestFocus()
    }

    override fun onShowErrorPass() {
        findViewById<TextInputLayout>(R.id.ilPassConnect)
            .isErrorEnabled = true
        findViewById<TextInputLayout>(R.id.ilPassConnect)
            .error = getString(R.string.error_pass_connect)

        findViewById<EditText>(R.id.etPassConnect)
            .requestFocus()
    }

    override fun onShowErrorApiKey() {
        findViewById<TextInputLayout>(R.id.ilApiKeyConnect)
            .isErrorEnabled = true
        findViewById<TextInputLayout>(R.id.ilApiKeyConnect)
            .error = getString(R.string.error_apikey_connect)

        findViewById<EditText>(R.id.etApiKeyConnect)
            .requestFocus()
    }

    override fun onShowErrorIssuerId() {
        findViewById<TextInputLayout>(R.id.ilIssuerIdConnect)
            .isErrorEnabled = true
        findViewById<TextInputLayout>(R.id.ilIssuerIdConnect)
            .error = getString(R.string.error_issuerid_connect)

        findViewById<EditText>(R.id.etIssuerIdConnect)
            .requestFocus()
    }

    override fun onShowErrorUser() {
        findViewById<TextInputLayout>(R.id.ilUserConnect)
            .isErrorEnabled = true
        findViewById<TextInputLayout>(R.id.ilUserConnect)
            .error = getString(R.string.error_user_connect)

        findViewById<EditText>(R.id.etUserConnect)
            .requestFocus()
    }

    /**
     * Turning isErrorEnabled off hides all five field errors at once; the message is set again the
     * next time that field's error is shown.
     */
    override fun onClearErrorFieldInput() {
        findViewById<TextInputLayout>(R.id.ilLoginConnect)
            .isErrorEnabled = false
        findViewById<TextInputLayout>(R.id.ilPassConnect)
            .isErrorEnabled = false
        findViewById<TextInputLayout>(R.id.ilApiKeyConnect)
            .isErrorEnabled = false
        findViewById<TextInputLayout>(R.id.ilIssuerIdConnect)
            .isErrorEnabled = false
        findViewById<TextInputLayout>(R.id.ilUserConnect)
            .isErrorEnabled = false
    }

    override fun onExitThisScreen() {
        finish()
    }

    /**
     * super is not called, so back closes the screen only when the presenter answers with
     * onExitThisScreen.
     */
    override fun onBackPressed() {
        presenter.exit()
    }

    /**
     * The dialog cannot be cancelled, so the user can leave it only through OK. OK opens the login
     * host screen as the root of a new task, clearing this screen and all others beneath it.
     */
    override fun onShowMessageSessionEnded(message: String) {
        AlertDialog.Builder(this)
            .setTitle("Оповещение")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, _ ->
                val intent = LoginHostActivity.create(this, LoginHostActivity.ChoosedLoginType.LOGIN)
                intent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }.create().show()
    }

    /**
     * The presenter is destroyed before the component that provided it is cleared, and both happen
     * before super.onDestroy.
     */
    override fun onDestroy() {
        presenter.destroy()
        App.getInstance().clearConnectComponent()
        super.onDestroy()
    }

}
