/*
 * Runs the login screen: it collects a login and password, adds a device id and a Firebase token,
 * and passes them to an injected LoginPresenter, which answers through the LoginView callbacks
 * below. Creating the fragment starts an asynchronous token request, and creating the view wires
 * the click listeners before presenter.start() runs. Tapping login stores the typed credentials in
 * fields and checks READ_PHONE_STATE. The presenter's getOrganizations is then called either at
 * once or from onRequestPermissionsResult, with an empty device id if permission is denied.
 * Choosing an organization in the dialog calls presenter.auth, and the result arrives as
 * navigation or error callbacks.
 */
package ru.melsaro.mobilemercury.ui.loginHost.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.facebook.shimmer.Shimmer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.yandex.metrica.YandexMetrica
import kotlinx.android.synthetic.main.fragment_login.view.*
import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.BuildConfig
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatFragment
import ru.melsaro.mobilemercury.ui.connect.ConnectActivity
import ru.melsaro.mobilemercury.ui.main.MainActivity
import ru.melsaro.mobilemercury.ui.onboarding.BoardingHostActivity
import ru.melsaro.mobilemercury.ui.support.SupportActivity
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity
import ru.melsaro.mobilemercury.ui.users.UsersActivity
import javax.inject.Inject

/**
 * Passive view: it decides nothing about login itself and only turns presenter callbacks into
 * dialogs, field errors, progress state and screen changes.
 */
class LoginFragment : BaseCompatFragment(), LoginView {

    /**
     * Filled by createComponent through the login component built with this fragment as its view.
     */
    @Inject
    lateinit var presenter: LoginPresenter

    companion object {
        /**
         * Matched again in onRequestPermissionsResult to resume the pending login after the
         * permission prompt.
         */
        const val REQUEST_CODE_READ_PHONE_STATE = 1
    }

