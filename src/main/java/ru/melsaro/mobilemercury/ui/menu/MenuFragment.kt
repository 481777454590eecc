/*
 * Shows the app's main menu: it binds the menu layout, forwards every item tap and toolbar action
 * to MenuPresenter, and implements MenuView so the presenter can push data, toggle rows, open
 * dialogs and start other activities. The presenter is injected through the menu Dagger component
 * in createComponent. It is restarted by start() on each resume and released in onDestroyView
 * along with the component. Several actions also report analytics events to YandexMetrica.
 */
package ru.melsaro.mobilemercury.ui.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.yandex.metrica.YandexMetrica

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.BuildConfig
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.archive.ArchiveActivity
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptActivity
import ru.melsaro.mobilemercury.ui.base.BaseCompatFragment
import ru.melsaro.mobilemercury.ui.control_date.ControlDateActivity
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity
import ru.melsaro.mobilemercury.ui.menu.dialog.Enterprise
import ru.melsaro.mobilemercury.ui.menu.dialog.EnterpriseChooseDialog
import ru.melsaro.mobilemercury.ui.menu.model.Menu
import ru.melsaro.mobilemercury.ui.onboarding.BoardingHostActivity
import ru.melsaro.mobilemercury.ui.report.ReportActivity
import ru.melsaro.mobilemercury.ui.settings.SettingsActivity
import ru.melsaro.mobilemercury.ui.support.SupportActivity
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity
import ru.melsaro.mobilemercury.ui.users.UsersActivity

class MenuFragment : BaseCompatFragment(), MenuView {

    companion object {

        @JvmStatic
        fun create(): MenuFragment {
            return MenuFragment()
        }
    }

    /**
     * Bound in onViewCreated; onResume runs after that, so these are set before presenter.start()
     * can push data through onSetData, and touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvEnterpriseNameMenuItem: TextView
    private lateinit var tvEnterpriseAddressMenuItem: TextView
    private lateinit var tvUserMenuItem: TextView
    private lateinit var tvVersionMenuItem: TextView
    /**
     * Rows toggled by onVisibleFullVersion and onVisibleSettingUsers; llSettingUsers is the view
     * with id llAccountsMenuItem, the same row whose tap opens the accounts screen.
     */
    private lateinit var llFullVersionMenuItem: LinearLayout
    private lateinit var llSettingUsers: LinearLayout

