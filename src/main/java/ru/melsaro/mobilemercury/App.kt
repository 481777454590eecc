/*
 * Owns the process-wide dependency graph and gives each screen or service its own component.
 * onCreate publishes this instance through the companion and builds the root graph. Every create
 * method then wraps the caller's view, if any, in a module and asks either the root graph or a
 * stored parent for a child component. Parents sit in nullable fields read with !!, so calls must
 * follow the screen order: a parent is created or shown before any of its children. Parents nest
 * twice: the main component builds the inbox, the shown inbox builds the InfoVsd component, and
 * that one builds three tab components.
 */
package ru.melsaro.mobilemercury

import android.app.Application
import ru.melsaro.mobilemercury.di.AppComponent
import ru.melsaro.mobilemercury.di.AppContextModule
import ru.melsaro.mobilemercury.di.DaggerAppComponent
import ru.melsaro.mobilemercury.services.push_notification.PushNotificationComponent
import ru.melsaro.mobilemercury.services.push_notification.PushNotificationModule
import ru.melsaro.mobilemercury.services.push_notification_without_registration.PushNotificationWithoutRegComponent
import ru.melsaro.mobilemercury.services.push_notification_without_registration.PushNotificationWithoutRegModule
import ru.melsaro.mobilemercury.ui.archive.ArchiveComponent
import ru.melsaro.mobilemercury.ui.archive.ArchiveModule
import ru.melsaro.mobilemercury.ui.archive.ArchiveView
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptComponent
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptModule
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptView
import ru.melsaro.mobilemercury.ui.connect.ConnectComponent
import ru.melsaro.mobilemercury.ui.connect.ConnectModule
import ru.melsaro.mobilemercury.ui.connect.ConnectView
import ru.melsaro.mobilemercury.ui.control_date.ControlDateComponent
import ru.melsaro.mobilemercury.ui.control_date.ControlDateModule
import ru.melsaro.mobilemercury.ui.control_date.ControlDateView
import ru.melsaro.mobilemercury.ui.inbox.InboxComponent
import ru.melsaro.mobilemercury.ui.inbox.InboxModule
import ru.melsaro.mobilemercury.ui.inbox.InboxView
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdComponent
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdModule
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdView
import ru.melsaro.mobilemercury.ui.info_vsd.info_tab.InfoComponent
import ru.melsaro.mobilemercury.ui.info_vsd.info_tab.InfoModule
import ru.melsaro.mobilemercury.ui.info_vsd.info_tab.InfoView
import ru.melsaro.mobilemercury.ui.info_vsd.research_tab.LabResearchComponent
import ru.melsaro.mobilemercury.ui.info_vsd.research_tab.LabResearchModule
import ru.melsaro.mobilemercury.ui.info_vsd.research_tab.LabResearchView
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointComponent
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointModule
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointView
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostComponent
import ru.melsaro.mobilemercury.ui.loginHost.login.LoginComponent
import ru.melsaro.mobilemercury.ui.loginHost.login.LoginModule
import ru.melsaro.mobilemercury.ui.loginHost.login.LoginView
import ru.melsaro.mobilemercury.ui.loginHost.reg.RegComponent
import ru.melsaro.mobilemercury.ui.loginHost.reg.RegModule
import ru.melsaro.mobilemercury.ui.loginHost.reg.RegView
import ru.melsaro.mobilemercury.ui.loginHost.restore.RestoreComponent
import ru.melsaro.mobilemercury.ui.loginHost.restore.RestoreModule
import ru.melsaro.mobilemercury.ui.loginHost.restore.RestoreView
import ru.melsaro.mobilemercury.ui.main.MainComponent
import ru.melsaro.mobilemercury.ui.main.MainModule
import ru.melsaro.mobilemercury.ui.main.MainView
import ru.melsaro.mobilemercury.ui.menu.MenuComponent
import ru.melsaro.mobilemercury.ui.menu.MenuModule
import ru.melsaro.mobilemercury.ui.menu.MenuView
import ru.melsaro.mobilemercury.ui.onboarding.BoardingHostComponent
import ru.melsaro.mobilemercury.ui.onboarding.boarding.BoardingComponent
import ru.melsaro.mobilemercury.ui.onboarding.boarding.BoardingModule
import ru.melsaro.mobilemercury.ui.onboarding.boarding.BoardingView
import ru.melsaro.mobilemercury.ui.onboarding.start.StartComponent
import ru.melsaro.mobilemercury.ui.onboarding.start.StartModule
import ru.melsaro.mobilemercury.ui.onboarding.start.StartView
import ru.melsaro.mobilemercury.ui.report.ReportComponent
import ru.melsaro.mobilemercury.ui.report.ReportModule
import ru.melsaro.mobilemercury.ui.report.ReportView
import ru.melsaro.mobilemercury.ui.scan.ScanComponent
import ru.melsaro.mobilemercury.ui.scan.ScanModule
import ru.melsaro.mobilemercury.ui.scan.ScanView
import ru.melsaro.mobilemercury.ui.settings.SettingsComponent
import ru.melsaro.mobilemercury.ui.settings.SettingsModule
import ru.melsaro.mobilemercury.ui.settings.SettingsView
import ru.melsaro.mobilemercury.ui.splash.SplashComponent
import ru.melsaro.mobilemercury.ui.splash.SplashModule
import ru.melsaro.mobilemercury.ui.splash.SplashView
import ru.melsaro.mobilemercury.ui.stock.StockComponent
import ru.melsaro.mobilemercury.ui.stock.StockModule
import ru.melsaro.mobilemercury.ui.stock.StockView
import ru.melsaro.mobilemercury.ui.support.SupportComponent
import ru.melsaro.mobilemercury.ui.support.SupportModule
import ru.melsaro.mobilemercury.ui.support.SupportView
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.bill.BillComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.bill.BillModule
import ru.melsaro.mobilemercury.ui.tariff_plan.bill.BillView
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups.TariffGroupsComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups.TariffGroupsModule
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups.TariffGroupsView
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfoComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfoModule
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfoView
import ru.melsaro.mobilemercury.ui.tariff_plan.tariffs.TariffsComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.tariffs.TariffsModule
import ru.melsaro.mobilemercury.ui.tariff_plan.tariffs.TariffsView
import ru.melsaro.mobilemercury.ui.tariff_plan.user.PayUserComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.user.PayUserModule
import ru.melsaro.mobilemercury.ui.tariff_plan.user.PayUserView
import ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff.VariantTariffComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff.VariantTariffModule
import ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff.VariantTariffView
import ru.melsaro.mobilemercury.ui.users.UsersComponent
import ru.melsaro.mobilemercury.ui.users.UsersModule
import ru.melsaro.mobilemercury.ui.users.UsersView
import ru.melsaro.mobilemercury.ui.web.WebComponent
import ru.melsaro.mobilemercury.ui.web.WebModule
import ru.melsaro.mobilemercury.ui.web.WebView

