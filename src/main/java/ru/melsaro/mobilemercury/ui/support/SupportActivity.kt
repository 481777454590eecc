/*
 * Shows a support form for phone, e-mail and question, and hands every user action to the injected
 * SupportPresenter, which answers through the SupportView callbacks below. Sending passes the
 * three field texts, with a device summary appended to a written question, and the presenter then drives
 * error, loading and result dialogs. Calling support checks the CALL_PHONE permission here, lets
 * the presenter decide, and returns the permission result to it. The presenter must be injected
 * before onCreate reaches presenter.start(). onDestroy releases both the presenter and the support
 * component.
 */
package ru.melsaro.mobilemercury.ui.support

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.facebook.shimmer.Shimmer
import com.redmadrobot.inputmask.MaskedTextChangedListener

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_support.*

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity

class SupportActivity : BaseCompatActivity(), SupportView {

    /**
     * Filled by the support component in createComponent; it is lateinit, so reading it before
     * injection throws.
     */
    @Inject lateinit var presenter: SupportPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)
        initUi()
        // Runs after initUi, so callbacks such as onSetPhone or onShowLoadingProgress find the
        // views and listeners already in place.
        presenter.start()
    }

    override fun createComponent() {
        // Builds the support subcomponent with this activity as the SupportView and injects the
        // presenter; onDestroy clears the same component.
        App.getInstance().createSupportComponent(this).inject(this)
    }

    private fun initUi() {
        initToolbar()
        initMaskPhone()
        initShimmers()
        initClickListeners()
    }

    private fun initClickListeners() {
        btnSendSupport.setOnClickListener {
            // A question the user wrote carries the device summary from getPhoneInfo after the
            // user's own words; an empty one stays empty, so the presenter can flag it.
            presenter.send(etClientPhoneSupport.text.toString(), etClientEmailSupport.text.toString(),
                    etClientQuestionSupport.text.toString().let { if (it.isEmpty()) it else it + getPhoneInfo() })
        }
        llCallPhoneSupport.setOnClickListener {
            // Passes only whether CALL_PHONE is granted right now; asking for it and placing the
            // call happen through later presenter callbacks.
            presenter.callPhone(this.isGrantedCallPhonePermission())
        }
    }

    private fun initShimmers() {
        // Sets the idle look of the button shimmer, the same setup that onHideLoadingProgress
        // restores.
        shimmerSupportBtn.setShimmer(Shimmer.AlphaHighlightBuilder()
                .setAutoStart(false)
                .build())
        shimmerSupportBtn.setShimmer(Shimmer.AlphaHighlightBuilder()
                .setAutoStart(false)
                .setBaseAlpha(1F).build())
    }

    private fun initToolbar() {
        tbSupport.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp)
        // The toolbar arrow exits through the presenter, exactly as the back button does.
        tbSupport.setNavigationOnClickListener { presenter.exit() }
    }

    private fun initMaskPhone() {
        val listener = MaskedTextChangedListener(
                "+7([000]) [000]-[00]-[00]", etClientPhoneSupport)
        etClientPhoneSupport.addTextChangedListener(listener)
        // The same listener is attached as both text watcher and focus listener, so the mask gets
        // both kinds of events.
        etClientPhoneSupport.onFocusChangeListener = listener
    }

    /**
     * Each error handler sets its message and moves focus to the faulty field; the error stays
     * until onHideErrorFields.
     */
    override fun onShowErrorClientPhone() {
        ilClientPhoneSupport.isErrorEnabled = true
        ilClientPhoneSupport.error = "Ошибка в заполнении телефона"
        etClientPhoneSupport.requestFocus()
    }

    override fun onShowErrorClientEmail() {
        ilClientEmailSupport.isErrorEnabled = true
        ilClientEmailSupport.error = "Ошибка в заполнении E-mail"
        etClientEmailSupport.requestFocus()
    }

    override fun onShowErrorClientQuestion() {
        ilClientQuestionSupport.isErrorEnabled = true
        ilClientQuestionSupport.error = getString(R.string.error_empty_question_support)
        etClientQuestionSupport.requestFocus()
    }

    /**
     * Turns off error display on all three inputs together, whichever one had failed.
     */
    override fun onHideErrorFields() {
        ilClientPhoneSupport.isErrorEnabled = false
        ilClientEmailSupport.isErrorEnabled = false
        ilClientQuestionSupport.isErrorEnabled = false
    }

    /**
     * Lists brand, model, OS release, SDK level, fixed app version and build strings, and screen
     * size as width x height, for example 1080x1920.
     */
    private fun getPhoneInfo(): String = " *** Информация о устройстве пользователя: " +
            "производитель: ${Build.BRAND}," + " модель: ${Build.MODEL}," +
            " версия ОС: ${Build.VERSION.RELEASE}," + " версия SDK: ${Build.VERSION.SDK_INT}," +
            " версия приложения: 1.6.1," +
            " сборка приложения: umka_release," +
            " разрешение экрана: ${getScreenWidth()}x${getScreenHeight()} ***"


    /**
     * Reads system-wide display metrics rather than this activity's resources; values are in
     * pixels.
     */
    private fun getScreenWidth(): String = Resources.getSystem().displayMetrics.widthPixels.toString()


    private fun getScreenHeight(): String = Resources.getSystem().displayMetrics.heightPixels.toString()

    override fun onSetPhone(phone: String) {
        tvPhoneSupport.text = phone
    }

    override fun onSetMode(mode: String) {
        tvModeSupport.text = mode
    }

    override fun onBackPressed() {
        presenter.exit()
    }

    /**
     * With infoLoad true the info block is hidden while it loads; with false the send button
     * shimmer switches to a busy look at half alpha. Either way the send button stops taking
     * clicks.
     */
    override fun onShowLoadingProgress(infoLoad: Boolean) {
        if (infoLoad) llInfoSupportContainer.visibility = View.GONE
        else {
            shimmerSupportBtn.setShimmer(Shimmer.AlphaHighlightBuilder()
                    .setAutoStart(true)
                    .build())
            shimmerSupportBtn.setShimmer(Shimmer.AlphaHighlightBuilder()
                    .setBaseAlpha(0.5F).build())
            shimmerSupportBtn.startShimmer()
        }
        btnSendSupport.isClickable = false
    }

    /**
     * Undoes onShowLoadingProgress for the same infoLoad value and makes the send button clickable
     * again.
     */
    override fun onHideLoadingProgress(infoLoad: Boolean) {
        if (infoLoad) llInfoSupportContainer.visibility = View.VISIBLE
        else {
            shimmerSupportBtn.setShimmer(Shimmer.AlphaHighlightBuilder()
                    .setAutoStart(false)
                    .build())
            shimmerSupportBtn.setShimmer(Shimmer.AlphaHighlightBuilder()
                    .setAutoStart(false)
                    .setBaseAlpha(1F).build())
            shimmerSupportBtn.stopShimmer()
        }
        btnSendSupport.isClickable = true
    }

    /**
     * Every result dialog, success, failure or custom message, closes the screen through
     * presenter.exit when OK is tapped.
     */
    override fun onShowMessageSuccessfulSend() {
        AlertDialog.Builder(this).setMessage(getString(R.string.successful_send_support))
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    presenter.exit()
                }.create().show()
    }

    override fun onShowMessageFailedSend() {
        AlertDialog.Builder(this).setMessage(getString(R.string.error_load))
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    presenter.exit()
                }.create().show()
    }

    override fun onShowMessage(message: String) {
        AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    presenter.exit()
                }.create().show()
    }

    private fun isGrantedCallPhonePermission(): Boolean =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED

    /**
     * Below Android 6.0 nothing is requested, because runtime permissions do not exist there and
     * the install-time grant applies.
     */
    override fun onRequestCallPhonePermission(callPhonePermission: String, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(arrayOf(callPhonePermission), requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The presenter supplied the request code, so the result goes to it unchanged.
        presenter.permissionResult(requestCode, permissions, grantResults)
    }

    override fun onCallPhone(phoneNumber: String) {
        // ACTION_CALL dials at once and requires the CALL_PHONE permission; a number like
        // 88001234567 becomes the URI tel:88001234567.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }

    override fun onExitActivity() {
        finish()
    }

    override fun onDestroy() {
        // The presenter is released before its component is cleared and before the activity itself
        // is torn down.
        presenter.destroy()
        App.getInstance().clearSupportComponent()
        super.onDestroy()
    }
}
