/*
 * Shows one tariff plan's details and lets the user apply a promo code and pay by card, Google Pay
 * or bill, acting as the passive view of TariffInfoPresenter. onCreate reads the launch arguments,
 * and onViewCreated hands them to presenter.load. The presenter then drives the screen through the
 * TariffInfoView callbacks: load indicators, onSetData, the payment-screen launchers and the
 * dialogs. Card and Google Pay payments open the Checkout tokenize activity for a result, and
 * onActivityResult passes every result back to the presenter, which may then ask for the 3DS
 * screen or a success or failure dialog. The presenter comes from the component built in
 * createComponent and is cleared in onDestroyView.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.NavigateFragment
import ru.melsaro.mobilemercury.ui.connect.ConnectActivity
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity
import ru.melsaro.mobilemercury.ui.main.MainActivity
import ru.yandex.money.android.sdk.Amount
import ru.yandex.money.android.sdk.Checkout
import ru.yandex.money.android.sdk.ColorScheme
import ru.yandex.money.android.sdk.GooglePayParameters
import ru.yandex.money.android.sdk.PaymentMethodType
import ru.yandex.money.android.sdk.PaymentParameters
import ru.yandex.money.android.sdk.SavePaymentMethod
import ru.yandex.money.android.sdk.TestParameters
import ru.yandex.money.android.sdk.UiParameters

class TariffInfoFragment : NavigateFragment(), TariffInfoView {

    /**
     * Filled by the injection done in createComponent; every click handler and lifecycle step
     * below calls into it.
     */
    @Inject lateinit var presenter: TariffInfoPresenter

    /**
     * Set once in onCreate from the arguments and passed unchanged to presenter.load and
     * presenter.acceptPromo.
     */
    private lateinit var code: String
    private var solelyUsers = false
    private var addedUsers = 0
    private var totalAmount = 0

    /**
     * Keys that callers must use in the arguments Bundle when opening this fragment.
     */
    companion object {
        const val ADDED_USERS = "addedUsers"
        const val CODE = "code"
        const val SOLELY_USERS = "solelyUsers"
        const val TOTAL_AMOUNT = "totalAmount"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without a Bundle. Missing keys fall
        // back to "", false, 0 and 0, and those defaults go to the presenter as they are.
        code = requireArguments().getString(CODE, "")
        solelyUsers = requireArguments().getBoolean(SOLELY_USERS, false)
        addedUsers = requireArguments().getInt(ADDED_USERS, 0)
        totalAmount = requireArguments().getInt(TOTAL_AMOUNT, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tariffs_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Toolbar>(R.id.tbTariffChild).setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Both shimmers are set up idle, with no auto-start and base alpha 1, so the content stays
        // fully visible until a load begins.
        view.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setShimmer(
            Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())
        view.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setShimmer(
            Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1f).build())
        view.findViewById<ShimmerFrameLayout>(R.id.shimmerPayOfCard).setShimmer(
            Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())
        view.findViewById<ShimmerFrameLayout>(R.id.shimmerPayOfCard).setShimmer(
            Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1f).build())
        initUi(view)
        // Called after the views are inflated and wired, so the presenter's callbacks can find
        // them through requireView.
        presenter.load(code, solelyUsers, addedUsers, totalAmount)
    }

    override fun createComponent() {
        App.getInstance().createTariffInfo(this).inject(this)
    }

    private fun initUi(view: View) {
        view.findViewById<LinearLayout>(R.id.btnAcceptedTariffInfo).setOnClickListener {
            // The promo text is read from the field at click time, so whatever the user typed last
            // is sent.
            presenter.acceptPromo(code, requireView().findViewById<EditText>(R.id.promocodeHint).text.toString())
        }

        view.findViewById<LinearLayout>(R.id.llTariffInfoPayBill).setOnClickListener {
                presenter.payOfBill()
        }

        view.findViewById<LinearLayout>(R.id.llTariffInfoPayCard).setOnClickListener {
                presenter.payOfCard()
        }
    }

    /**
     * With isShimmer true, the whole-screen placeholder replaces the content card. With false,
     * only the pay-by-card shimmer animates at base alpha 0.2, and all three action rows become
     * non-clickable so no second request starts while one is running.
     */
    override fun onShowLoad(isShimmer: Boolean) {
        if (isShimmer) {
            requireView().findViewById<LinearLayout>(R.id.llLoadTariffInfo).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.tariffInfoContainer).visibility = View.GONE
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPayOfCard).setShimmer(
                Shimmer.AlphaHighlightBuilder().setAutoStart(true).build())
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPayOfCard).setShimmer(
                Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.2f).build())
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPayOfCard).startShimmer()

            requireView().findViewById<LinearLayout>(R.id.btnAcceptedTariffInfo).isClickable = false
            requireView().findViewById<LinearLayout>(R.id.llTariffInfoPayBill).isClickable = false
            requireView().findViewById<LinearLayout>(R.id.llTariffInfoPayCard).isClickable = false
        }
    }

    /**
     * Mirrors onShowLoad and should be called with the same flag. If onShowLoad(false) is never
     * matched by onHideLoad(false), the three action rows stay non-clickable.
     */
    override fun onHideLoad(isShimmer: Boolean) {
        if (isShimmer) {
            requireView().findViewById<LinearLayout>(R.id.llLoadTariffInfo).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.tariffInfoContainer).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPayOfCard).setShimmer(
                Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPayOfCard).setShimmer(
                Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1f).build())
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPayOfCard).stopShimmer()

            requireView().findViewById<LinearLayout>(R.id.btnAcceptedTariffInfo).isClickable = true
            requireView().findViewById<LinearLayout>(R.id.llTariffInfoPayBill).isClickable = true
            requireView().findViewById<LinearLayout>(R.id.llTariffInfoPayCard).isClickable = true
        }
    }

    /**
     * Same pattern as the non-shimmer branch of onShowLoad, but it animates the promo button's
     * shimmer and disables the same three rows.
     */
    override fun onShowLoadBtnAcceptPromo() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setShimmer(
            Shimmer.AlphaHighlightBuilder().setAutoStart(true).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setShimmer(
            Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.2f).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).startShimmer()

        requireView().findViewById<LinearLayout>(R.id.btnAcceptedTariffInfo).isClickable = false
        requireView().findViewById<LinearLayout>(R.id.llTariffInfoPayBill).isClickable = false
        requireView().findViewById<LinearLayout>(R.id.llTariffInfoPayCard).isClickable = false
    }

    /**
     * Restores the idle, fully opaque shimmer and makes the three rows clickable again; it must
     * follow onShowLoadBtnAcceptPromo.
     */
    override fun onHideLoadBtnAcceptPromo() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setShimmer(
            Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setShimmer(
            Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1f).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).stopShimmer()

        requireView().findViewById<LinearLayout>(R.id.btnAcceptedTariffInfo).isClickable = true
        requireView().findViewById<LinearLayout>(R.id.llTariffInfoPayBill).isClickable = true
        requireView().findViewById<LinearLayout>(R.id.llTariffInfoPayCard).isClickable = true
    }

    /**
     * onCheckPromoCode runs last, so a promo error dialog opens over a screen that is already
     * filled in.
     */
    override fun onSetData(data: TariffInfo) {
        onSetTitle(data)
        onSetPromocodeHint(data)
        onSetPrice(data)
        onCheckPromoVisibility(data)
        onCheckPromoCode(data)
    }

    private fun onSetTitle(data: TariffInfo) {
        requireView().findViewById<TextView>(R.id.tariffGroupTitle).text = data.name
    }

    private fun onSetPromocodeHint(data: TariffInfo) {
        // Only the hint is replaced, and only when a saved promo exists. The field's text stays
        // empty, so acceptPromo sends only what the user types.
        if (data.savedPromo.isNotEmpty()) requireView().findViewById<EditText>(R.id.promocodeHint).hint = data.savedPromo
    }

    @SuppressLint("SetTextI18n")
    private fun onSetPrice(data: TariffInfo) {
        // A null price means no discount. With tariffPrice 500 and price null, only "500₽" shows.
        // With price 400, the sale row shows "500₽" and the main price shows "400₽".
        if (data.price == null) {
            requireView().findViewById<RelativeLayout>(R.id.rlSaleTariffsInfo).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvTariffsInfoPrice).text = "${data.tariffPrice}₽"
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlSaleTariffsInfo).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTariffsInfoSale).text = "${data.tariffPrice}₽"
            requireView().findViewById<TextView>(R.id.tvTariffsInfoPrice).text = "${data.price}₽"
        }
    }

    /**
     * Hides or shows the whole promo block, input and button together.
     */
    private fun onCheckPromoVisibility(data: TariffInfo) {
        if (data.isVisiblePromo) requireView().findViewById<LinearLayout>(R.id.llPromoCodeContainer).visibility = View.VISIBLE
        else requireView().findViewById<LinearLayout>(R.id.llPromoCodeContainer).visibility = View.GONE
    }

    private fun onCheckPromoCode(data: TariffInfo) {
       if (data.isErrorPromo)  onShowErrorDialog(data.errorPromo)
    }

    /**
     * The dialog can't be cancelled, so OK, which calls presenter.exit, is the only way to close
     * it.
     */
    override fun onShowMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                presenter.exit()
            }.create().show()
    }

    /**
     * The presenter supplies the amount, keys, shop id, method types, request code and Google Pay
     * settings. The remaining PaymentParameters arguments are fixed here and passed by position,
     * with saving the payment method turned off.
     */
    override fun onShowPayOfGooglePayScreen(
        paymentMethodTypes: Set<PaymentMethodType>,
        amount: Amount,
        clientAppKey: String,
        shopId: String,
        requestCode: Int,
        googlePayParameters: GooglePayParameters
    ) {
        val paymentParameters = PaymentParameters(
            amount,
            "Пример.Сервис",
            "",
            clientAppKey,
            shopId,
            SavePaymentMethod.OFF,
            paymentMethodTypes,
            null,
            null,
            null,
            googlePayParameters
        )

        // The Checkout UI is tinted with the app's colorPrimary.
        val uiParameters = UiParameters(false, ColorScheme(ContextCompat.getColor(requireContext(), R.color.colorPrimary)))

        // The presenter's requestCode lets activityResult tell which flow the result came from.
        startActivityForResult(
            Checkout.createTokenizeIntent(requireContext(), paymentParameters, TestParameters(true, false), uiParameters),
            requestCode
        )
    }

    /**
     * Same card tokenize flow as above, but without Google Pay settings and with default
     * TestParameters.
     */
    override fun onShowPayOfCardScreen(paymentMethodTypes: Set<PaymentMethodType>, amount: Amount, clientAppKey: String, shopId: String, requestCode: Int) {
        val paymentParameters = PaymentParameters(
            amount,
            "Пример.Сервис",
            "",
            clientAppKey,
            shopId,
            SavePaymentMethod.OFF,
            paymentMethodTypes
        )

        val uiParameters = UiParameters(false, ColorScheme(ContextCompat.getColor(requireContext(), R.color.colorPrimary)))

        startActivityForResult(
            Checkout.createTokenizeIntent(requireContext(), paymentParameters, TestParameters(), uiParameters),
            requestCode
        )
    }

    /**
     * Bill payment stays inside the app. The TariffInfo parcel is passed under the key
     * "tariffInfo", which the bill destination has to read.
     */
    override fun onShowPayOfBillScreen(tariffInfo: TariffInfo) {
        val bundle = Bundle()
        bundle.putParcelable("tariffInfo", tariffInfo)

        navController.navigate(R.id.billFragment, bundle)
    }

    /**
     * Every result is forwarded unfiltered; the presenter decides what to do by request code,
     * covering both tokenize and 3DS returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.presenter.activityResult(requestCode, resultCode, data)
    }

    override fun onShow3dsScreen(url: String, requestCode: Int) {
        // The 3DS confirmation also returns through onActivityResult with the presenter's
        // requestCode.
        startActivityForResult(Checkout.create3dsIntent(requireActivity(), url), requestCode)
    }

    /**
     * Uses a custom, non-cancellable layout. The dialog is created before the button listener is
     * set so the click lambda can dismiss it. presenter.userState runs before the dismiss.
     */
    override fun onShowMessageSuccessfulPayment() {
        val builder = android.app.AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val dialogLayout: View = inflater.inflate(R.layout.dialog_payment_success, null)
        builder.setView(dialogLayout)
        builder.setCancelable(false)
        val dialog = builder.create()

        dialogLayout.findViewById<TextView>(R.id.tvPaymentSuccess).text = "Оплата прошла успешно"
        dialogLayout.findViewById<Button>(R.id.btnPaymentSuccess).setOnClickListener {
           presenter.userState()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Repeat restarts the card flow through presenter.payOfCard; Cancel only closes the dialog.
     */
    override fun onShowMessageFailedPayment() {
        android.app.AlertDialog.Builder(requireActivity())
            .setMessage(getString(R.string.failed_payment_option))
            .setPositiveButton(getString(R.string.repeat)) { _, _ ->
                presenter.payOfCard()
            }.setNegativeButton(getString(R.string.cancel), null)
            .create().show()
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun onExitThisScreen() {
        requireActivity().finish()
    }

    /**
     * Started without extra flags, so the current activity stays in the back stack unless the
     * presenter also exits.
     */
    override fun onShowMainScreen() {
        startActivity(Intent(activity, MainActivity::class.java))
    }

    override fun onShowConnectScreen() {
        startActivity(Intent(activity, ConnectActivity::class.java))
    }

    /**
     * Non-cancellable; OK hands control to presenter.out.
     */
    override fun onShowMessageRegInProc() {
        android.app.AlertDialog.Builder(requireActivity())
            .setMessage("Заявка на регистрацию в процессе обработки.\nДальнейшие инструкции будут отправлены, на указанный Вами адрес электронной почты")
            .setPositiveButton(R.string.ok) { _, _ ->
                presenter.out()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * A load error ends the screen: OK calls presenter.exit.
     */
    override fun onShowErrorNetwork() {
        android.app.AlertDialog.Builder(requireActivity())
            .setMessage(getString(R.string.error_load))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                presenter.exit()
            }
            .create()
            .show()
    }

    /**
     * After the session ends, OK always leads to the login screen.
     */
    override fun onShowMessageSessionEnded(message: String) {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.notification)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                onShowLoginScreen()
            }
            .create().show()
    }

    override fun onShowLoginScreen() {
        // NEW_TASK together with CLEAR_TASK empties the task, so Back can't return to this screen
        // after logging in again.
        val intent = LoginHostActivity.create(requireActivity(), LoginHostActivity.ChoosedLoginType.LOGIN).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    /**
     * Used only for promo errors from onSetData. OK has a null listener and just closes the
     * dialog, leaving the screen usable.
     */
    private fun onShowErrorDialog(message: String) {
        val builder = android.app.AlertDialog.Builder(requireContext())
        builder.setMessage(message)
            .setPositiveButton(getString(R.string.ok),null)
        builder.create().show()
    }

    override fun onDestroyView() {
        // The presenter is cleared before super.onDestroyView, while the view still exists.
        presenter.clear()
        super.onDestroyView()
    }
}
