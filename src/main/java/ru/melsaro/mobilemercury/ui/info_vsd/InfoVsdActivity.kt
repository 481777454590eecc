/*
 * Shows one record's details as three swipeable tabs and returns the possibly updated Tab to its
 * caller. The Tab arrives in the launch intent under DATA and goes to the presenter, which calls
 * back onCreateTabs to build the pager. The route tab reports its error state through
 * onSetErrorIsFill. Back and toolbar navigation both pass that flag to the presenter, which either
 * finishes at once or asks for confirmation first.
 */
package ru.melsaro.mobilemercury.ui.info_vsd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_info_vsd.*
import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity
import ru.melsaro.mobilemercury.ui.info_vsd.model.Tab
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointTabFragment

class InfoVsdActivity : BaseCompatActivity(), InfoVsdView, RoutePointTabFragment.Listener {

    companion object {
        const val DATA = "data"

        fun create(ctx: Context, tab: Tab): Intent {
            val intent = Intent(ctx, InfoVsdActivity::class.java)
            intent.putExtra(DATA, tab)
            return intent
        }
    }

    @Inject
    lateinit var presenter: InfoVsdPresenter

    override fun createComponent() {
        App.instance.createAddInfoComponent(this).inject(this)
    }

    private var isErrorRoutes = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_info_vsd)

        // Starts the presenter, which calls onCreateTabs right away, so the layout must already be
        // set before this line runs.
        presenter.start(intent.getParcelableExtra(DATA))
        initToolbar()
    }

    private fun initToolbar() {
        tbAddInfoVsd.setNavigationOnClickListener {
            presenter.requestExit(isErrorRoutes)
        }
    }

    override fun onCreateTabs(tab: Tab) {
        // Seeds the flag from the incoming Tab, so an exit before the route tab reports anything
        // still uses the stored state.
        isErrorRoutes = tab.isError
        val tabFragmentAdapter = TabFragmentAdapter(
            supportFragmentManager,
            tab,
            this
        )

        vpAddInfoVsd.adapter = tabFragmentAdapter
        vpAddInfoVsd.currentItem = tab.currentTab
        // With autoRefresh false, the tab strip does not rebuild when the adapter is notified of
        // changes.
        tlAddInfoVsd.setupWithViewPager(vpAddInfoVsd, false)
    }

    override fun onShowDialogRequestScreenExit() {
        AlertDialog.Builder(this)
            .setTitle("Номер транспорта не указан")
            .setMessage("Вы действительно хотите перейти на другой экран?")
            .setPositiveButton("Да") { _, _ ->
                presenter.exit(isErrorRoutes)
            }
            .setNegativeButton("Отмена", null)
            .create()
            .show()
    }

    override fun onSetErrorIsFill(isError: Boolean) {
        isErrorRoutes = isError
    }

    override fun onExitThisScreen(tab: Tab) {
        val intent = Intent()
        intent.putExtra(DATA, tab)
        // The caller receives result code 2 with the Tab, whose isError the presenter has just
        // set.
        setResult(2, intent)
        finish()
    }

    override fun onBackPressed() {
        presenter.requestExit(isErrorRoutes)
    }

    override fun onDestroy() {
        App.instance.clearAddInfoComponent()
        super.onDestroy()
    }
}