class App : Application() {

    companion object {
        /**
         * Assigned in onCreate; because it is lateinit, reading it earlier through either accessor
         * below throws UninitializedPropertyAccessException.
         */
        private lateinit var app: App

        /**
         * Static on the JVM so Java code can call App.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance(): App = app

        /**
         * Renamed because the default getter name, getInstance, would clash on the JVM with the
         * method above; both read the same app.
         */
        @get:JvmName("instance")
        val instance: App
            get() = app

        // true once the main screen has been opened in this process
        @JvmField
        var IS_RUN_MAIN_SCREEN = false
    }

    /**
     * Root graph, lateinit like app: every create method reaches it directly or through a parent,
     * so each one throws if onCreate has not run.
     */
    private lateinit var appComponent: AppComponent

    // Parents of the components that screens create later; a screen's own component is not kept,
    // so its clear method has nothing to drop.
    private var loginHostComponent: LoginHostComponent? = null
    private var boardingHostComponent: BoardingHostComponent? = null
    private var tariffPlanComponent: TariffPlanComponent? = null
    private var mainComponent: MainComponent? = null
    /**
     * createInboxComponent does not fill this; only showInboxComponent sets it, and only a
     * matching clearInboxComponent empties it.
     */
    private var inboxComponent: InboxComponent? = null
    /**
     * Set by createAddInfoComponent and emptied by clearAddInfoComponent; the info, route and lab
     * research creators read it.
     */
    private var infoVsdComponent: InfoVsdComponent? = null

