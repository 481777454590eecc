/*
 * Inbox screen that lists waybills in a swipe-to-refresh list, with a date range and a document
 * counter. Every user action is forwarded to the injected InboxPresenter: menu items, list clicks,
 * date picks, dialog buttons and results of started activities. The presenter answers through the
 * InboxView callbacks here, which only update the cached views or open dialogs and screens. The
 * Dagger component is built in createComponent, registered with App once the view exists, and
 * released in onDestroy together with the presenter.
 */
package ru.melsaro.mobilemercury.ui.inbox

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatFragment
import ru.melsaro.mobilemercury.ui.inbox.model.Waybill
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdActivity
import ru.melsaro.mobilemercury.ui.info_vsd.model.Tab
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity
import ru.melsaro.mobilemercury.ui.main.MainActivity
import ru.melsaro.mobilemercury.ui.scan.ScanActivity
import ru.melsaro.mobilemercury.ui.scan.ScanViewModel
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity

class InboxFragment : BaseCompatFragment(), InboxView {

    companion object {
        /**
         * Request code for the document info screen. onActivityResult reacts to it only with
         * result code 2.
         */
        private const val INFO_VSD_REQUEST = 2
    }

    @Inject
    lateinit var presenter: InboxPresenter

    /**
     * Created in onViewCreated; the presenter's list data goes through it.
     */
    private lateinit var adapter: WaybillAdapter
    // The presenter lives until onDestroy, so its callbacks may still arrive after onDestroyView:
    // the views are kept here rather than looked up through requireView()
    private lateinit var tbInbox: Toolbar
    private lateinit var rlRefreshInbox: SwipeRefreshLayout
    private lateinit var rvListInbox: RecyclerView
    private lateinit var llDataPanelInbox: LinearLayout
    private lateinit var llEmptyInbox: View
    private lateinit var llCountVsdInbox: LinearLayout
    private lateinit var tvCountVsdInbox: TextView
    private lateinit var tvBeginDateInbox: TextView
    private lateinit var tvEndDateInbox: TextView

    /**
     * Kept so that the same instance can be registered with App and later released.
     */
    private lateinit var component: InboxComponent

