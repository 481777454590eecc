/*
 * Hosts the tariff group list screen and passes its events to an injected TariffGroupsPresenter.
 * Once the view exists, it wires up the loading panel, the list and the toolbar, then asks the
 * presenter to load. The presenter answers through the TariffGroupsView callbacks below, which
 * fill the adapter, toggle the panel, navigate or show dialogs. Taps on a row go back to the
 * presenter, and tearing down the view clears the presenter's subscriptions.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups

import android.app.AlertDialog
import android.content.DialogInterface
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

class TariffGroupsFragment : NavigateFragment(), TariffGroupsView {

    /**
     * Filled by inject in createComponent. It must be set before onViewCreated runs, because that
     * method calls load.
     */
    @Inject
    lateinit var presenter: TariffGroupsPresenter
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: TariffGroupsAdapter
    private lateinit var llLoadTariffGroups: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tariff_groups, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up before load starts, because the presenter calls onShowLoad as soon as it
        // subscribes and that touches this panel. For the same reason, the adapter must exist
        // before onDataSet arrives.
        llLoadTariffGroups = view.findViewById(R.id.llLoadTariffGroups)
        initRecyclerView(view)
        initToolbar(view)
        presenter.load()
    }

    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.rvTariffGroups)
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = linearLayoutManager
        // Lets the RecyclerView skip measuring itself again when the adapter's contents change.
        recyclerView.setHasFixedSize(true)
        adapter = TariffGroupsAdapter(object : TariffGroupsAdapter.Listener {
            override fun onClick(tariffGroup: TariffGroup) {
                presenter.selectTariffGroup(tariffGroup)
            }
        })
        recyclerView.adapter = adapter
    }

    private fun initToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.tbTariffGroups)
        // The toolbar's navigation icon acts as the system back button.
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun createComponent() {
        // Builds this screen's subcomponent through the application object, passing the fragment
        // as the view for TariffGroupsModule, and then injects presenter.
        App.getInstance().createTariffGroups(this).inject(this)
    }

    override fun onShowTariffsFragment(groupCode: String) {
        val bundle = Bundle()
        // The group code goes to the tariffs destination under the key "code".
        bundle.putString("code", groupCode)
        navController.navigate(R.id.tariffsFragment, bundle)
    }

    override fun onShowLoad() {
        llLoadTariffGroups.visibility = View.VISIBLE
    }

    override fun onHideLoad() {
        llLoadTariffGroups.visibility = View.GONE
    }

    override fun onDataSet(data: List<TariffGroup>) {
        adapter.setItems(data)
    }

    override fun onShowMessage(message: String) {
        // Shows the server's own message with a single OK button that only closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), null)
            .create()
            .show()
    }

    override fun onShowPayUserFragment() {
        navController.navigate(R.id.userFragment)
    }

    override fun onShowErrorNetwork() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.error_load))
            .setPositiveButton(getText(R.string.ok), null)
            .create()
            .show()
    }

    override fun onShowMessageSessionEnded(message: String) {
        // The dialog can't be cancelled, so the user has to press OK, which opens the login
        // screen.
        androidx.appcompat.app.AlertDialog.Builder(requireActivity())
            .setTitle(R.string.notification)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok,
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, i: Int) {
                        val intent = LoginHostActivity.create(
                            requireActivity(),
                            LoginHostActivity.ChoosedLoginType.LOGIN
                        )
                        // CLEAR_TASK together with NEW_TASK drops the current activity stack, so
                        // pressing back on the login screen can't return here.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }
            )
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the presenter's subscriptions so a load still running doesn't call back into this
        // fragment's views after they are gone.
        presenter.clear()
    }
}
