/*
 * Shows the inventory stock list screen and passes each user action to an injected StockPresenter.
 * The presenter answers through the StockView callbacks to change what is shown. Setup runs in
 * onViewCreated: it wires the toolbar, the cached menu, the list with its paging and click
 * listeners, and pull-to-refresh, then asks for a first full load. The presenter then drives the
 * loading spinner, the data, empty and error states, the selection items in the toolbar and the
 * dialogs. In onDestroyView the presenter is told to exit and the dependency component is dropped.
 */
package ru.melsaro.mobilemercury.ui.stock

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.yandex.metrica.YandexMetrica

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatFragment
import ru.melsaro.mobilemercury.ui.commons.FilterRowDialog
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity
import ru.melsaro.mobilemercury.ui.stock.model.Stock

class StockFragment : BaseCompatFragment(), StockView {
    /**
     * Filled by the inject call in createComponent; every listener and callback below goes through
     * it.
     */
    @Inject
    lateinit var presenter: StockPresenter

    /**
     * Toolbar menu cached by initMenuToolbar and read by onShowAdditionalPanel, so that callback
     * must not come before initUi has run.
     */
    private lateinit var menu:       Menu
    /**
     * Created in initRecyclerView; onSetData and onUpdateItem use it, and touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter:    StockAdapter


    companion object {
        @JvmStatic
        fun create(): StockFragment {
            return StockFragment()
        }
    }

    override fun createComponent() {
        // Builds the inventory component with this fragment as the StockView and injects the
        // presenter; onDestroyView clears the same component.
        App.getInstance().createInventoryComponent(view = this).inject(stockFragment = this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_stock, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The UI must be set up first so the adapter and menu exist before the presenter can
        // answer the load with onSetData or toolbar changes.
        initUi()
        presenter.load(isReload = true)
    }

    private fun initUi() {
        // Reports an analytics event each time this screen's view is created.
        YandexMetrica.reportEvent(
            "umka_release",
            "{\"частота_использ_раздела_инвентаризация\": \"значение\"}"
        )
        initToolbar()
        // Must follow initToolbar, because the menu holds the toolbar items only after inflateMenu
        // has run.
        initMenuToolbar()
        initRecyclerView()
        initSwipeRefresh()
    }

    private fun initToolbar() {
        requireView().findViewById<Toolbar>(R.id.tbInventory).inflateMenu(R.menu.toolbar_inventory)

        requireView().findViewById<Toolbar>(R.id.tbInventory).setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener { item ->
            presenter.clickItemMenuToolbar(id = item.itemId)
            // Returning true marks the menu click as handled.
            true
        })
    }

    private fun initMenuToolbar() {
        menu = requireView().findViewById<Toolbar>(R.id.tbInventory).menu
    }

    private fun initSwipeRefresh() {
        // Pull-to-refresh sends the same full reload request as the first load.
        requireView().findViewById<SwipeRefreshLayout>(R.id.rlRefreshInventory)
            .setOnRefreshListener { presenter.load(isReload = true) }
    }

    override fun onShowLoading() {
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.rlRefreshInventory)
        swipeRefreshLayout.setRefreshing(true)
    }

    override fun onHideLoading() {
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.rlRefreshInventory)
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The chosen date range goes back to presenter.selectDate; the listener is attached right
     * after show is called.
     */
    override fun onShowRowFilterDialog(beginDate: String, endDate: String) {
        val filterRowDialog = FilterRowDialog.create(beginDate = beginDate, endDate = endDate)
        filterRowDialog.show(requireActivity().supportFragmentManager, "filterRowDialog")
        filterRowDialog.setDialogListener(object : FilterRowDialog.Listener {

            override fun onSetDate(beginDate: String, endDate: String) {
                presenter.selectDate(beginDate = beginDate, endDate = endDate)
            }
        })
    }

    override fun onShowDataPanel() {
        requireView().findViewById<LinearLayout>(R.id.llDataPanelInventory).visibility = View.VISIBLE
    }

    /**
     * The error state is shown only by hiding the data panel.
     */
    override fun onShowErrorPanel() {
        requireView().findViewById<LinearLayout>(R.id.llDataPanelInventory).visibility = View.GONE
    }

