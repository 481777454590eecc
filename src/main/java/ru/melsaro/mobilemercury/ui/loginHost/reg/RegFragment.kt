/*
 * Runs the registration form as the passive view of a presenter. On submit the fragment copies the
 * form into fields, obtains a device identifier through a runtime READ_PHONE_STATE request and
 * passes everything to the presenter. The presenter answers through the RegView methods with field
 * errors, a loading state, dialogs or the next screen. Because registration can start either from
 * the button or later from the permission callback, the form values are stored between those two
 * moments. The presenter is injected by createComponent, started after the views are set up and
 * destroyed with the view.
 */
package ru.melsaro.mobilemercury.ui.loginHost.reg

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
import android.widget.CompoundButton

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.facebook.shimmer.Shimmer
import com.redmadrobot.inputmask.MaskedTextChangedListener

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_registration.view.*

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatFragment
import ru.melsaro.mobilemercury.ui.connect.ConnectActivity
import ru.melsaro.mobilemercury.ui.main.MainActivity
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity
import ru.melsaro.mobilemercury.ui.web.WebActivity

class RegFragment : BaseCompatFragment(), RegView {

    /**
     * A snapshot of the form taken when the button is pressed. The permission callback reads these
     * fields, so they are always set before any permission request is made; being lateinit,
     * reading them before the first press would throw.
     */
    private lateinit var inn : String
    private lateinit var person : String
    private lateinit var email : String
    private lateinit var phone : String
    private lateinit var promoKey : String

    /**
     * Filled by the injection in createComponent. Every click and view callback goes through it,
     * so it must be injected before onViewCreated calls start.
     */
    @Inject
    lateinit var presenter: RegPresenter
    /**
     * Assigned in onViewCreated and used only by onBackScreen and onShowLoginScreen.
     */
    private lateinit var navController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()

        initUi()

