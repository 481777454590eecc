/*
 * Shows the launch screen and serves as the view that SplashPresenter drives. onCreate injects the
 * presenter through a splash subcomponent and calls start, and from then on the presenter calls
 * back the on... methods. Each callback either opens another screen as the root of a new task,
 * which removes this one, or shows a dialog that cannot be cancelled and whose buttons only hand
 * control back to the presenter. The back key also goes to the presenter. On destroy the presenter
 * is released and the splash component is cleared from App, so a later launch builds a fresh one.
 */
package ru.melsaro.mobilemercury.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html

import androidx.appcompat.app.AlertDialog

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity
import ru.melsaro.mobilemercury.ui.connect.ConnectActivity
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity
import ru.melsaro.mobilemercury.ui.main.MainActivity
import ru.melsaro.mobilemercury.ui.onboarding.BoardingHostActivity
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity
import ru.melsaro.mobilemercury.ui.users.UsersActivity

class SplashActivity : BaseCompatActivity(), SplashView {

    @Inject
    lateinit var presenter: SplashPresenter

    /**
     * Builds the splash subcomponent with this activity as its view and fills the injected
     * presenter; since presenter is lateinit, this must have run before onCreate reaches
     * presenter.start, or the access throws UninitializedPropertyAccessException.
     */
    override fun createComponent() {
        App.getInstance().createSplashComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launcher theme is set before super.onCreate so that it is in effect when the window
        // and content view are created.
        setTheme(R.style.AppTheme_Launcher)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Started only after the layout is set, because the presenter may at once show dialogs or
        // start other screens from here.
        presenter.start()
    }

    /**
     * The activity finishes only when the presenter asks for it, since the back key and the dialog
     * buttons all route through the presenter.
     */
    override fun onExitActivity() {
        finish()
    }

    override fun onShowScreenLogin() {
        // NEW_TASK together with CLEAR_TASK makes the target the root of a fresh task, so this
        // splash and anything beneath it is removed and back cannot return here; every navigation
        // below uses the same pair.
        startActivity(LoginHostActivity.create(this, LoginHostActivity.ChoosedLoginType.LOGIN).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    override fun onShowScreenMain() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    override fun onShowMessage(message: String) {
        // The dialog cannot be cancelled, so OK is the only way out of it, and it always calls
        // presenter.exit.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                presenter.exit()
            }
            .create()
            .show()
    }

    /**
     * Same shape as onShowMessage but with the fixed load-error text from resources; OK also leads
     * to presenter.exit.
     */
    override fun onShowErrorMessage() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(getString(R.string.error_load))
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                presenter.exit()
            }
            .create()
            .show()

    }

    override fun onShowGooglePlay(applicationId: String) {
        // The application id is appended to the store details URL, and ACTION_VIEW leaves the
        // choice of handler to the system.
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")))
    }

    override fun onShowDialogUpdateApp() {
        // The only button calls updateApp, and the dialog cannot be cancelled, so the user cannot
        // skip past it from this screen.
        AlertDialog.Builder(this)
            .setTitle("Информация")
            .setMessage(getString(R.string.app_update_splash))
            .setPositiveButton(getString(R.string.title_update_splash)) { _, _ ->
                presenter.updateApp()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onShowServiceMessage(serviceMessage: String) {
        // Html.fromHtml renders any markup in the service message; loading resumes only after the
        // user presses the button, which calls continueLoad.
        AlertDialog.Builder(this)
            .setTitle("Информация")
            .setMessage(Html.fromHtml(serviceMessage))
            .setPositiveButton("Продолжить") { _, _ ->
                presenter.continueLoad()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onShowScreenTariffPlan() {
        // Opens the tariff screen with the TRIAL type, while onShowPayUserScreen uses TARIFF_USER.
        startActivity(TariffPlanActivity.create(this,
            TariffPlanActivity.ChoosedType.TRIAL).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    override fun onShowScreenInputVetisData() {
        startActivity(Intent(this, ConnectActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    /**
     * Unlike onShowMessage, the OK button here calls presenter.out instead of exit.
     */
    override fun onShowErrorMessageAndOut(message: String) {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                presenter.out()
            }
            .create()
            .show()

    }

    override fun onShowMessageInProcessing() {
        // Shows a fixed, non-cancellable message whose OK button also calls presenter.out.
        AlertDialog.Builder(this)
            .setMessage("Заявка на регистрацию в процессе обработки. Дальнейшие инструкции будут отправлены," +
                        " на указанный Вами адрес электронной почты")
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                presenter.out()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onShowDialogPaymentUsersNotification() {
        // Gives two choices: the positive button calls openPayUserScreen and the negative one
        // calls openUsersScreen, and the presenter then picks the screen to open.
        AlertDialog.Builder(this)
            .setTitle("Оповещение")
            .setMessage("У Вас зарегистрированы дополнительные платные пользователи. " +
                        "Для корректной работы необходимо оплатить дальнейшее использование " +
                        "либо удалить дополнительных пользователей")
            .setPositiveButton("Оплатить") { _, _ ->
                presenter.openPayUserScreen()
            }
            .setNegativeButton("Удалить") { _, _ ->
                presenter.openUsersScreen()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onShowPayUserScreen() {
        startActivity(TariffPlanActivity.create(this,
            TariffPlanActivity.ChoosedType.TARIFF_USER).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    override fun onShowUsersScreen() {
        startActivity(Intent(this, UsersActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    /**
     * super is not called, so back never closes the activity directly; the presenter decides, and
     * it finishes the activity through onExitActivity.
     */
    override fun onBackPressed() {
        presenter.exit()
    }

    override fun onShowOnBoardingScreen() {
        startActivity(
            BoardingHostActivity.create(
                this,
                BoardingHostActivity.ChoosedBoardingType.DEFAULT
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
    }

    override fun onDestroy() {
        // The presenter is released before its component is cleared, and super runs last.
        presenter.destroy()
        App.getInstance().clearSplashComponent()
        super.onDestroy()
    }
}
