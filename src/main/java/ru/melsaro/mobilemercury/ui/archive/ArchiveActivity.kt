/*
 * Screen that lists archive items, with paging, pull to refresh and a date filter. The activity is
 * a passive view: it forwards every user action to ArchivePresenter and changes its widgets only
 * when the presenter calls back through ArchiveView. The presenter comes from an archive
 * subcomponent that holds this activity as its view. In onDestroy the presenter is destroyed and
 * the subcomponent is released on the app.
 */
package ru.melsaro.mobilemercury.ui.archive

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yandex.metrica.YandexMetrica

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_archive.*

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.archive.model.ArchiveViewModel
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity
import ru.melsaro.mobilemercury.ui.commons.FilterRowDialog
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity

class ArchiveActivity : BaseCompatActivity(), ArchiveView {

    /**
     * A lateinit field, so it must be injected through createComponent before onCreate uses it.
     * Otherwise access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ArchivePresenter

    private val adapter = ArchiveAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_archive)

        initUi()

        // Passes the same true flag as pull to refresh, so the first load and a refresh go down
        // the same path in the presenter.
        presenter.load(true)
    }

    override fun createComponent() {
        App.getInstance()
                .createArchiveComponent(this)
                .inject(this)
    }

    private fun initUi() {
        initToolbar()
        initRecyclerView()
        initRefreshLayout()

        // Reports one analytics event each time the screen is created. It does not count refreshes
        // or paging.
        YandexMetrica.reportEvent(
            "umka_release",
            "{\"частота_использ_раздела_архив\": \"значение\"}"
        )
    }

    private fun initToolbar() {
        tbArchive.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp)
        tbArchive.setNavigationOnClickListener { presenter.exit() }
        tbArchive.inflateMenu(R.menu.toolbar_archive)
        tbArchive.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.item_filter_archive -> {
                    presenter.rowFilter(); true
                }
                else -> false
            }
        }
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        rvListArchive.setHasFixedSize(false)
        rvListArchive.layoutManager = linearLayoutManager
        // Runs on every scroll step, even tiny ones, so the presenter gets many calls and must
        // decide for itself when to request the next page. For example, 10 visible rows, 50 total
        // and a first visible position of 40 means the list end is showing.
        rvListArchive.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItemCount = linearLayoutManager.childCount
                val totalItemCount = linearLayoutManager.itemCount
                val pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition()

                presenter.paging(visibleItemCount, totalItemCount, pastVisibleItems)
            }
        })
        rvListArchive.adapter = adapter
    }

    private fun initRefreshLayout() {
        // Pull to refresh reloads from the start instead of adding a page.
        rlRefreshArchive.setOnRefreshListener { presenter.load(true) }
    }

    override fun onShowDataPanel() {
        llDataPanelArchive.visibility = View.VISIBLE
    }

    override fun onShowErrorPanel() {
        llDataPanelArchive.visibility = View.GONE
    }

    override fun onShowEmptyData() {
        rvListArchive.visibility = View.GONE
        llEmptyArchive.visibility = View.VISIBLE
    }

    override fun onHideEmptyData () {
        llEmptyArchive.visibility = View.GONE
        rvListArchive.visibility = View.VISIBLE
    }

    override fun onShowRowFilterDialog(beginDate: String, endDate: String) {
        // The dialog is shown first, and the listener is attached afterward on the same instance.
        // If the listener is not set, a chosen date range never reaches the presenter.
        FilterRowDialog.create(beginDate, endDate)
                .also { it.show(supportFragmentManager, "filterRowDialog") }
                .also { it.setDialogListener(object: FilterRowDialog.Listener {
                    override fun onSetDate(beginDate: String, endDate: String) {
                        presenter.selectDate(beginDate, endDate)
                    }
                }) }
    }

    override fun onShowMessage(message: String) {
        AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create()
                .show()
    }

    override fun onShowLoadData() {
        rlRefreshArchive.isRefreshing = true
    }

    override fun onHideLoadData() {
        rlRefreshArchive.isRefreshing = false
    }

    override fun onSetData(data: MutableList<ArchiveViewModel>) {
        adapter.updateData(data)
    }

    /**
     * Back goes through the presenter as well, so it can clean up before it calls onExitActivity.
     */
    override fun onBackPressed() {
        presenter.exit()
    }

    override fun onExitActivity() {
        finish()
    }

    /**
     * The dialog cannot be dismissed without pressing OK, so an expired session always leads to
     * the login screen.
     */
    override fun onShowMessageSessionEnded(message: String?) {
        AlertDialog.Builder(this)
                .setTitle("Оповещение")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK") { _, _ ->
                    val intent = LoginHostActivity.create(this, LoginHostActivity.ChoosedLoginType.LOGIN)
                    // CLEAR_TASK together with NEW_TASK removes every activity in the task,
                    // including this one, so back cannot return to the archive after logging in
                    // again.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                .create()
                .show()
    }

    /**
     * The presenter is destroyed before the component is cleared, so it can stop its work while
     * its dependencies still exist. super.onDestroy runs last.
     */
    override fun onDestroy() {
        presenter.destroy()

        App.getInstance()
                .clearArchiveComponent()

        super.onDestroy()
    }
}