    override fun createComponent() {
        // App builds the inbox component from this fragment, and inject then fills presenter.
        component = App.getInstance().createInboxComponent(this)
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_inbox, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered again each time a view is created; onDestroy releases it.
        App.getInstance().showInboxComponent(component)
        tbInbox = view.findViewById(R.id.tbInbox)
        rlRefreshInbox = view.findViewById(R.id.rlRefreshInbox)
        rvListInbox = view.findViewById(R.id.rvListInbox)
        llDataPanelInbox = view.findViewById(R.id.llDataPanelInbox)
        llEmptyInbox = view.findViewById(R.id.llEmptyInbox)
        llCountVsdInbox = view.findViewById(R.id.llCountVsdInbox)
        tvCountVsdInbox = view.findViewById(R.id.tvCountVsdInbox)
        tvBeginDateInbox = view.findViewById(R.id.tvBeginDateInbox)
        tvEndDateInbox = view.findViewById(R.id.tvEndDateInbox)

        tbInbox.inflateMenu(R.menu.toolbar_inbox)
        // The scan item passes whether the camera permission is already granted and leaves the
        // choice to the presenter. The lambda returns true for every item, so no click falls
        // through to other handlers.
        tbInbox.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.item_scan_inbox -> presenter.scanQr(
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED
                )
                R.id.item_search_inbox -> presenter.showSearchDoc()
            }
            true
        }

        // Adapter clicks are passed on as positions, plus the expand flag.
        adapter = WaybillAdapter(this, object : WaybillAdapter.WaybillListener {
            override fun onClickExpandableWaybill(position: Int, isExpandable: Boolean) {
                presenter.expandableItem(position, isExpandable)
            }

            override fun onClickAcceptWaybill(position: Int) {
                presenter.acceptTtn(position)
            }
        })
        rvListInbox.layoutManager = LinearLayoutManager(requireActivity())
        rvListInbox.adapter = adapter

        // Pull-to-refresh asks the presenter to load documents again.
        rlRefreshInbox.setOnRefreshListener { presenter.loadDocument() }
        tvBeginDateInbox.setOnClickListener { presenter.changeBeginDate() }
        tvEndDateInbox.setOnClickListener { presenter.changeEndDate() }

        // Called last, after the views, the adapter and the listeners are ready, because the
        // presenter's first callbacks use them.
        presenter.start()
    }

    override fun onSetCounter(count: Int) {
        // Puts the count into the formatted string resource.
        tvCountVsdInbox.text = getString(R.string.count_vsd_inbox, count)
    }

    override fun onSetData(data: List<Waybill>) {
        adapter.setData(data)
    }

    override fun onUpdateItem(item: Waybill) {
        adapter.setUpdateItem(item)
    }

    /**
     * The list and the empty placeholder are swapped: one is shown while the other is gone.
     */
    override fun onHideEmptyData() {
        llEmptyInbox.visibility = View.GONE
        rvListInbox.visibility = View.VISIBLE
    }

    override fun onShowEmptyData() {
        rvListInbox.visibility = View.GONE
        llEmptyInbox.visibility = View.VISIBLE
    }

    override fun onShowDataPanel() {
        llDataPanelInbox.visibility = View.VISIBLE
    }

    override fun onLoadingData(isLoading: Boolean) {
        // The refresh spinner mirrors the loading state, including loads that a swipe did not
        // start.
        rlRefreshInbox.isRefreshing = isLoading
    }

    override fun onVisibleCountVsd(isVisible: Boolean) {
        llCountVsdInbox.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onSetBeginDate(beginDate: String) {
        tvBeginDateInbox.text = beginDate
    }

    override fun onSetEndDate(endDate: String) {
        tvEndDateInbox.text = endDate
    }

    override fun onShowCalendarForBeginDate(dayOfMonth: Int, month: Int, year: Int) {
        // The dialog takes year, month, day, while the presenter receives day, month, year. The
        // month stays zero-based as the picker gives it, so picking 5 March calls
        // selectedBeginDate(5, 2, year). A new load follows each pick.
        DatePickerDialog(requireActivity(), { _, y, m, d ->
            presenter.selectedBeginDate(d, m, y)
            presenter.loadDocument()
        }, year, month, dayOfMonth).show()
    }

    override fun onShowCalendarForEndDate(dayOfMonth: Int, month: Int, year: Int) {
        // Same order swap as for the begin date, followed by a reload.
        DatePickerDialog(requireActivity(), { _, y, m, d ->
            presenter.selectedEndDate(d, m, y)
            presenter.loadDocument()
        }, year, month, dayOfMonth).show()
    }

    override fun onShowCameraScannerItemMenu(isShow: Boolean) {
        // Lets the presenter show or hide the scan item.
        tbInbox.menu.findItem(R.id.item_scan_inbox).isVisible = isShow
    }

    override fun onRequestCameraPermission(cameraPermission: String, requestCode: Int) {
        // The fragment's own requestPermissions routes the answer to onRequestPermissionsResult
        // below.
        requestPermissions(arrayOf(cameraPermission), requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is passed on with its request code, unfiltered.
        presenter.permissionResult(requestCode, permissions, grantResults)
    }

    override fun onShowScanActivity() {
        // Uses MainActivity's QR request code, which onActivityResult below matches.
        startActivityForResult(Intent(requireActivity(), ScanActivity::class.java), MainActivity.QR_CODE_REQUEST)
    }

    override fun onShowInfoVsdScreen(rootPos: Int, childPos: Int, uuid: String, tabPosition: Int, isError: Boolean) {
        // The positions, the uuid, the tab index and the error flag travel to the info screen
        // inside a Tab.
        startActivityForResult(
            InfoVsdActivity.create(requireActivity(), Tab(rootPos, childPos, uuid, tabPosition, isError)),
            INFO_VSD_REQUEST
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A scan counts only with RESULT_FIRST_USER and a ScanViewModel extra; a missing extra is
        // ignored.
        if (requestCode == MainActivity.QR_CODE_REQUEST && resultCode == Activity.RESULT_FIRST_USER) {
            data?.getParcelableExtra<ScanViewModel>(MainActivity.QR_DATA)?.let { presenter.searchDocument(it) }
        } else if (requestCode == INFO_VSD_REQUEST && resultCode == 2) {
            // From the info screen, result code 2 with a Tab extra makes the presenter update that
            // document.
            data?.getParcelableExtra<Tab>(InfoVsdActivity.DATA)?.let { presenter.updateDocument(it) }
        }
    }

    override fun onShowSearchDocDialog() {
        // The listener is attached before the dialog is shown; the entered text goes to searchDoc.
        val dialog = SearchDocDialog()
        dialog.onSetListener(object : SearchDocDialog.Listener {
            override fun onClickSearch(value: String) {
                presenter.searchDoc(value)
            }
        })
        dialog.show(childFragmentManager, "SearchDocDialog")
    }

    override fun onShowInputDataDialog(rootPosition: Int, childPosition: Int, volume: Double) {
        // Built with the item's positions and volume. Accepting hands back the positions together
        // with the entered volume.
        val dialog = InputParamsVsdDialog.create(rootPosition, childPosition, volume)
        dialog.onSetListener(object : InputParamsVsdDialog.Listener {
            override fun onClickAccept(rootPos: Int, childPos: Int, volume: Double) {
                presenter.setInputVolume(rootPos, childPos, volume)
            }
        })
        dialog.show(childFragmentManager, "InputParamsVsdDialog")
    }

    override fun onShowDialogOverdue(root: Int, child: Int) {
        // Confirming accepts the single overdue document; cancel just closes the dialog.
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.request_accept_overdue_inbox)
            .setPositiveButton(R.string.ok) { _, _ -> presenter.incomingDocument(root, child) }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    override fun onShowDialogOverdueTtn(root: Int) {
        // Same confirmation for a whole waybill, which is identified by its root position only.
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.request_accept_overdue_waybill_inbox)
            .setPositiveButton(R.string.ok) { _, _ -> presenter.multiIncomingDocumentOverdue(root) }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    override fun onShowMessage(message: String) {
        AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }

    override fun onShowVSDError(message: String) {
        // Document errors use the same plain message dialog.
        onShowMessage(message)
    }

    override fun onShowMessageNotSearchDocument() {
        onShowMessage(getString(R.string.not_vsd_qr_code_inbox))
    }

    override fun onShowRequestPayDialog() {
        // Only the pay button calls the presenter; cancel just closes the dialog.
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.request_pay_inbox)
            .setPositiveButton(R.string.pay) { _, _ -> presenter.openPay() }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    override fun onShowOptionScreen() {
        // Opens the tariff plans at the tariff groups list.
        startActivity(TariffPlanActivity.create(requireActivity(), TariffPlanActivity.ChoosedType.TARIFF_GROUPS))
    }

    override fun onShowMessageSessionEnded(message: String) {
        // Not cancelable, so the user must press OK. That starts login with CLEAR_TASK and
        // NEW_TASK, which removes the current task so back cannot return to this screen.
        AlertDialog
            .Builder(requireActivity())
            .setTitle(R.string.notification)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                val intent =
                    LoginHostActivity.create(requireActivity(), LoginHostActivity.ChoosedLoginType.LOGIN)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }.create().show()
    }

    // Not in onDestroyView: destroy() disposes the presenter for good, and the fragment comes
    // back from the back stack with the same presenter
    override fun onDestroy() {
        // The presenter is destroyed before its component is released from App.
        presenter.destroy()
        App.getInstance().clearInboxComponent(component)
        super.onDestroy()
    }
}