    override fun onCreate() {
        super.onCreate()
        // Assigned before the graph is built, so the companion accessors already work while
        // DaggerAppComponent is being constructed.
        app = this
        // This Application is the root graph's only input, passed through AppContextModule; every
        // component handed out below descends from this graph.
        appComponent = DaggerAppComponent.builder()
            .appContextModule(AppContextModule(this))
            .build()
    }

    /**
     * Attached straight to the root graph, so onCreate is the only earlier call it needs.
     */
    fun createSplashComponent(view: SplashView): SplashComponent =
        appComponent.createSplashComponent(SplashModule(view))

    fun clearSplashComponent() = Unit

    /**
     * Stores the new host before returning it; a second call replaces the stored host, so later
     * login, reg and restore components build on the newest one.
     */
    fun createLoginHost(): LoginHostComponent {
        val component = appComponent.createLoginHost()
        loginHostComponent = component
        return component
    }

    /**
     * The !! throws NullPointerException unless createLoginHost has run in this process; createReg
     * and createRestore follow the same rule.
     */
    fun createLogin(view: LoginView): LoginComponent =
        loginHostComponent!!.createLogin(LoginModule(view))

    fun createReg(view: RegView): RegComponent =
        loginHostComponent!!.createReg(RegModule(view))

    fun createRestore(view: RestoreView): RestoreComponent =
        loginHostComponent!!.createRestore(RestoreModule(view))

    /**
     * Same store-and-replace pattern as createLoginHost, serving the start and boarding screens.
     */
    fun createBoardingHost(): BoardingHostComponent {
        val component = appComponent.createBoardingHost()
        boardingHostComponent = component
        return component
    }

    /**
     * Needs createBoardingHost first, as does createBoarding; otherwise !! throws
     * NullPointerException.
     */
    fun createStart(view: StartView): StartComponent =
        boardingHostComponent!!.createStart(StartModule(view))

    fun createBoarding(view: BoardingView): BoardingComponent =
        boardingHostComponent!!.createBoarding(BoardingModule(view))

    /**
     * Parent for the six tariff creators below; like the other hosts, it is stored and replaced on
     * each call.
     */
    fun createTariffPlan(): TariffPlanComponent {
        val component = appComponent.createTariffPlan()
        tariffPlanComponent = component
        return component
    }

    /**
     * Every tariff creator, including createBillFragmentComponent, reads the stored plan with !!,
     * so createTariffPlan must come first.
     */
    fun createVariantTariff(view: VariantTariffView): VariantTariffComponent =
        tariffPlanComponent!!.createVariantTariff(VariantTariffModule(view))

    fun createTariffGroups(view: TariffGroupsView): TariffGroupsComponent =
        tariffPlanComponent!!.createTariffGroups(TariffGroupsModule(view))

    fun createTariffs(view: TariffsView): TariffsComponent =
        tariffPlanComponent!!.createTariffs(TariffsModule(view))

    fun createTariffInfo(view: TariffInfoView): TariffInfoComponent =
        tariffPlanComponent!!.createTariffInfo(TariffInfoModule(view))

    fun createPayUser(view: PayUserView): PayUserComponent =
        tariffPlanComponent!!.createPayUser(PayUserModule(view))

    fun createBillFragmentComponent(view: BillView): BillComponent =
        tariffPlanComponent!!.createBill(BillModule(view))

    /**
     * Unlike the hosts, it takes the screen's view, but it also stores its result, because the
     * menu, inventory and inbox components are built from it.
     */
    fun createMainComponent(view: MainView): MainComponent {
        val component = appComponent.createMainComponent(MainModule(view))
        mainComponent = component
        return component
    }

    /**
     * Drops only the main reference; the inbox and InfoVsd references change only through their
     * own show and clear methods.
     */
    fun clearMainComponent() {
        mainComponent = null
    }

    /**
     * Needs a stored main component, set by createMainComponent and not emptied by a later
     * clearMainComponent, or !! throws; createInventoryComponent and createInboxComponent follow
     * the same rule.
     */
    fun createMenuComponent(view: MenuView): MenuComponent =
        mainComponent!!.createMenuComponent(MenuModule(view))

    fun clearMenuComponent() = Unit

    fun createInventoryComponent(view: StockView): StockComponent =
        mainComponent!!.createInventoryComponent(StockModule(view))