    /**
     * Set by createComponent through the menu subcomponent; MenuModule builds it with this
     * fragment as its MenuView, so presenter calls come back to the on* methods below.
     */
    @Inject
    lateinit var presenter: MenuPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Counts each creation of the fragment as an analytics event; it runs once per onCreate,
        // not on every resume.
        YandexMetrica.reportEvent("umka_release", "{\"частота_использ_раздела_меню\": \"значение\"}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    override fun createComponent() {
        // Builds the menu subcomponent with this fragment as the view and injects presenter; App
        // keeps the component until onDestroyView clears it.
        App.getInstance().createMenuComponent(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        initToolbar(view)

        tvUserMenuItem = view.findViewById(R.id.tvUserMenuItem)
        tvEnterpriseNameMenuItem = view.findViewById(R.id.tvEnterpriseNameMenuItem)
        tvEnterpriseAddressMenuItem = view.findViewById(R.id.tvEnterpriseAddressMenuItem)
        tvVersionMenuItem = view.findViewById(R.id.tvVersionMenuItem)

        llFullVersionMenuItem = view.findViewById(R.id.llFullVersionMenuItem)
        llSettingUsers = view.findViewById(R.id.llAccountsMenuItem)

        // Each row only forwards the tap; the presenter decides what to do and calls back the
        // matching onShowScreen method.
        view.findViewById<LinearLayout>(R.id.llArchiveMenuItem).setOnClickListener {
            presenter.showScreenArchive()
        }

        view.findViewById<LinearLayout>(R.id.llSettingsMenuItem).setOnClickListener {
            presenter.showScreenSettings()
        }

        view.findViewById<LinearLayout>(R.id.llSupportMenuItem).setOnClickListener {
            presenter.showScreenSupport()
        }

        view.findViewById<LinearLayout>(R.id.llFullVersionMenuItem).setOnClickListener {
            presenter.showScreenTariffPlan()
        }

        view.findViewById<LinearLayout>(R.id.llReportMenuItem).setOnClickListener {
            presenter.showScreenReport()
        }

        view.findViewById<LinearLayout>(R.id.llControlDateMenuItem).setOnClickListener {
            presenter.showScreenControlDate()
        }

        view.findViewById<LinearLayout>(R.id.llAutoAcceptMenuItem).setOnClickListener {
            presenter.showScreenAutoAccept()
        }

        view.findViewById<LinearLayout>(R.id.llEnterpriseMenuItem).setOnClickListener {
            presenter.chooseEnterprises()

            // Logged on every tap after the request is made, whether or not a choice dialog ends
            // up being shown.
            YandexMetrica.reportEvent("umka_release", "{\"частота_использ_раздела_смена_площадки\": \"значение\"}")
        }

        view.findViewById<LinearLayout>(R.id.llAccountsMenuItem).setOnClickListener {
            presenter.showScreenAccounts()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so menu data and row visibility are reloaded after the user
        // returns from any screen this menu opened.
        presenter.start()
    }

    private fun initToolbar(view: View) {
        view.findViewById<Toolbar>(R.id.tbMenu).inflateMenu(R.menu.toolbar_menu)
        // Build flavor check: the onboarding item is shown only in the "google" flavor
        if (BuildConfig.FLAVOR == "google") {
            // The fragment's view is already assigned when onViewCreated calls initToolbar, so
            // this resolves the same toolbar as the view parameter.
            val toolbar = this.view!!.findViewById<Toolbar>(R.id.tbMenu)
            val item = toolbar.menu.findItem(R.id.item_onboarding_menu)
            item.isVisible = true
        }
        // Returns true for the two handled items so the click is consumed; any other id returns
        // false and is left to other handlers.
        view.findViewById<Toolbar>(R.id.tbMenu).setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener when (item.itemId) {
                R.id.item_exit_menu -> {
                    presenter.requestExitAccount()
                    true
                }
                R.id.item_onboarding_menu -> {
                    presenter.openOnBoardingScreen()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * GONE also removes the row's space from the layout, so the rows below it move up instead of
     * leaving a gap.
     */
    override fun onVisibleSettingUsers(isVisible: Boolean) {
        if (isVisible) {
            llSettingUsers.visibility = View.VISIBLE
        } else {
            llSettingUsers.visibility = View.GONE
        }
    }

    override fun onShowScreenTariffPlan() {
        startActivity(TariffPlanActivity.create(requireActivity(), TariffPlanActivity.ChoosedType.TARIFF_GROUPS))
    }

    override fun onShowScreenArchive() {
        startActivity(Intent(requireActivity(), ArchiveActivity::class.java))
    }

    override fun onShowScreenSupport() {
        startActivity(Intent(requireActivity(), SupportActivity::class.java))
    }

    override fun onShowScreenReport() {
        startActivity(Intent(requireActivity(), ReportActivity::class.java))
    }

    override fun onShowScreenAutoAccept() {
        startActivity(Intent(requireActivity(), AutoAcceptActivity::class.java))
    }

    override fun onShowScreenControlDate() {
        startActivity(Intent(requireActivity(), ControlDateActivity::class.java))
    }

    override fun onShowScreenSettings() {
        startActivity(Intent(requireActivity(), SettingsActivity::class.java))
    }

    override fun onShowScreenLogin() {
        val intent = LoginHostActivity.create(requireActivity(), LoginHostActivity.ChoosedLoginType.LOGIN)
        // CLEAR_TASK together with NEW_TASK finishes every activity in the current task, so the
        // login screen becomes the root and Back cannot return to the menu.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onSetData(menu: Menu) {
        tvUserMenuItem.text = menu.user
        tvEnterpriseNameMenuItem.text = menu.enterpriseName
        tvEnterpriseAddressMenuItem.text = menu.enterpriseAddress
        // Prefixes the build version with a localized label, so a label "Version" and buildVersion
        // "2.1" would give "Version: 2.1".
        tvVersionMenuItem.text = String.format("%s: %s", getString(R.string.version_build_menu), menu.buildVersion)
    }

    override fun onShowDialogRequestExitAccount() {
        // Only the positive button logs out through presenter.exitAccount(); the negative button
        // has no listener and only dismisses the dialog.
        AlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.query_exit_app_menu))
                .setPositiveButton(getString(R.string.exit)) { dialog, which ->
                    presenter.exitAccount()
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .create().show()
    }

    override fun onShowScreenOnBoarding() {

        YandexMetrica.reportEvent("umka_release",
                "{\"переход_на_экран_Как_это_работает_с_экрана_меню\": \"значение\"}")

        startActivity(BoardingHostActivity.create(requireActivity(), BoardingHostActivity.ChoosedBoardingType.BOARDING))
    }

    override fun onShowDialogChooseEnterprise(enterprises: List<Enterprise>) {
        // The dialog shows the list and reports the picked item through the listener, and the
        // fragment only relays that choice to presenter.selectEnterprise.
        val dialog = EnterpriseChooseDialog.create(enterprises as ArrayList<Enterprise>)
        dialog.onSetListener(object : EnterpriseChooseDialog.Listener {
            override fun onSelect(enterprise: Enterprise) {
                presenter.selectEnterprise(enterprise)
            }
        })
        // Shown through childFragmentManager under a fixed tag, so the dialog is attached to this
        // fragment rather than to the host activity.
        dialog.show(childFragmentManager, "EnterpriseChooseDialog")
    }

    override fun onVisibleFullVersion(isVisible: Boolean) {
        if (isVisible) {
            llFullVersionMenuItem.visibility = LinearLayout.VISIBLE
        } else {
            llFullVersionMenuItem.visibility = LinearLayout.GONE
        }
    }

    override fun onShowScreenAccounts() {
        startActivity(Intent(requireActivity(), UsersActivity::class.java))
    }

    override fun onDestroyView() {
        // The presenter is released first, and the component is cleared after it, both before
        // super, so nothing keeps calling into the destroyed view.
        presenter.destroyView()
        App.getInstance().clearMenuComponent()
        super.onDestroyView()
    }
}