    override fun onShowEmptyData() {
        // The empty panel and the list never show together: this method hides the list and shows
        // the panel, and onHideEmptyData reverses both.
        requireView().findViewById<RecyclerView>(R.id.rvListInventory).visibility = View.GONE
        requireView().findViewById<View>(R.id.llEmptyInventory).visibility = View.VISIBLE
    }

    override fun onHideEmptyData() {
        requireView().findViewById<View>(R.id.llEmptyInventory).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvListInventory).visibility = View.VISIBLE
    }


    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rvListInventory).layoutManager = layoutManager
        // Fixed size is off because the list grows as new pages are appended.
        requireView().findViewById<RecyclerView>(R.id.rvListInventory).setHasFixedSize(false)
        // Lets the presenter decide when to load the next page while scrolling
        requireView().findViewById<RecyclerView>(R.id.rvListInventory)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Runs on each scroll step in either direction. For example, with 10 rows on
                // screen, 40 loaded and the first visible row at index 28, the presenter receives
                // 10, 40 and 28.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val amountVisibleItems   = layoutManager.getChildCount()
                    val amountTotalItems     = layoutManager.getItemCount()
                    val amountPastVisiblieItems = layoutManager.findFirstVisibleItemPosition()
                    presenter.paging(
                        visibleItemCount = amountVisibleItems, countRowLoading =
                                                      amountTotalItems, pastVisibleItemCount = amountPastVisiblieItems
                    )
                }
            })

        adapter = StockAdapter(listener = object : StockAdapter.Listener {

            override fun onClickItem(position: Int) {
                // Only the adapter position is passed on to the presenter.
                presenter.clickStock(position = position)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rvListInventory).adapter = adapter
    }


    /**
     * A plain message whose OK button just closes the dialog.
     */
    override fun onShowMessage(message: String) {
        AlertDialog
            .Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), null)
            .create()
            .show()
    }

    override fun onSetData(items: List<Stock>) {
        adapter.setItems(stocks = items)
    }

    override fun onUpdateItem(item: Stock, position: Int) {
        adapter.updateItem(position = position, stock = item)
    }

    override fun onShowAdditionalPanel(isShow: Boolean) {
        // The resolve item and the select-all item are shown or hidden together.
        val itemResolve = menu.findItem(R.id.item_resolve_inventory_toolbar)
        itemResolve.isVisible = isShow

        val itemChoose = menu.findItem(R.id.item_all_select_inventory_toolbar)
        itemChoose.isVisible = isShow
    }

    override fun onShowDialogDeleteRow() {
        AlertDialog
            .Builder(requireActivity())
            .setMessage(getString(R.string.request_resolve_row_inventory))
            .setPositiveButton(getString(R.string.resolve_row_inventory)) { dialogInterface, which -> presenter.deleteSelectedItems() }
            .setNegativeButton(getString(R.string.cancel), null)
            .create()
            .show()
    }

    override fun onShowMessageSessionEnded(message: String?) {
        AlertDialog
            .Builder(requireActivity())
            .setTitle("Оповещение")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("OK") { dialogInterface, i ->
                val intent =
                    LoginHostActivity.create(requireActivity(), LoginHostActivity.ChoosedLoginType.LOGIN)
                // Clearing the task and starting a new one leaves the login screen as the only
                // activity, so back can't return to the ended session.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }.create().show()
    }

    override fun onShowToastDelete() {
        Toast.makeText(requireActivity(),
            getString(R.string.choose_notes_for_delete),
            Toast.LENGTH_SHORT).show()
    }

    override fun onChooseAllClick(isAllItems: Boolean) {
        // Shows a checked icon when all items are selected and an empty box otherwise.
        if (isAllItems) {
            requireView().findViewById<Toolbar>(R.id.tbInventory).menu.findItem(R.id.item_all_select_inventory_toolbar).setIcon(
                R.drawable.ic_baseline_check_box_24)
        } else {
            requireView().findViewById<Toolbar>(R.id.tbInventory).menu.findItem(R.id.item_all_select_inventory_toolbar).setIcon(
                R.drawable.ic_baseline_check_box_outline_blank_24)
        }
    }

    override fun onDestroyView() {
        // The presenter is told to exit before the component that holds it is released and the
        // view is torn down.
        presenter.exit()
        App.getInstance().clearInventoryComponent()
        super.onDestroyView()
    }
}