    fun clearInventoryComponent() = Unit

    /**
     * Returns the inbox component without storing it; the caller must pass it to
     * showInboxComponent before scan or InfoVsd components can be built from it.
     */
    fun createInboxComponent(view: InboxView): InboxComponent =
        mainComponent!!.createInboxComponent(InboxModule(view))

    // An earlier inbox may come back from the back stack: the details and the scanner open from the inbox shown
    fun showInboxComponent(component: InboxComponent) {
        inboxComponent = component
    }

    fun clearInboxComponent(component: InboxComponent) {
        // The identity check keeps a newer inbox in place: with A shown and then B shown, clearing
        // A leaves B stored, while clearing B sets the field to null.
        if (inboxComponent === component) inboxComponent = null
    }

    /**
     * The first !! fails when no inbox is shown; the second fails when the shown inbox returns
     * null instead of a scan component.
     */
    fun createScanComponent(view: ScanView): ScanComponent =
        inboxComponent!!.createScanComponent(ScanModule(view))!!

    fun clearScanComponent() = Unit

    /**
     * Built from the inbox currently shown and stored for the three tabs; a repeat call replaces
     * the stored one.
     */
    fun createAddInfoComponent(view: InfoVsdView): InfoVsdComponent {
        val component = inboxComponent!!.createAddInfoComponent(InfoVsdModule(view))!!
        infoVsdComponent = component
        return component
    }

    /**
     * Unconditional, unlike clearInboxComponent: whichever InfoVsd component is stored is dropped.
     */
    fun clearAddInfoComponent() {
        infoVsdComponent = null
    }

    /**
     * The info, route and lab research creators work only between createAddInfoComponent and
     * clearAddInfoComponent, since each reads the stored parent with !!.
     */
    fun createInfoComponent(view: InfoView): InfoComponent =
        infoVsdComponent!!.infoComponent(InfoModule(view))

    fun createRouteComponent(view: RoutePointView): RoutePointComponent =
        infoVsdComponent!!.routesComponent(RoutePointModule(view))

    fun createLabResearchComponent(view: LabResearchView): LabResearchComponent =
        infoVsdComponent!!.researchesComponent(LabResearchModule(view))

    /**
     * From here to the end, every creator attaches straight to the root graph, so these work in
     * any order once onCreate has run.
     */
    fun createReportComponent(view: ReportView): ReportComponent =
        appComponent.createReportComponent(ReportModule(view))

    fun clearReportComponent() = Unit

    fun createArchiveComponent(view: ArchiveView): ArchiveComponent =
        appComponent.createArchiveComponent(ArchiveModule(view))

    fun clearArchiveComponent() = Unit

    fun createSettingsComponent(view: SettingsView): SettingsComponent =
        appComponent.createSettingsComponent(SettingsModule(view))

    fun clearSettingsComponent() = Unit

    fun createConnectComponent(view: ConnectView): ConnectComponent =
        appComponent.createConnectComponent(ConnectModule(view))

    fun clearConnectComponent() = Unit

    fun createAutoAcceptComponent(view: AutoAcceptView): AutoAcceptComponent =
        appComponent.createAutoAcceptComponent(AutoAcceptModule(view))

    fun clearAutoAcceptComponent() = Unit

    fun createControlDateComponent(view: ControlDateView): ControlDateComponent =
        appComponent.createControlDateComponent(ControlDateModule(view))

    fun clearControlDateComponent() = Unit

    fun createSupportComponent(view: SupportView): SupportComponent =
        appComponent.createSupportComponent(SupportModule(view))

    fun clearSupportComponent() = Unit

    fun createUsersComponent(view: UsersView): UsersComponent =
        appComponent.createUsersComponent(UsersModule(view))

    fun createWebComponent(view: WebView): WebComponent =
        appComponent.createWebComponent(WebModule(view))

    /**
     * The two push notification components take no view, so their modules are built with no
     * arguments.
     */
    fun createPushNotification(): PushNotificationComponent =
        appComponent.createPushNotification(PushNotificationModule())

    fun createPushNotificationWithoutReg(): PushNotificationWithoutRegComponent =
        appComponent.createPushNotificationWithoutReg(PushNotificationWithoutRegModule())
}