    private lateinit var navController: NavController
    private lateinit var etUserNameLogin: EditText
    private lateinit var etUserPasswordLogin: EditText
    /**
     * Held in fields rather than passed directly, because the permission prompt breaks the call
     * chain and onRequestPermissionsResult needs the values typed before the prompt.
     */
    private lateinit var login: String
    private lateinit var password: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested once per fragment creation; the presenter receives the token whenever the task
        // completes.
        initFirebaseToken()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_login,
        container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        initUi(view)
        // Must follow initUi, because onSetCredentials writes into the lateinit edit-text fields
        // that initUi assigns.
        presenter.start()
    }

    override fun createComponent() {
        App.getInstance().createLogin(this).inject(this)
    }

    private fun initFirebaseToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(object :
            OnCompleteListener<InstanceIdResult> {
            override fun onComplete(task: Task<InstanceIdResult>) {
                // Reading task.result throws if the task failed or was cancelled. The catch turns
                // that into an empty token, and finally makes sure setFirebaseToken is called once
                // for each completion, with a token or with "".
                var token = ""
                try {
                    token = task.result?.token ?: ""
                } catch (e: Exception) {
                    token = ""
                } finally {
                    presenter.setFirebaseToken(token)
                }
            }
        })
    }

    private fun initUi(view: View) {
        view.loginShimmer.setShimmer(
            Shimmer.AlphaHighlightBuilder()
                .setAutoStart(false)
                .build()
        )
        // Idle look: no auto start, and a base alpha of 1 keeps the form fully opaque. The same
        // settings are restored in onVisibleLoadProgress(false).
        view.loginShimmer.setShimmer(
            Shimmer.AlphaHighlightBuilder()
                .setAutoStart(false)
                .setBaseAlpha(1f)
                .build()
        )
        etUserNameLogin = view.etUserNameLogin
        etUserPasswordLogin = view.etUserPasswordLogin
        // The text is read at tap time, so any edit made after the tap does not change the pending
        // request.
        view.btnAuthLogin.setOnClickListener {
            login = etUserNameLogin.text.toString()
            password = etUserPasswordLogin.text.toString()
            checkPhoneStatePermission()
        }
        view.tvRestorePasswordLogin.setOnClickListener {
            presenter.openScreenRestore()
        }
        view.btnRegLogin.setOnClickListener {
            presenter.openScreenReg()
            YandexMetrica.reportEvent("umka_release", "{\"кол_во_нажатий_на_регистрацию\": \"значение\"}")
        }
        view.tvSupportLogin.setOnClickListener {
            presenter.openScreenSupport()
            YandexMetrica.reportEvent("umka_release", "{\"обращение_в_ТП_на_окне_входа\": \"значение\"}")
        }

        // The onboarding entry point exists only in the google build flavor; in every other flavor
        // it is removed from the layout.
        if(BuildConfig.FLAVOR == "google") {
            view.ivOnBoarding.visibility = View.VISIBLE
            view.ivOnBoarding.setOnClickListener {
                presenter.openScreenOnBoarding()
            }
        } else {
            view.ivOnBoarding.visibility = View.GONE
        }
    }

    private fun checkPhoneStatePermission() {
        // When permission is denied, the request is made and this call returns without contacting
        // the presenter. When it is already granted, the login proceeds here with a real device
        // id.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            requestPermissions(
                arrayOf<String>(Manifest.permission.READ_PHONE_STATE),
                REQUEST_CODE_READ_PHONE_STATE
            )
        } else presenter.getOrganizations(login, password, getDeviceId())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_READ_PHONE_STATE -> {
                // Only the first entry is checked, since exactly one permission was requested. If
                // grantResults is empty, as when the prompt is interrupted, no branch runs and
                // nothing is sent, so the user has to tap login again.
                if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.READ_PHONE_STATE) {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //GET DEVICE ID
                        presenter.getOrganizations(login, password, getDeviceId())
                    } else if (grantResults.isNotEmpty()) {
                        // Denied: the login goes on without the device id
                        presenter.getOrganizations(login, password, "")
                    }
                }
            }
        }
    }

    /**
     * The lint warnings are suppressed because both callers reach this only when READ_PHONE_STATE
     * is granted or not denied.
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    private fun getDeviceId(): String {
        val telephonyManager = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var imei = ""
        // Android 10 and later keep the IMEI from ordinary apps, and a device without telephony has
        // none: the id then stays empty
        try {
            // API 26 and later use imei, and older versions use deviceId. A null from either
            // becomes "", and a SecurityException leaves the value "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) imei = telephonyManager.imei ?: ""
            else imei = telephonyManager.deviceId ?: ""
        } catch (e: SecurityException) {
        }
        return imei
    }

    /**
     * Lets the presenter prefill the form, for example with credentials it has stored.
     */
    override fun onSetCredentials(login: String, password: String) {
        etUserNameLogin.setText(login)
        etUserPasswordLogin.setText(password)
    }

    /**
     * While loading, the shimmer starts at half alpha to dim the form, and the login button stops
     * taking taps, so a second getOrganizations call cannot start. The false branch restores the
     * idle look and the button.
     */
    override fun onVisibleLoadProgress(isVisible: Boolean) {
        if (isVisible) {
            requireView().loginShimmer.setShimmer(
                Shimmer.AlphaHighlightBuilder()
                    .setAutoStart(true)
                    .build()
            )
            requireView().loginShimmer.setShimmer(
                Shimmer.AlphaHighlightBuilder()
                    .setBaseAlpha(0.5f)
                    .build()
            )
            requireView().loginShimmer.startShimmer()
            requireView().btnAuthLogin.isClickable = false
        } else {
            requireView().loginShimmer.setShimmer(
                Shimmer.AlphaHighlightBuilder()
                    .setAutoStart(false)
                    .build()
            )
            requireView().loginShimmer.setShimmer(
                Shimmer.AlphaHighlightBuilder()
                    .setAutoStart(false)
                    .setBaseAlpha(1f)
                    .build()
            )
            requireView().loginShimmer.stopShimmer()
            requireView().btnAuthLogin.isClickable = true
        }
    }

    /**
     * The error is placed on the input layout and focus moves to it. onClearErrorEmpty later
     * clears both fields together.
     */
    override fun onShowErrorEmptyLogin() {
        requireView().ilUserNameLogin.isErrorEnabled = true
        requireView().ilUserNameLogin.error = getString(R.string.empty_login)
        requireView().ilUserNameLogin.requestFocus()
    }

    override fun onShowErrorEmptyPassword() {
        requireView().ilUserPasswordLogin.isErrorEnabled = true
        requireView().ilUserPasswordLogin.error = getString(R.string.empty_password_login)
        requireView().ilUserPasswordLogin.requestFocus()
    }

    override fun onClearErrorEmpty() {
        requireView().ilUserNameLogin.isErrorEnabled = false
        requireView().ilUserPasswordLogin.isErrorEnabled = false
    }

    override fun onShowChooseOrgDialog(items: List<Organization>) {
        // The presenter must pass a list that is an ArrayList at runtime, because the cast
        // otherwise throws ClassCastException.
        val dialog = OrganizationChooseDialog.create(items as ArrayList<Organization>)
        dialog.show(childFragmentManager, "chooseDialog")
        // The chosen organization goes straight to presenter.auth, which continues the login for
        // that organization.
        dialog.setListener(object : OrganizationChooseDialog.Listener {
            override fun onSelectItem(item: Organization) {
                presenter.auth(item)
            }
        })
    }

    /**
     * Not cancelable, so the user must either pay or go remove the extra users; each button hands
     * the choice to the presenter.
     */
    override fun onShowDialogPaymentUsersNotification() {
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle("Оповещение")
            .setMessage("У Вас зарегистрированы дополнительные платные пользователи. Для корректной работы необходимо оплатить дальнейшее использование либо удалить дополнительных пользователей")
            .setPositiveButton("Оплатить") { _, _ ->
                presenter.openPayUserScreen()
            }
            .setNegativeButton("Удалить") { _, _ ->
                presenter.openUsersScreen()
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    override fun onShowError(error: String) {
        val dialog = AlertDialog.Builder(requireContext()).setMessage(error)
            .setPositiveButton(getString(R.string.ok), null)
        dialog.create().show()
    }

    override fun onVisibleButtonReg(isVisible: Boolean) {
        if (isVisible)
            requireView().llRegLogin.visibility = View.VISIBLE
        else
            requireView().llRegLogin.visibility = View.GONE
    }

    override fun onShowScreenReg() {
        navController.navigate(R.id.regFragment)
    }

    override fun onShowScreenSupport() {
        startActivity(Intent(context, SupportActivity::class.java))
    }

    override fun onShowScreenRestore() {
        navController.navigate(R.id.restoreFragment)
    }

    override fun onShowScreenMain() {
        val intent = Intent(requireActivity(), MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes the login host from the task, so pressing back in the
        // main screen does not return to login.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onShowScreenTariffPlan() {
        // The trial tariff screen replaces the login task in the same way as the main screen.
        val intent = TariffPlanActivity.create(requireActivity(), TariffPlanActivity.ChoosedType.TRIAL)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onShowScreenInputVetisData() {
        val intent = Intent(requireActivity(), ConnectActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Informational only: OK just closes the dialog, and the presenter is not called back.
     */
    override fun onShowMessageInProcessing() {
        val dialog = AlertDialog.Builder(requireActivity())
            .setMessage("Заявка на регистрацию в процессе обработки. Дальнейшие инструкции будут отправлены, на указанный Вами адрес электронной почты")
            .setPositiveButton(getString(R.string.ok), null)
        dialog.create().show()
    }

    override fun onShowUsersScreen() {
        startActivity(Intent(requireActivity(), UsersActivity::class.java))
    }

    override fun onShowPayUserScreen() {
        // Opened without clearing flags, unlike the trial case, so the login screen stays beneath
        // it and back returns here.
        startActivity(TariffPlanActivity.create(requireActivity(), TariffPlanActivity.ChoosedType.TARIFF_USER))
    }

    /**
     * Leaves this fragment within the login navigation graph, while onExitHost closes the whole
     * host activity.
     */
    override fun onExitThisScreen() {
        navController.popBackStack()
    }

    override fun onExitHost() {
        requireActivity().finish()
    }

    /**
     * Covers only the secondary links; the login button is handled separately by
     * onVisibleLoadProgress. This and onEnableClicks must be called in pairs.
     */
    override fun onDisableClicks() {
        requireView().tvRestorePasswordLogin.isClickable = false
        requireView().tvSupportLogin.isClickable = false
        requireView().btnRegLogin.isClickable = false
    }

    override fun onEnableClicks() {
        requireView().tvRestorePasswordLogin.isClickable = true
        requireView().tvSupportLogin.isClickable = true
        requireView().btnRegLogin.isClickable = true
    }

    override fun onShowOnBoarding() {
        YandexMetrica.reportEvent(
            "umka_release",
            "{\"переход_на_экран_Как_это_работает_с_экрана_авторизация\": \"значение\"}"
        )
        startActivity(
            BoardingHostActivity.create(
                requireActivity(),
                BoardingHostActivity.ChoosedBoardingType.BOARDING
            )
        )
    }

    override fun onDestroy() {
        // Called before super.onDestroy, so the presenter is stopped while the fragment is still
        // in its destroy callback.
        presenter.stop()
        super.onDestroy()
    }
}
