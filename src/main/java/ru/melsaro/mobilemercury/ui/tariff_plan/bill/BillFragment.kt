/*
 * Shows the bill form for a tariff: the organisation name, KPP and email typed by the user go to
 * BillPresenter, and the fragment renders what the presenter reports back through BillView. The
 * tariff is read from the fragment arguments in onCreate. Once the view exists, initUi wires the
 * buttons and presenter.start loads a saved invoice to prefill the fields. Tapping next hands the
 * fields and the tariff to presenter.accept, and the dialogs shown on success or when the session
 * ends lead the user off this screen.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.bill

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.facebook.shimmer.Shimmer

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_bill.view.*

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.NavigateFragment
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfo

class BillFragment : NavigateFragment(), BillView {

    companion object {
        /**
         * Argument key under which the caller must put the Parcelable TariffInfo; onCreate fails
         * without it.
         */
        const val TARIFF_INFO = "tariffInfo"
    }

    @Inject
    lateinit var presenter: BillPresenter

    private lateinit var tariff: TariffInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment has no arguments or the key holds no TariffInfo, so this screen
        // cannot be opened without one.
        tariff = requireArguments().getParcelable(TARIFF_INFO)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_bill, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUi()

        // Relies on presenter having been injected by createComponent by this point.
        presenter.start()
    }

    override fun createComponent() {
        // Builds the bill subcomponent for this fragment and injects presenter through it.
        App
            .getInstance()
            .createBillFragmentComponent(this)
            .inject(this)
    }

    private fun initUi() {
        // Sets the next-button shimmer to its idle state: fully opaque and not auto-starting, the
        // same settings that onHideLoadBtnNext restores.
        requireView().nextBillShimmer.setShimmer(
            Shimmer
                .AlphaHighlightBuilder()
                .setAutoStart(false)
                .build()
        )
        requireView().nextBillShimmer.setShimmer(
            Shimmer
                .AlphaHighlightBuilder()
                .setAutoStart(false)
                .setBaseAlpha(1f)
                .build()
        )

        requireView().tbBill.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        requireView().btnNextBill.setOnClickListener {
            // The fields are read as entered, with no trimming or empty check here, so an empty
            // KPP field is passed on as an empty string.
            val orgName = requireView().etNameOrgBill.text.toString()
            val kpp = requireView().etKppBill.text.toString()
            val email = requireView().etEmailBill.text.toString()

            presenter.accept(orgName, kpp, email, tariff)
        }
    }

    override fun onShowLoad() {
        // Swaps the whole form for the loading block while the saved invoice is fetched.
        requireView().llLoadBill.visibility = View.VISIBLE
        requireView().llBillContainer.visibility = View.GONE
    }

    override fun onHideLoad() {
        requireView().llLoadBill.visibility = View.GONE
        requireView().llBillContainer.visibility = View.VISIBLE
    }

    override fun onShowLoadBtnNext() {
        // While the invoice and payment are sent, the shimmer runs at half base alpha and the
        // button is disabled, so a second tap cannot start a second request.
        requireView().nextBillShimmer.setShimmer(
            Shimmer
                .AlphaHighlightBuilder()
                .setAutoStart(true)
                .build()
        )
        requireView().nextBillShimmer.setShimmer(
            Shimmer
                .AlphaHighlightBuilder()
                .setBaseAlpha(0.5f)
                .build()
        )
        requireView().nextBillShimmer.startShimmer()

        requireView().btnNextBill.isEnabled = false
    }

    override fun onHideLoadBtnNext() {
        requireView().nextBillShimmer.setShimmer(
            Shimmer
                .AlphaHighlightBuilder()
                .setAutoStart(false)
                .build()
        )
        requireView().nextBillShimmer.setShimmer(
            Shimmer
                .AlphaHighlightBuilder()
                .setAutoStart(false)
                .setBaseAlpha(1f)
                .build()
        )
        requireView().nextBillShimmer.stopShimmer()

        requireView().btnNextBill.isEnabled = true
    }

    override fun onSetData(bill: Bill) {
        requireView().etNameOrgBill.setText(bill.name)
        // KPP may be null in a loaded bill.
        requireView().etKppBill.setText(bill.kpp)
        requireView().etEmailBill.setText(bill.email)
    }

    override fun onShowMessage(message: String) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), null)
            .create()
            .show()
    }

    override fun onShowErrorNetwork() {
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.error_load))
            .setPositiveButton(getText(R.string.ok), null)
            .create()
            .show()
    }

    override fun onShowDialogSuccessfulBill(number: String?, email: String) {
        // The format string takes the bill number, which may be null, and then the email.
        val message = String.format(
            getString(R.string.message_successful_bill),
            number,
            email
        )

        // Only the OK button leaves the screen, through presenter.exit and onExitThisScreen.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                presenter.exit()
            }.create()
            .show()
    }

    override fun onShowMessageSessionEnded(message: String) {
        // The dialog cannot be cancelled, so the user must confirm it. The flags clear the current
        // task and start login in a new one, leaving no way back to this screen.
        androidx.appcompat.app.AlertDialog.Builder(requireActivity())
            .setTitle(R.string.notification)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                val intent = LoginHostActivity.create(
                    requireActivity(),
                    LoginHostActivity.ChoosedLoginType.LOGIN
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }.create()
            .show()
    }

    override fun onExitThisScreen() {
        // Pending requests are dropped before leaving, so their callbacks do not reach this view
        // after it is popped.
        presenter.clear()
        navController.popBackStack()
    }
}
