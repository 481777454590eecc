/*
 * Tariff list screen. Once the view exists, it wires the list, the adapter and the toolbar back
 * button, then asks the presenter to load tariffs for the code passed in its arguments. The
 * presenter reports back through the TariffsView callbacks here. These toggle the loading panel,
 * fill the adapter, show dialogs or navigate to the details of the chosen tariff. Pending loads
 * are dropped when the view is destroyed.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariffs

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.NavigateFragment
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfoFragment

class TariffsFragment : NavigateFragment(), TariffsView {

    @Inject
    lateinit var presenter: TariffPresenter
    private lateinit var adapter: TariffsAdapter
    private lateinit var llLoadTariffs: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tariffs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        llLoadTariffs = view.findViewById(R.id.llLoadTariffs)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvTariffs)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = TariffsAdapter(object : TariffsAdapter.Listener {
            override fun onClick(tariff: Tariff) {
                presenter.selectTariff(tariff)
            }
        })
        recyclerView.adapter = adapter
        view.findViewById<Toolbar>(R.id.tbTariffs).setNavigationOnClickListener {
            // Back in the toolbar behaves like the system back press.
            requireActivity().onBackPressed()
        }
        // requireArguments fails when there are no arguments; a missing code key falls back to an
        // empty string.
        presenter.load(requireArguments().getString(TariffInfoFragment.CODE, ""))
    }

    override fun createComponent() {
        // App builds the tariffs subcomponent from this fragment, which then injects presenter.
        App.getInstance().createTariffs(this).inject(this)
    }

    override fun onShowTariffInfoFragment(code: String) {
        val bundle = Bundle()
        bundle.putString(TariffInfoFragment.CODE, code)
        // The chosen code is passed on under the same CODE key that this screen reads its own
        // argument from.
        navController.navigate(R.id.tariffInfoFragment, bundle)
    }

    override fun onShowLoad() {
        llLoadTariffs.visibility = View.VISIBLE
    }

    override fun onHideLoad() {
        llLoadTariffs.visibility = View.GONE
    }

    override fun onDataSet(data: List<Tariff>) {
        adapter.setItems(data)
    }

    override fun onShowMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), null)
            .create()
            .show()
    }

    override fun onShowErrorNetwork() {
        // Network failures show a fixed error text rather than the throwable's message.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.error_load))
            .setPositiveButton(getText(R.string.ok), null)
            .create()
            .show()
    }

    override fun onShowMessageSessionEnded(message: String) {
        // Not cancelable: OK starts login with CLEAR_TASK and NEW_TASK, so the back button cannot
        // return here.
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.notification)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                val intent = LoginHostActivity.create(
                    requireActivity(),
                    LoginHostActivity.ChoosedLoginType.LOGIN
                )
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view rather than with the fragment, so callbacks stop along with the
        // view that holds the loading panel.
        presenter.clear()
    }
}