        // Comes after initUi so the views and listeners are in place before the presenter can
        // drive them.
        presenter.start()
    }

    private fun initUi(){
        // The idle state ends as a stopped shimmer with full base alpha, the same settings that
        // onHideLoad restores.
        requireView().flShimmerReg.setShimmer(Shimmer.AlphaHighlightBuilder()
            .setAutoStart(false)
            .build())
        requireView().flShimmerReg.setShimmer(Shimmer.AlphaHighlightBuilder()
            .setAutoStart(false)
            .setBaseAlpha(1f)
            .build())
        initToolbar()
        initMaskPhone()
        requireView().cbAgreeReg.setOnCheckedChangeListener { button, isChecked ->
            onCheckUserAgree(button, isChecked)
        }
        requireView().tvPrivacyPolicyReg.setOnClickListener { presenter.privacyPolicy() }
        // Every field is copied before the permission check, because the permission result can
        // arrive later and must register with the same values.
        requireView().btnNextReg.setOnClickListener {
            inn = requireView().etInnReg.text.toString()
            person = requireView().etFullNameReg.text.toString()
            email = requireView().etEmailReg.text.toString()
            phone = requireView().etPhoneReg.text.toString()
            promoKey = requireView().etPromoCodeReg.text.toString()
            checkPhoneStatePermission()
        }
    }

    /**
     * Request code 1 must match the check in onRequestPermissionsResult. With the permission
     * already held, registration starts at once; otherwise it waits for the user's answer.
     */
    private fun checkPhoneStatePermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED){
            requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 1)
        } else {
            presenter.reg(inn, person, email, phone, promoKey, getDeviceId())
        }
    }

    /**
     * Registration proceeds whether the permission is granted or refused; only the device id
     * differs. An empty result array, which Android delivers when the request is interrupted,
     * starts nothing, so the user has to press the button again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1){
            if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.READ_PHONE_STATE){
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    presenter.reg(inn, person, email, phone, promoKey, getDeviceId())
                } else if (grantResults.isNotEmpty()) {
                    // Denied: the registration goes on without the device id
                    presenter.reg(inn, person, email, phone, promoKey, "")
                }

            }
        }
    }

    /**
     * Called only on paths where the permission is held. It reads the IMEI on API 26 and later and
     * the older device id below that, and both a SecurityException and a null result end as an
     * empty string through the elvis operator.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    private fun getDeviceId(): String {
        val telephonyManager = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Android 10 and later keep the IMEI from ordinary apps, and a device without telephony has
        // none: the id is then empty
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                telephonyManager.imei
            } else {
                telephonyManager.deviceId
            }
        } catch (e: SecurityException) {
            null
        } ?: ""
    }

    private fun onCheckUserAgree(button: CompoundButton?, isChecked: Boolean){
        presenter.setUserAgree(isChecked)
    }

    /**
     * A plain notice with no action on OK, so the user stays on the form to tick the checkbox.
     */
    override fun onShowDialogAcceptPrivacyPolicy() {
        AlertDialog.Builder(requireActivity())
            .setTitle("Важно")
            .setMessage("Для продолжения регистрации, необходимо согласиться с политикой конфиденциальности")
            .setPositiveButton("OK", null)
            .create()
            .show()
    }

    private fun initToolbar(){
        requireView().tbReg.setNavigationOnClickListener { presenter.exit() }
    }

    private fun initMaskPhone(){
        // The mask fixes the +7 prefix and groups ten digits, so typing 9001234567 shows as
        // +7(900) 123-45-67. The value read on submit therefore includes the mask characters. The
        // listener serves as both text watcher and focus listener so that it formats text and
        // reacts to focus.
        val listenerPhone = MaskedTextChangedListener("+7([000]) [000]-[00]-[00]", requireView().etPhoneReg)
        requireView().etPhoneReg.addTextChangedListener(listenerPhone)
        requireView().etPhoneReg.onFocusChangeListener = listenerPhone
    }

    /**
     * Builds the registration component from the App singleton with this fragment as its view and
     * injects the presenter.
     */
    override fun createComponent() {
        App.getInstance().createReg(this).inject(this)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden promo field takes no space. Its text is still read
     * on submit whether or not it is shown.
     */
    override fun onShowFieldPromoCode(isShow: Boolean) {
        if (isShow)
            requireView().tilPromoCodeReg.visibility = View.VISIBLE
        else
            requireView().tilPromoCodeReg.visibility = View.GONE
    }

    override fun onShowPrivacyPolicyScreen() {
        startActivity(WebActivity.create(requireContext(), WebActivity.TypeView.PRIVACY_POLICY))
    }

    /**
     * Clears the error state of the four validated fields; the promo field has no error state in
     * this fragment.
     */
    override fun onHideErrorFields() {
        requireView().tilInnReg.isErrorEnabled = false
        requireView().tilFullNameReg.isErrorEnabled = false
        requireView().tilEmailReg.isErrorEnabled = false
        requireView().tilPhoneReg.isErrorEnabled = false
    }

    /**
     * Each error method focuses its field and then sets the message, so if several errors are
     * reported in a row, focus ends on the last one.
     */
    override fun onShowErrorInn() {
        requireView().etInnReg.requestFocus()
        requireView().tilInnReg.isErrorEnabled = true
        requireView().tilInnReg.error = getString(R.string.error_inn_org_reg)
    }

    override fun onShowErrorFullName() {
        requireView().etFullNameReg.requestFocus()
        requireView().tilFullNameReg.isErrorEnabled = true
        requireView().tilFullNameReg.error = getString(R.string.error_full_name_reg)
    }

    override fun onShowErrorEmail() {
        requireView().etEmailReg.requestFocus()
        requireView().tilEmailReg.isErrorEnabled = true
        requireView().tilEmailReg.error = getString(R.string.error_email_reg)
    }

    override fun onShowErrorPhone() {
        requireView().etPhoneReg.requestFocus()
        requireView().tilPhoneReg.isErrorEnabled = true
        requireView().tilPhoneReg.error = getString(R.string.error_phone_reg)
    }

    /**
     * While loading, the shimmer runs with half base alpha and the button stops taking clicks,
     * which keeps a second submit from starting during the request.
     */
    override fun onShowLoad() {
        requireView().flShimmerReg.setShimmer(Shimmer.AlphaHighlightBuilder()
            .setAutoStart(true)
            .build())
        requireView().flShimmerReg.setShimmer(Shimmer.AlphaHighlightBuilder()
            .setBaseAlpha(0.5f)
            .build())
        requireView().flShimmerReg.startShimmer()
        requireView().btnNextReg.isClickable = false
    }

    /**
     * Reverses onShowLoad: it restores the idle shimmer set in initUi and makes the button
     * clickable again.
     */
    override fun onHideLoad() {
        requireView().flShimmerReg.setShimmer(Shimmer.AlphaHighlightBuilder()
            .setAutoStart(false)
            .build())
        requireView().flShimmerReg.setShimmer(Shimmer.AlphaHighlightBuilder()
            .setAutoStart(false)
            .setBaseAlpha(1f)
            .build())
        requireView().flShimmerReg.stopShimmer()
        requireView().btnNextReg.isClickable = true
    }

    override fun onShowMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), null)
            .create()
            .show()
    }

    override fun onShowErrorNetwork() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.error_load))
            .setPositiveButton(getString(R.string.ok), null)
            .create()
            .show()
    }

    /**
     * The dialog cannot be dismissed, so the user must choose between presenter.next and
     * presenter.out. The email is inserted into the format placeholder of the string resource.
     */
    override fun onShowDialogSuccessfulReg(email: String) {
        AlertDialog.Builder(requireContext())
            .setTitle("Информация")
            .setMessage(String.format(getString(R.string.successful_reg), email))
            .setPositiveButton(getString(R.string.next)) { _, _ ->
                presenter.next()
            }
            .setNegativeButton(getString(R.string.cancel)){ _, _ ->
                presenter.out()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Also not cancelable, and OK always leads to presenter.out.
     */
    override fun onShowMessageInProcessing() {
        AlertDialog.Builder(requireContext())
            .setTitle("Информация")
            .setMessage("Заявка на регистрацию в процессе обработки.\nДальнейшие инструкции будут отправлены, на указанный Вами адрес электронной почты")
            .setPositiveButton("OK") { _, _ ->
                presenter.out()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onShowMainScreen() {
        val i = Intent(requireActivity(), MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK drops the whole current task, so pressing back on the
        // main screen cannot return here.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
    }


    override fun onBackScreen() {
        // popBackStack returns false when there is nothing left to pop, and then the hosting
        // activity is closed instead.
        if (!navController.popBackStack()){
            requireActivity().finish()
        }
    }

    override fun onShowLoginScreen() {
        navController.navigate(R.id.loginFragment)
    }

    override fun onShowTariffPlanScreen() {
        // Opens the tariff screen preset to the trial choice, with the same task-clearing flags as
        // the main screen.
        val i = TariffPlanActivity.create(requireActivity(), TariffPlanActivity.ChoosedType.TRIAL)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
    }

    override fun onShowInputVetisDataScreen() {
        // Started without flags on top of the current task, so pressing back returns to this form.
        startActivity(Intent(requireActivity(), ConnectActivity::class.java))
    }

    override fun onExitThisScreen() {
        requireActivity().finish()
    }

    override fun onDestroyView() {
        // Pairs with start in onViewCreated, so each created view starts the presenter once and
        // destroys it once.
        presenter.destroy()
        super.onDestroyView()
    }
}
