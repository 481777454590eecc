/*
 * Screen that lets the user choose between a full tariff and a trial after a short sign-up, with a
 * toolbar exit that logs the user out. The fragment only renders and forwards clicks:
 * onViewCreated wires the buttons and asks the presenter to load trial data, and the presenter
 * answers through the VariantTariffView callbacks (load placeholder, data, dialogs, navigation).
 * The presenter is injected by createComponent through the App-built subcomponent, so it must have
 * run before any click or callback. Every callback reads views through requireView, which throws
 * once the view is gone, so onDestroyView clears the presenter's subscriptions first.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.yandex.metrica.YandexMetrica

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.NavigateFragment
import ru.melsaro.mobilemercury.ui.connect.ConnectActivity
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity

class VariantTariffFragment : NavigateFragment(), VariantTariffView {

    /**
     * Set only by createComponent, and scoped to the screen, so it lives as long as that
     * subcomponent.
     */
    @Inject
    lateinit var presenter: VariantTariffPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_variant_tariff, container, false)

    /**
     * Buttons are wired before load starts so the shimmer setup exists before onShowLoad restarts
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUi(view)
        presenter.load()
    }

    private fun initUi(view: View) {
        // The placeholder shimmer is built without auto-start, and the second call's
        // configuration, with full base alpha, replaces the first, so it stays static until
        // onShowLoad starts it.
        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmerTrialVariantTariff).setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmerTrialVariantTariff).setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1f).build())
        view.findViewById<Toolbar>(R.id.tbVariantTariff).setNavigationOnClickListener { presenter.tryToExit() }

        view.findViewById<Button>(R.id.btnTariffVariantTariff).setOnClickListener { presenter.openTariffGroups() }
        view.findViewById<Button>(R.id.btnTrialVariantTariff).setOnClickListener {
            // Analytics event for choosing the trial, sent before the connect screen opens.
            YandexMetrica.reportEvent("umka_release", "{\"выбор_тестовой_версии_после_короткой_формы\": \"значение\"}")
            presenter.openConnect()
        }
    }

    /**
     * Passes this fragment as the view to the module, so presenter and view reference each other
     * for the screen's lifetime.
     */
    override fun createComponent() {
        App.getInstance().createVariantTariff(this).inject(this)
    }

    /**
     * Swaps the data block for the loading block and runs the shimmer; only the tariff button is
     * made unclickable, while the trial button keeps its listener.
     */
    override fun onShowLoad() {
        requireView().findViewById<LinearLayout>(R.id.llDataTrialVariantTariff).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llLoadTrialVariantTariff).visibility = View.VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmerTrialVariantTariff).setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(true).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmerTrialVariantTariff).setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.2f).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmerTrialVariantTariff).startShimmer()
        requireView().findViewById<Button>(R.id.btnTariffVariantTariff).isClickable = false
    }

    /**
     * Mirror of onShowLoad: restores the data block, stops the shimmer and re-enables the tariff
     * button, and it is called after both success and error.
     */
    override fun onHideLoad() {
        requireView().findViewById<LinearLayout>(R.id.llLoadTrialVariantTariff).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llDataTrialVariantTariff).visibility = View.VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmerTrialVariantTariff).setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmerTrialVariantTariff).setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1f).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmerTrialVariantTariff).stopShimmer()
        requireView().findViewById<Button>(R.id.btnTariffVariantTariff).isClickable = true
    }

    @SuppressLint("SetTextI18n")
    override fun onSetData(countTrialDays: Int, isVisibleTrial: Boolean) {
        requireView().findViewById<TextView>(R.id.tvCountTrialVariantTariff).text = "$countTrialDays дней"
        // GONE rather than INVISIBLE, so the hidden trial button takes no space in the layout.
        if(isVisibleTrial){
            requireView().findViewById<Button>(R.id.btnTrialVariantTariff).visibility = View.VISIBLE
        }
        else{
            requireView().findViewById<Button>(R.id.btnTrialVariantTariff).visibility = View.GONE
        }
    }

    /**
     * Confirmation before logout; only the positive button reaches presenter.exit, and the
     * negative button just dismisses.
     */
    override fun onShowDialogRequestExit() {
        AlertDialog.Builder(requireActivity())
                .setTitle("Информация")
                .setMessage("Действительно хотите выйти из учетной записи?")
                .setPositiveButton(R.string.exit) { dialog, which ->
                    presenter.exit()
                }
                .setNegativeButton(getString(R.string.No), null)
                .create()
                .show()
    }

    override fun onExitThisScreen() {
        // The new-task and clear-task flags drop the whole back stack, so Back cannot return to
        // this screen after logout.
        val intent = LoginHostActivity.create(requireActivity(), LoginHostActivity.ChoosedLoginType.LOGIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onShowTariffGroupsScreen() {
        // Analytics event for choosing the full version, sent just before navigating within the
        // same nav graph.
        YandexMetrica.reportEvent("umka_release", "{\"выбор_полной_версии_после_короткой_формы_регистрации\": \"значение\"}")
        navController.navigate(R.id.tariffGroupsFragment)
    }

    override fun onShowConnectScreen() {
        // Opens the connect activity on top without finishing this one, so Back returns here.
        startActivity(Intent(requireActivity(), ConnectActivity::class.java))
    }

    override fun onShowMessage(message: String) {
        android.app.AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), null)
                .create()
                .show()
    }

    override fun onShowErrorNetwork() {
        android.app.AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.error_load))
                .setPositiveButton(getText(R.string.ok), null)
                .create()
                .show()
    }

    /**
     * Not cancelable, so the only way out is OK, which sends the user to login with a cleared task
     * as in onExitThisScreen.
     */
    override fun onShowMessageSessionEnded(message: String) {
        AlertDialog.Builder(requireActivity())
                .setTitle(R.string.notification)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok)
                { dialog, which ->
                    val intent = LoginHostActivity.create(requireActivity(), LoginHostActivity.ChoosedLoginType.LOGIN)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
                .create()
                .show()
    }

    override fun onDestroyView() {
        // Disposing first stops pending load or logout callbacks from reaching requireView after
        // the view is destroyed.
        presenter.clear()
        super.onDestroyView()
    }

}
