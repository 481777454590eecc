/*
 * Builds the app's object graph with Dagger. Builder collects five modules and builds a root
 * component, which creates one memoized provider per shared service: the application context, the
 * database, shared preferences, the network API and eight repositories. The root then hands out
 * nested subcomponents for screens, the push services and a broadcast receiver. Each subcomponent
 * is a non-static inner class, so it reads the root's providers through DaggerAppComponent.this
 * and adds its own memoized presenter provider. Calling inject pulls that presenter, building it
 * on first use, and stores it into the target through the matching MembersInjector.
 */
package ru.melsaro.mobilemercury.di;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.application.ApplicationRepository;
import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.data.database.AppDatabase;
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository_Factory;
import ru.melsaro.mobilemercury.data.network.NetworkApi;
import ru.melsaro.mobilemercury.data.organization.OrganizationRepository;
import ru.melsaro.mobilemercury.data.payment.PaymentRepository;
import ru.melsaro.mobilemercury.data.stock.StockRepository;
import ru.melsaro.mobilemercury.data.stock.StockRepository_Factory;
import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository;
import ru.melsaro.mobilemercury.data.users.UsersRepository;
import ru.melsaro.mobilemercury.data.utilized_documents.UtilizedDocumentsRepository;
import ru.melsaro.mobilemercury.data.utilized_documents.UtilizedDocumentsRepository_Factory;
import ru.melsaro.mobilemercury.data.vet_documents.VetDocumentsRepository;
import ru.melsaro.mobilemercury.domains.application.SetFirebaseToken;
import ru.melsaro.mobilemercury.domains.utilized_documents.GetUtilizedDocuments;
import ru.melsaro.mobilemercury.services.push_notification.Notification;
import ru.melsaro.mobilemercury.services.push_notification.PushNotificationComponent;
import ru.melsaro.mobilemercury.services.push_notification.PushNotificationModule;
import ru.melsaro.mobilemercury.services.push_notification.PushNotificationModule_ProvideFirebaseUseCaseFactory;
import ru.melsaro.mobilemercury.services.push_notification.PushNotificationModule_ProvideNotificationFactory;
import ru.melsaro.mobilemercury.services.push_notification.PushNotificationService;
import ru.melsaro.mobilemercury.services.push_notification.PushNotificationService_MembersInjector;
import ru.melsaro.mobilemercury.services.push_notification_without_registration.BroadcastReceiverNotification;
import ru.melsaro.mobilemercury.services.push_notification_without_registration.BroadcastReceiverNotification_MembersInjector;
import ru.melsaro.mobilemercury.services.push_notification_without_registration.NotificationWithoutReg;
import ru.melsaro.mobilemercury.services.push_notification_without_registration.PushNotificationWithoutRegComponent;
import ru.melsaro.mobilemercury.services.push_notification_without_registration.PushNotificationWithoutRegModule;
import ru.melsaro.mobilemercury.services.push_notification_without_registration.PushNotificationWithoutRegModule_ProvideNotificationWithoutRegFactory;
import ru.melsaro.mobilemercury.ui.archive.ArchiveActivity;
import ru.melsaro.mobilemercury.ui.archive.ArchiveActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.archive.ArchiveComponent;
import ru.melsaro.mobilemercury.ui.archive.ArchiveModule;
import ru.melsaro.mobilemercury.ui.archive.ArchiveModule_ProvideArchivePresenterFactory;
import ru.melsaro.mobilemercury.ui.archive.ArchiveModule_ProvideDocumentUtilizedDomainFactory;
import ru.melsaro.mobilemercury.ui.archive.ArchivePresenter;
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptActivity;
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptComponent;
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptModule;
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptPresenter;
import ru.melsaro.mobilemercury.ui.connect.ConnectActivity;
import ru.melsaro.mobilemercury.ui.connect.ConnectActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.connect.ConnectComponent;
import ru.melsaro.mobilemercury.ui.connect.ConnectModule;
import ru.melsaro.mobilemercury.ui.connect.ConnectModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.connect.ConnectPresenter;
import ru.melsaro.mobilemercury.ui.control_date.ControlDateActivity;
import ru.melsaro.mobilemercury.ui.control_date.ControlDateActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.control_date.ControlDateComponent;
import ru.melsaro.mobilemercury.ui.control_date.ControlDateModule;
import ru.melsaro.mobilemercury.ui.control_date.ControlDateModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.control_date.ControlDatePresenter;
import ru.melsaro.mobilemercury.ui.inbox.InboxComponent;
import ru.melsaro.mobilemercury.ui.inbox.InboxFragment;
import ru.melsaro.mobilemercury.ui.inbox.InboxFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.inbox.InboxModule;
import ru.melsaro.mobilemercury.ui.inbox.InboxModule_ProvideInboxPresenterFactory;
import ru.melsaro.mobilemercury.ui.inbox.InboxPresenter;
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdActivity;
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdComponent;
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdModule;
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdPresenter;
import ru.melsaro.mobilemercury.ui.info_vsd.info_tab.InfoComponent;
import ru.melsaro.mobilemercury.ui.info_vsd.info_tab.InfoModule;
import ru.melsaro.mobilemercury.ui.info_vsd.info_tab.InfoModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.info_vsd.info_tab.InfoPresenter;
import ru.melsaro.mobilemercury.ui.info_vsd.info_tab.InfoTabFragment;
import ru.melsaro.mobilemercury.ui.info_vsd.info_tab.InfoTabFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.info_vsd.research_tab.LabResearchComponent;
import ru.melsaro.mobilemercury.ui.info_vsd.research_tab.LabResearchModule;
import ru.melsaro.mobilemercury.ui.info_vsd.research_tab.LabResearchModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.info_vsd.research_tab.LabResearchPresenter;
import ru.melsaro.mobilemercury.ui.info_vsd.research_tab.LabResearchTabFragment;
import ru.melsaro.mobilemercury.ui.info_vsd.research_tab.LabResearchTabFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointComponent;
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointModule;
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointModule_ProvideRoutePointPresenterFactory;
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointPresenter;
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointTabFragment;
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointTabFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostComponent;
import ru.melsaro.mobilemercury.ui.loginHost.login.LoginComponent;
import ru.melsaro.mobilemercury.ui.loginHost.login.LoginFragment;
import ru.melsaro.mobilemercury.ui.loginHost.login.LoginFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.loginHost.login.LoginModule;
import ru.melsaro.mobilemercury.ui.loginHost.login.LoginModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.loginHost.login.LoginPresenter;
import ru.melsaro.mobilemercury.ui.loginHost.reg.RegComponent;
import ru.melsaro.mobilemercury.ui.loginHost.reg.RegFragment;
import ru.melsaro.mobilemercury.ui.loginHost.reg.RegFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.loginHost.reg.RegModule;
import ru.melsaro.mobilemercury.ui.loginHost.reg.RegModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.loginHost.reg.RegPresenter;
import ru.melsaro.mobilemercury.ui.loginHost.restore.RestoreComponent;
import ru.melsaro.mobilemercury.ui.loginHost.restore.RestoreFragment;
import ru.melsaro.mobilemercury.ui.loginHost.restore.RestoreFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.loginHost.restore.RestoreModule;
import ru.melsaro.mobilemercury.ui.loginHost.restore.RestoreModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.loginHost.restore.RestorePresenter;
import ru.melsaro.mobilemercury.ui.main.MainActivity;
import ru.melsaro.mobilemercury.ui.main.MainActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.main.MainComponent;
import ru.melsaro.mobilemercury.ui.main.MainModule;
import ru.melsaro.mobilemercury.ui.main.MainModule_ProvideMainPresenterFactory;
import ru.melsaro.mobilemercury.ui.main.MainPresenter;
import ru.melsaro.mobilemercury.ui.menu.MenuComponent;
import ru.melsaro.mobilemercury.ui.menu.MenuFragment;
import ru.melsaro.mobilemercury.ui.menu.MenuFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.menu.MenuModule;
import ru.melsaro.mobilemercury.ui.menu.MenuModule_ProvideMenuPresenterFactory;
import ru.melsaro.mobilemercury.ui.menu.MenuPresenter;
import ru.melsaro.mobilemercury.ui.onboarding.BoardingHostComponent;
import ru.melsaro.mobilemercury.ui.onboarding.boarding.BoardingComponent;
import ru.melsaro.mobilemercury.ui.onboarding.boarding.BoardingHostFragment;
import ru.melsaro.mobilemercury.ui.onboarding.boarding.BoardingHostFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.onboarding.boarding.BoardingModule;
import ru.melsaro.mobilemercury.ui.onboarding.boarding.BoardingModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.onboarding.boarding.BoardingPresenter;
import ru.melsaro.mobilemercury.ui.onboarding.start.StartComponent;
import ru.melsaro.mobilemercury.ui.onboarding.start.StartFragment;
import ru.melsaro.mobilemercury.ui.onboarding.start.StartFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.onboarding.start.StartModule;
import ru.melsaro.mobilemercury.ui.onboarding.start.StartModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.onboarding.start.StartPresenter;
import ru.melsaro.mobilemercury.ui.report.ReportActivity;
import ru.melsaro.mobilemercury.ui.report.ReportActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.report.ReportComponent;
import ru.melsaro.mobilemercury.ui.report.ReportModule;
import ru.melsaro.mobilemercury.ui.report.ReportModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.report.ReportPresenter;
import ru.melsaro.mobilemercury.ui.scan.ScanActivity;
import ru.melsaro.mobilemercury.ui.scan.ScanActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.scan.ScanComponent;
import ru.melsaro.mobilemercury.ui.scan.ScanModule;
import ru.melsaro.mobilemercury.ui.scan.ScanModule_ProvideScanPresenterFactory;
import ru.melsaro.mobilemercury.ui.scan.ScanPresenter;
import ru.melsaro.mobilemercury.ui.settings.SettingsActivity;
import ru.melsaro.mobilemercury.ui.settings.SettingsActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.settings.SettingsComponent;
import ru.melsaro.mobilemercury.ui.settings.SettingsModule;
import ru.melsaro.mobilemercury.ui.settings.SettingsModule_ProvideSettingsPresenterFactory;
import ru.melsaro.mobilemercury.ui.settings.SettingsPresenter;
import ru.melsaro.mobilemercury.ui.splash.SplashActivity;
import ru.melsaro.mobilemercury.ui.splash.SplashActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.splash.SplashComponent;
import ru.melsaro.mobilemercury.ui.splash.SplashModule;
import ru.melsaro.mobilemercury.ui.splash.SplashModule_ProvideSplashPresenterFactory;
import ru.melsaro.mobilemercury.ui.splash.SplashPresenter;
import ru.melsaro.mobilemercury.ui.stock.StockComponent;
import ru.melsaro.mobilemercury.ui.stock.StockFragment;
import ru.melsaro.mobilemercury.ui.stock.StockFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.stock.StockModule;
import ru.melsaro.mobilemercury.ui.stock.StockModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.stock.StockPresenter;
import ru.melsaro.mobilemercury.ui.support.SupportActivity;
import ru.melsaro.mobilemercury.ui.support.SupportActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.support.SupportComponent;
import ru.melsaro.mobilemercury.ui.support.SupportModule;
import ru.melsaro.mobilemercury.ui.support.SupportModule_ProvideSupportPresenterFactory;
import ru.melsaro.mobilemercury.ui.support.SupportPresenter;
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanComponent;
import ru.melsaro.mobilemercury.ui.tariff_plan.bill.BillComponent;
import ru.melsaro.mobilemercury.ui.tariff_plan.bill.BillFragment;
import ru.melsaro.mobilemercury.ui.tariff_plan.bill.BillFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.tariff_plan.bill.BillModule;
import ru.melsaro.mobilemercury.ui.tariff_plan.bill.BillModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.tariff_plan.bill.BillPresenter;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups.TariffGroupsComponent;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups.TariffGroupsFragment;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups.TariffGroupsFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups.TariffGroupsModule;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups.TariffGroupsModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups.TariffGroupsPresenter;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfoComponent;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfoFragment;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfoFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfoModule;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfoModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfoPresenter;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariffs.TariffPresenter;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariffs.TariffsComponent;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariffs.TariffsFragment;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariffs.TariffsFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariffs.TariffsModule;
import ru.melsaro.mobilemercury.ui.tariff_plan.tariffs.TariffsModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.tariff_plan.user.PayUserComponent;
import ru.melsaro.mobilemercury.ui.tariff_plan.user.PayUserFragment;
import ru.melsaro.mobilemercury.ui.tariff_plan.user.PayUserFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.tariff_plan.user.PayUserModule;
import ru.melsaro.mobilemercury.ui.tariff_plan.user.PayUserModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.tariff_plan.user.PayUserPresenter;
import ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff.VariantTariffComponent;
import ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff.VariantTariffFragment;
import ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff.VariantTariffFragment_MembersInjector;
import ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff.VariantTariffModule;
import ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff.VariantTariffModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff.VariantTariffPresenter;
import ru.melsaro.mobilemercury.ui.users.UsersActivity;
import ru.melsaro.mobilemercury.ui.users.UsersActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.users.UsersComponent;
import ru.melsaro.mobilemercury.ui.users.UsersModule;
import ru.melsaro.mobilemercury.ui.users.UsersModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.users.UsersPresenter;
import ru.melsaro.mobilemercury.ui.web.WebActivity;
import ru.melsaro.mobilemercury.ui.web.WebActivity_MembersInjector;
import ru.melsaro.mobilemercury.ui.web.WebComponent;
import ru.melsaro.mobilemercury.ui.web.WebModule;
import ru.melsaro.mobilemercury.ui.web.WebModule_ProvidePresenterFactory;
import ru.melsaro.mobilemercury.ui.web.WebPresenter;

/**
 * Applies to every inner subcomponent class as well, since they are all nested inside this class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent implements AppComponent {
  // Root of the whole graph: the database, shared preferences, both notification providers and the
  // login, registration, splash and inbox presenters all take this provider. It must therefore be
  // assigned first in initialize, because every later factory captures it.
  private Provider<Context> provideAppContextProvider;

  // One database per component. It is read directly by the splash and menu presenters, and by
  // every EnterpriseRepository factory that the subcomponents create.
  private Provider<AppDatabase> provideAppDatabaseProvider;

  // Shared preferences feed the network API and every DataSourceModule repository. Many presenters
  // also receive them directly, so all of them read and write the same store.
  private Provider<SharedPreferences> provideLocalStorageProvider;

  // Network API built from shared preferences only, not from the context. It is passed to all
  // eight repositories and to the presenters that talk to the API themselves, such as settings,
  // report, control date and the document tabs.
  private Provider<NetworkApi> provideIsaApiProvider;

  // DataSourceModule builds this and the seven repository providers below from the same network
  // API and preferences providers. Each one is memoized, so every screen asking for, say,
  // AuthRepository gets the single instance owned by this component.
  private Provider<AuthRepository> provideAuthRepositoryProvider;

  // The most widely shared repository. It is the only root repository that is injected straight
  // into a target, the broadcast receiver, rather than only into presenters.
  private Provider<AccountRepository> provideAccountRepositoryProvider;

  // Feeds the SetFirebaseToken use case in the push component as well as the login, auto-accept,
  // splash and main presenters.
  private Provider<ApplicationRepository> provideAppRepositoryProvider;

  // Within this document only the inbox presenter uses this provider.
  private Provider<VetDocumentsRepository> provideVetDocumentsRepositoryProvider;

  // Used by the login and connect presenters only.
  private Provider<OrganizationRepository> provideOrganizationRepositoryProvider;

  // Shared by four tariff-plan children: tariff groups, tariffs, tariff info and pay user.
  private Provider<TariffsRepository> provideTariffsRepositoryProvider;

  // Used by the tariff info and bill presenters only.
  private Provider<PaymentRepository> providePaymentRepositoryProvider;

  // Used by the users presenter only.
  private Provider<UsersRepository> provideUsersRepositoryProvider;

  // Reached only from Builder.build, which has already rejected a missing context module and
  // defaulted the other four. Every argument is therefore non-null by the time initialize runs.
  private DaggerAppComponent(AppContextModule appContextModuleParam,
      DatabaseModule databaseModuleParam, NetworkModule networkModuleParam,
      LocalStorageModule localStorageModuleParam, DataSourceModule dataSourceModuleParam) {

    initialize(appContextModuleParam, databaseModuleParam, networkModuleParam, localStorageModuleParam, dataSourceModuleParam);

  }

  // Each call returns a new, empty Builder. Two built components share nothing, so each has its
  // own database, preferences and repository singletons.
  public static Builder builder() {
    return new Builder();
  }

  // Order matters here: each factory's create stores the provider object it is handed at that
  // moment. Assigning a field after a factory that reads it would leave that factory holding null,
  // and it would fail on its first get. For example, the network API needs preferences, which need
  // the context, so the three assignments must stay context, preferences, API.
  private void initialize(final AppContextModule appContextModuleParam,
      final DatabaseModule databaseModuleParam, final NetworkModule networkModuleParam,
      final LocalStorageModule localStorageModuleParam, final DataSourceModule dataSourceModuleParam) {

    // DoubleCheck.provider wraps the factory so the first get calls the module method and caches
    // the result. Every later get returns that same object, and the check is locked, so two
    // threads calling get at once still end with one instance.
    this.provideAppContextProvider = DoubleCheck.provider(AppContextModule_ProvideAppContextFactory.create(appContextModuleParam));

    // The database and preferences depend only on the context, so their relative order is free.
    // Both must follow the context assignment.
    this.provideAppDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideAppDatabaseFactory.create(databaseModuleParam, provideAppContextProvider));

    this.provideLocalStorageProvider = DoubleCheck.provider(LocalStorageModule_ProvideLocalStorageFactory.create(localStorageModuleParam, provideAppContextProvider));

    // Must come after the preferences assignment, because this factory keeps the preferences
    // provider it receives here.
    this.provideIsaApiProvider = DoubleCheck.provider(NetworkModule_ProvideIsaApiFactory.create(networkModuleParam, provideLocalStorageProvider));

    // Nothing is built at this point: the repository is created on its first get. That get first
    // resolves the memoized API and preferences, so the whole chain down to the context is built
    // lazily on demand.
    this.provideAuthRepositoryProvider = DoubleCheck.provider(
        DataSourceModule_ProvideAuthRepositoryFactory.create(dataSourceModuleParam, provideIsaApiProvider, provideLocalStorageProvider));

    this.provideAccountRepositoryProvider = DoubleCheck.provider(
        DataSourceModule_ProvideAccountRepositoryFactory.create(dataSourceModuleParam, provideIsaApiProvider, provideLocalStorageProvider));

    this.provideAppRepositoryProvider = DoubleCheck.provider(
        DataSourceModule_ProvideAppRepositoryFactory.create(dataSourceModuleParam, provideIsaApiProvider, provideLocalStorageProvider));

    this.provideVetDocumentsRepositoryProvider = DoubleCheck.provider(DataSourceModule_ProvideVetDocumentsRepositoryFactory.create(
        dataSourceModuleParam, provideIsaApiProvider, provideLocalStorageProvider));

    this.provideOrganizationRepositoryProvider = DoubleCheck.provider(DataSourceModule_ProvideOrganizationRepositoryFactory.create(
        dataSourceModuleParam, provideIsaApiProvider, provideLocalStorageProvider));

    this.provideTariffsRepositoryProvider = DoubleCheck.provider(
        DataSourceModule_ProvideTariffsRepositoryFactory.create(dataSourceModuleParam, provideIsaApiProvider, provideLocalStorageProvider));

    this.providePaymentRepositoryProvider = DoubleCheck.provider(
        DataSourceModule_ProvidePaymentRepositoryFactory.create(dataSourceModuleParam, provideIsaApiProvider, provideLocalStorageProvider));

    this.provideUsersRepositoryProvider = DoubleCheck.provider(
        DataSourceModule_ProvideUsersRepositoryFactory.create(dataSourceModuleParam, provideIsaApiProvider, provideLocalStorageProvider));

  }

  // checkNotNull throws NullPointerException for a null module before anything is built. Each call
  // returns a fresh subcomponent with its own presenter cache, so two calls mean two independent
  // splash presenters.
  @Override
  public SplashComponent createSplashComponent(SplashModule module) {
    checkNotNull(module);
    return new SplashComponentImpl(module);
  }

  // The main subcomponent is itself a parent: the inbox, stock and menu subcomponents are created
  // from the instance returned here and can reach its fields as well as the root's.
  @Override
  public MainComponent createMainComponent(MainModule module) {
    checkNotNull(module);
    return new MainComponentImpl(module);
  }

  @Override
  public SupportComponent createSupportComponent(SupportModule module) {
    checkNotNull(module);
    return new SupportComponentImpl(module);
  }

  // The report, control date, settings and support subcomponents built by these factories reach
  // the network layer through the root's shared network API and preferences providers.
  @Override
  public ReportComponent createReportComponent(ReportModule module) {
    checkNotNull(module);
    return new ReportComponentImpl(module);
  }

  @Override
  public ControlDateComponent createControlDateComponent(ControlDateModule module) {
    checkNotNull(module);
    return new ControlDateComponentImpl(module);
  }

  @Override
  public AutoAcceptComponent createAutoAcceptComponent(AutoAcceptModule module) {
    checkNotNull(module);
    return new AutoAcceptComponentImpl(module);
  }

  @Override
  public ConnectComponent createConnectComponent(ConnectModule module) {
    checkNotNull(module);
    return new ConnectComponentImpl(module);
  }

  @Override
  public WebComponent createWebComponent(WebModule module) {
    checkNotNull(module);
    return new WebComponentImpl(module);
  }

  // Takes no module because the tariff-plan host holds no providers of its own. It only serves as
  // the factory for its six child subcomponents.
  @Override
  public TariffPlanComponent createTariffPlan() {
    return new TariffPlanComponentImpl();
  }

  // Same shape as the tariff-plan host: a stateless parent whose children are login, restore and
  // registration.
  @Override
  public LoginHostComponent createLoginHost() {
    return new LoginHostComponentImpl();
  }

  @Override
  public UsersComponent createUsersComponent(UsersModule module) {
    checkNotNull(module);
    return new UsersComponentImpl(module);
  }

  // The module passed here is the only source of the push notification use case and notification
  // objects, so they are cached per returned component rather than at the root.
  @Override
  public PushNotificationComponent createPushNotification(PushNotificationModule module) {
    checkNotNull(module);
    return new PushNotificationComponentImpl(module);
  }

  // Builds the component used by the broadcast receiver. Unlike the push service component, it
  // also injects a root repository directly into its target.
  @Override
  public PushNotificationWithoutRegComponent createPushNotificationWithoutReg(
      PushNotificationWithoutRegModule module) {
    checkNotNull(module);
    return new PushNotificationWithoutRegComponentImpl(module);
  }

  // Stateless host for the start and boarding children. Each child created through it gets its own
  // presenter.
  @Override
  public BoardingHostComponent createBoardingHost() {
    return new BoardingHostComponentImpl();
  }

  // The archive subcomponent builds its own repository chain rather than using one of the root
  // repositories; see its initialize.
  @Override
  public ArchiveComponent createArchiveComponent(ArchiveModule module) {
    checkNotNull(module);
    return new ArchiveComponentImpl(module);
  }

  @Override
  public SettingsComponent createSettingsComponent(SettingsModule module) {
    checkNotNull(module);
    return new SettingsComponentImpl(module);
  }

  // Its presenter comes from the module alone, with no dependency on any root provider.
  private final class StartComponentImpl implements StartComponent {
    private Provider<StartPresenter> providePresenterProvider;

    private StartComponentImpl(StartModule module) {
      initialize(module);
    }

    private void initialize(StartModule module) {
      // Memoized per component instance, so injecting several fragments through one component
      // hands them all the same presenter.
      providePresenterProvider = DoubleCheck.provider(StartModule_ProvidePresenterFactory.create(module));
    }

    @Override
    public void inject(StartFragment startFragment) {
      injectStartFragment(startFragment);
    }

    /**
     * get runs the module's presenter method only on the first call for this component. Later
     * calls return the cached presenter.
     */
    private StartFragment injectStartFragment(StartFragment instance) {
      StartFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  // Despite its name, this component injects into BoardingHostFragment. The start component above
  // injects into StartFragment.
  private final class BoardingComponentImpl implements BoardingComponent {
    private Provider<BoardingPresenter> providePresenterProvider;

    private BoardingComponentImpl(BoardingModule module) {
      initialize(module);
    }

    private void initialize(BoardingModule module) {
      providePresenterProvider = DoubleCheck.provider(BoardingModule_ProvidePresenterFactory.create(module));
    }

    @Override
    public void inject(BoardingHostFragment frag) {
      injectBoardingHostFragment(frag);
    }

    private BoardingHostFragment injectBoardingHostFragment(BoardingHostFragment instance) {
      // The presenter is fetched at injection time, not at component creation, so building the
      // component alone creates no presenter.
      BoardingHostFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  // Holds no fields. Every create call below allocates a new child, so nothing is shared between
  // two start or two boarding components.
  private final class BoardingHostComponentImpl implements BoardingHostComponent {
    private BoardingHostComponentImpl() {

    }

    @Override
    public StartComponent createStart(StartModule module) {
      checkNotNull(module);
      return new StartComponentImpl(module);
    }

    @Override
    public BoardingComponent createBoarding(BoardingModule module) {
      checkNotNull(module);
      return new BoardingComponentImpl(module);
    }
  }

  // Pairs a component-scoped notification object with the root-scoped account repository for the
  // broadcast receiver.
  private final class PushNotificationWithoutRegComponentImpl implements PushNotificationWithoutRegComponent {
    private Provider<NotificationWithoutReg> provideNotificationWithoutRegProvider;

    private PushNotificationWithoutRegComponentImpl(PushNotificationWithoutRegModule module) {
      initialize(module);
    }

    private void initialize(PushNotificationWithoutRegModule module) {
      // provideAppContextProvider resolves to the root's field because this class is a non-static
      // inner class, even without the DaggerAppComponent.this prefix used elsewhere.
      provideNotificationWithoutRegProvider = DoubleCheck.provider(PushNotificationWithoutRegModule_ProvideNotificationWithoutRegFactory.create(module, provideAppContextProvider));
    }

    @Override
    public void inject(BroadcastReceiverNotification receiver) {
      injectBroadcastReceiverNotification(receiver);
    }

    private BroadcastReceiverNotification injectBroadcastReceiverNotification(
        BroadcastReceiverNotification instance) {
      // The account repository comes from the root, so the receiver shares it with every presenter
      // that uses it. The notification below is cached only inside this component.
      BroadcastReceiverNotification_MembersInjector.injectAccountRepository(instance, DaggerAppComponent.this.provideAccountRepositoryProvider.get());
      // Each inject call on the same component hands over the same notification instance, because
      // its provider is memoized.
      BroadcastReceiverNotification_MembersInjector.injectNotification(instance, provideNotificationWithoutRegProvider.get());
      return instance;
    }
  }

  // Builds the two objects the push service needs. One depends on a root repository and the other
  // only on the application context.
  private final class PushNotificationComponentImpl implements PushNotificationComponent {
    private Provider<SetFirebaseToken> provideFirebaseUseCaseProvider;

    private Provider<Notification> provideNotificationProvider;

    private PushNotificationComponentImpl(PushNotificationModule module) {
      initialize(module);
    }

    private void initialize(PushNotificationModule module) {
      // The Firebase token use case wraps the root's application repository, so token updates go
      // through the same repository the main and splash screens use.
      provideFirebaseUseCaseProvider = DoubleCheck.provider(PushNotificationModule_ProvideFirebaseUseCaseFactory.create(module, DaggerAppComponent.this.provideAppRepositoryProvider));
      // Built from the application context alone. It is cached here, so one push component gives
      // every injected service the same notification object.
      provideNotificationProvider = DoubleCheck.provider(PushNotificationModule_ProvideNotificationFactory.create(module, provideAppContextProvider));
    }

    @Override
    public void inject(PushNotificationService service) {
      injectPushNotificationService(service);
    }

    private PushNotificationService injectPushNotificationService(PushNotificationService instance) {
      // Both fields are set from memoized providers, so repeated injections through this component
      // reuse the same two objects.
      PushNotificationService_MembersInjector.injectSetFirebaseToken(instance, provideFirebaseUseCaseProvider.get());
      PushNotificationService_MembersInjector.injectNotification(instance, provideNotificationProvider.get());
      return instance;
    }
  }

  // Owns a four-step chain: two repositories feed a document use case, which feeds the presenter.
  private final class ArchiveComponentImpl implements ArchiveComponent {
    private Provider<ArchivePresenter> provideArchivePresenterProvider;

    private Provider<GetUtilizedDocuments> provideDocumentUtilizedDomainProvider;

    /**
     * Not wrapped in DoubleCheck, so each get on this provider builds a new repository. It is read
     * only when the memoized use case is first created.
     */
    private Provider<EnterpriseRepository> enterpriseRepositoryProvider;

    private Provider<UtilizedDocumentsRepository> utilizedDocumentsRepositoryProvider;

    private ArchiveComponentImpl(ArchiveModule module) {
      initialize(module);
    }

    /**
     * The four assignments must stay in this order: the use-case factory captures both repository
     * providers, and the presenter factory captures the use-case provider. Swapping any of them
     * would hand a factory a null provider.
     */
    private void initialize(ArchiveModule module) {
      enterpriseRepositoryProvider = EnterpriseRepository_Factory.create(DaggerAppComponent.this.provideLocalStorageProvider, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideAppDatabaseProvider);
      // Like the enterprise repository, this provider is unscoped; a second archive component gets
      // its own repositories.
      utilizedDocumentsRepositoryProvider = UtilizedDocumentsRepository_Factory.create(DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideLocalStorageProvider);
      // Memoized, so the presenter and any other reader within this component share one use case.
      provideDocumentUtilizedDomainProvider = DoubleCheck.provider(ArchiveModule_ProvideDocumentUtilizedDomainFactory.create(module, enterpriseRepositoryProvider, utilizedDocumentsRepositoryProvider));
      provideArchivePresenterProvider = DoubleCheck.provider(ArchiveModule_ProvideArchivePresenterFactory.create(module, provideDocumentUtilizedDomainProvider));
    }

    @Override
    public void inject(ArchiveActivity activity) {
      injectArchiveActivity(activity);
    }

    private ArchiveActivity injectArchiveActivity(ArchiveActivity instance) {
      // The first injection builds the whole chain: presenter, then use case, then both
      // repositories, then any root services not yet created.
      ArchiveActivity_MembersInjector.injectPresenter(instance, provideArchivePresenterProvider.get());
      return instance;
    }
  }

  // Its presenter combines the root account repository with the users repository.
  private final class UsersComponentImpl implements UsersComponent {
    private Provider<UsersPresenter> providePresenterProvider;

    private UsersComponentImpl(UsersModule module) {
      initialize(module);
    }

    private void initialize(UsersModule module) {
      // Both repositories are root singletons, so this presenter shares them with other screens.
      // The presenter itself is cached only per users component.
      providePresenterProvider = DoubleCheck.provider(UsersModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideAccountRepositoryProvider, DaggerAppComponent.this.provideUsersRepositoryProvider));
    }

    @Override
    public void inject(UsersActivity usersActivity) {
      injectUsersActivity(usersActivity);
    }

    private UsersActivity injectUsersActivity(UsersActivity instance) {
      UsersActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  // Stateless parent for the three sign-in children. Each create call makes a new child, and each
  // child caches its own presenter.
  private final class LoginHostComponentImpl implements LoginHostComponent {
    private LoginHostComponentImpl() {

    }

    @Override
    public LoginComponent createLogin(LoginModule module) {
      checkNotNull(module);
      return new LoginComponentImpl(module);
    }

    @Override
    public RestoreComponent createRestore(RestoreModule module) {
      checkNotNull(module);
      return new RestoreComponentImpl(module);
    }

    @Override
    public RegComponent createReg(RegModule module) {
      checkNotNull(module);
      return new RegComponentImpl(module);
    }

    /**
     * Login needs the widest set of root services among the sign-in children, plus its own
     * enterprise repository.
     */
    private final class LoginComponentImpl implements LoginComponent {
      private Provider<EnterpriseRepository> enterpriseRepositoryProvider;

      private Provider<LoginPresenter> providePresenterProvider;

      private LoginComponentImpl(LoginModule module) {
        initialize(module);
      }

      /**
       * The enterprise repository provider must be assigned before the presenter factory that
       * captures it.
       */
      private void initialize(LoginModule module) {
        // Unscoped, so this login component's enterprise repository is separate from the one in
        // the registration, connect or splash components, even though all wrap the same root API,
        // preferences and database.
        enterpriseRepositoryProvider = EnterpriseRepository_Factory.create(DaggerAppComponent.this.provideLocalStorageProvider, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideAppDatabaseProvider);
        // Arguments are positional and must match the module method's parameter order:
        // organization, auth, account, enterprise, context, then application repository.
        providePresenterProvider = DoubleCheck.provider(LoginModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideOrganizationRepositoryProvider, DaggerAppComponent.this.provideAuthRepositoryProvider, DaggerAppComponent.this.provideAccountRepositoryProvider, enterpriseRepositoryProvider, DaggerAppComponent.this.provideAppContextProvider, DaggerAppComponent.this.provideAppRepositoryProvider));
      }

      @Override
      public void inject(LoginFragment loginFragment) {
        injectLoginFragment(loginFragment);
      }

      private LoginFragment injectLoginFragment(LoginFragment instance) {
        LoginFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * The restore component depends on a single root service, the auth repository.
     */
    private final class RestoreComponentImpl implements RestoreComponent {
      private Provider<RestorePresenter> providePresenterProvider;

      private RestoreComponentImpl(RestoreModule module) {
        initialize(module);
      }

      private void initialize(RestoreModule module) {
        providePresenterProvider = DoubleCheck.provider(RestoreModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideAuthRepositoryProvider));
      }

      @Override
      public void inject(RestoreFragment restoreFragment) {
        injectRestoreFragment(restoreFragment);
      }

      private RestoreFragment injectRestoreFragment(RestoreFragment instance) {
        RestoreFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Registration mirrors login's enterprise repository setup but does not use the organization
     * or application repositories.
     */
    private final class RegComponentImpl implements RegComponent {
      private Provider<EnterpriseRepository> enterpriseRepositoryProvider;

      private Provider<RegPresenter> providePresenterProvider;

      private RegComponentImpl(RegModule module) {
        initialize(module);
      }

      /**
       * Same ordering rule as in login: the unscoped enterprise provider first, then the memoized
       * presenter that captures it.
       */
      private void initialize(RegModule module) {
        enterpriseRepositoryProvider = EnterpriseRepository_Factory.create(DaggerAppComponent.this.provideLocalStorageProvider, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideAppDatabaseProvider);
        providePresenterProvider = DoubleCheck.provider(RegModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideAccountRepositoryProvider, enterpriseRepositoryProvider, DaggerAppComponent.this.provideAuthRepositoryProvider, DaggerAppComponent.this.provideAppContextProvider));
      }

      @Override
      public void inject(RegFragment regFragment) {
        injectRegFragment(regFragment);
      }

      private RegFragment injectRegFragment(RegFragment instance) {
        RegFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }
  }

  // Stateless parent for six tariff screens. Each child below caches only its own presenter and
  // reads shared data through root repositories.
  private final class TariffPlanComponentImpl implements TariffPlanComponent {
    private TariffPlanComponentImpl() {

    }

    @Override
    public VariantTariffComponent createVariantTariff(VariantTariffModule module) {
      checkNotNull(module);
      return new VariantTariffComponentImpl(module);
    }

    @Override
    public TariffGroupsComponent createTariffGroups(TariffGroupsModule module) {
      checkNotNull(module);
      return new TariffGroupsComponentImpl(module);
    }

    @Override
    public TariffsComponent createTariffs(TariffsModule module) {
      checkNotNull(module);
      return new TariffsComponentImpl(module);
    }

    @Override
    public TariffInfoComponent createTariffInfo(TariffInfoModule module) {
      checkNotNull(module);
      return new TariffInfoComponentImpl(module);
    }

    @Override
    public BillComponent createBill(BillModule module) {
      checkNotNull(module);
      return new BillComponentImpl(module);
    }

    @Override
    public PayUserComponent createPayUser(PayUserModule module) {
      checkNotNull(module);
      return new PayUserComponentImpl(module);
    }

    /**
     * Unlike its siblings, this presenter takes the raw network API and preferences rather than
     * the tariffs repository, plus the auth repository.
     */
    private final class VariantTariffComponentImpl implements VariantTariffComponent {
      private Provider<VariantTariffPresenter> providePresenterProvider;

      private VariantTariffComponentImpl(VariantTariffModule module) {
        initialize(module);
      }

      private void initialize(VariantTariffModule module) {
        // Argument order must match the module: API, preferences, auth repository.
        providePresenterProvider = DoubleCheck.provider(VariantTariffModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideLocalStorageProvider, DaggerAppComponent.this.provideAuthRepositoryProvider));
      }

      @Override
      public void inject(VariantTariffFragment variantTariffFragment) {
        injectVariantTariffFragment(variantTariffFragment);
      }

      private VariantTariffFragment injectVariantTariffFragment(VariantTariffFragment instance) {
        VariantTariffFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * The tariff groups and tariffs children are built the same way: each presenter takes only the
     * shared tariffs repository.
     */
    private final class TariffGroupsComponentImpl implements TariffGroupsComponent {
      private Provider<TariffGroupsPresenter> providePresenterProvider;

      private TariffGroupsComponentImpl(TariffGroupsModule module) {
        initialize(module);
      }

      private void initialize(TariffGroupsModule module) {
        providePresenterProvider = DoubleCheck.provider(TariffGroupsModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideTariffsRepositoryProvider));
      }

      @Override
      public void inject(TariffGroupsFragment tariffGroupsFragment) {
        injectTariffGroupsFragment(tariffGroupsFragment);
      }

      private TariffGroupsFragment injectTariffGroupsFragment(TariffGroupsFragment instance) {
        TariffGroupsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * The presenter type is TariffPresenter while the component and fragment use the plural name;
     * the module factory is what links them.
     */
    private final class TariffsComponentImpl implements TariffsComponent {
      private Provider<TariffPresenter> providePresenterProvider;

      private TariffsComponentImpl(TariffsModule module) {
        initialize(module);
      }

      private void initialize(TariffsModule module) {
        providePresenterProvider = DoubleCheck.provider(TariffsModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideTariffsRepositoryProvider));
      }

      @Override
      public void inject(TariffsFragment tariffsFragment) {
        injectTariffsFragment(tariffsFragment);
      }

      private TariffsFragment injectTariffsFragment(TariffsFragment instance) {
        TariffsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Combines five dependencies, the most of any tariff child. Only one of them, the enterprise
     * repository, is built per component.
     */
    private final class TariffInfoComponentImpl implements TariffInfoComponent {
      private Provider<EnterpriseRepository> enterpriseRepositoryProvider;

      private Provider<TariffInfoPresenter> providePresenterProvider;

      private TariffInfoComponentImpl(TariffInfoModule module) {
        initialize(module);
      }

      /**
       * The enterprise provider is assigned first because the presenter factory on the next line
       * captures it.
       */
      private void initialize(TariffInfoModule module) {
        enterpriseRepositoryProvider = EnterpriseRepository_Factory.create(DaggerAppComponent.this.provideLocalStorageProvider, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideAppDatabaseProvider);
        // Parameter order: account, enterprise, auth, tariffs, payment. The account, auth, tariffs
        // and payment repositories are root singletons shared with other screens.
        providePresenterProvider = DoubleCheck.provider(TariffInfoModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideAccountRepositoryProvider, enterpriseRepositoryProvider, DaggerAppComponent.this.provideAuthRepositoryProvider, DaggerAppComponent.this.provideTariffsRepositoryProvider, DaggerAppComponent.this.providePaymentRepositoryProvider));
      }

      @Override
      public void inject(TariffInfoFragment tariffInfoFragment) {
        injectTariffInfoFragment(tariffInfoFragment);
      }

      private TariffInfoFragment injectTariffInfoFragment(TariffInfoFragment instance) {
        TariffInfoFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * The bill presenter needs only the shared payment repository.
     */
    private final class BillComponentImpl implements BillComponent {
      private Provider<BillPresenter> providePresenterProvider;

      private BillComponentImpl(BillModule module) {
        initialize(module);
      }

      private void initialize(BillModule module) {
        providePresenterProvider = DoubleCheck.provider(BillModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.providePaymentRepositoryProvider));
      }

      @Override
      public void inject(BillFragment billFragment) {
        injectBillFragment(billFragment);
      }

      private BillFragment injectBillFragment(BillFragment instance) {
        BillFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Pay user reads both tariffs and account data from root singletons.
     */
    private final class PayUserComponentImpl implements PayUserComponent {
      private Provider<PayUserPresenter> providePresenterProvider;

      private PayUserComponentImpl(PayUserModule module) {
        initialize(module);
      }

      private void initialize(PayUserModule module) {
        providePresenterProvider = DoubleCheck.provider(PayUserModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideTariffsRepositoryProvider, DaggerAppComponent.this.provideAccountRepositoryProvider));
      }

      @Override
      public void inject(PayUserFragment payUserFragment) {
        injectPayUserFragment(payUserFragment);
      }

      private PayUserFragment injectPayUserFragment(PayUserFragment instance) {
        PayUserFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }
  }

  // The settings presenter talks to the network API and preferences directly rather than through a
  // repository.
  private final class SettingsComponentImpl implements SettingsComponent {
    private Provider<SettingsPresenter> provideSettingsPresenterProvider;

    private SettingsComponentImpl(SettingsModule module) {
      initialize(module);
    }

    private void initialize(SettingsModule module) {
      // Both arguments are root-scoped, so settings changes written through preferences are
      // visible to the network API built from the same store.
      provideSettingsPresenterProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsPresenterFactory.create(module, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideLocalStorageProvider));
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectPresenter(instance, provideSettingsPresenterProvider.get());
      return instance;
    }
  }

  // Connect pairs a per-component enterprise repository with the root account and organization
  // repositories.
  private final class ConnectComponentImpl implements ConnectComponent {
    private Provider<EnterpriseRepository> enterpriseRepositoryProvider;

    private Provider<ConnectPresenter> providePresenterProvider;

    private ConnectComponentImpl(ConnectModule module) {
      initialize(module);
    }

    /**
     * Order rule again: the enterprise provider must exist before the presenter factory captures
     * it.
     */
    private void initialize(ConnectModule module) {
      enterpriseRepositoryProvider = EnterpriseRepository_Factory.create(DaggerAppComponent.this.provideLocalStorageProvider, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideAppDatabaseProvider);
      providePresenterProvider = DoubleCheck.provider(ConnectModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideAccountRepositoryProvider, enterpriseRepositoryProvider, DaggerAppComponent.this.provideOrganizationRepositoryProvider));
    }

    @Override
    public void inject(ConnectActivity connectActivity) {
      injectConnectActivity(connectActivity);
    }

    private ConnectActivity injectConnectActivity(ConnectActivity instance) {
      ConnectActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  // The web presenter needs nothing from the root. Its module alone supplies it.
  private final class WebComponentImpl implements WebComponent {
    private Provider<WebPresenter> providePresenterProvider;

    private WebComponentImpl(WebModule module) {
      initialize(module);
    }

    private void initialize(WebModule module) {
      providePresenterProvider = DoubleCheck.provider(WebModule_ProvidePresenterFactory.create(module));
    }

    @Override
    public void inject(WebActivity webActivity) {
      injectWebActivity(webActivity);
    }

    private WebActivity injectWebActivity(WebActivity instance) {
      WebActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  // Auto-accept reads the root application and account repositories; argument order is
  // application, then account.
  private final class AutoAcceptComponentImpl implements AutoAcceptComponent {
    private Provider<AutoAcceptPresenter> providePresenterProvider;

    private AutoAcceptComponentImpl(AutoAcceptModule module) {
      initialize(module);
    }

    private void initialize(AutoAcceptModule module) {
      providePresenterProvider = DoubleCheck.provider(AutoAcceptModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideAppRepositoryProvider, DaggerAppComponent.this.provideAccountRepositoryProvider));
    }

    @Override
    public void inject(AutoAcceptActivity autoAcceptActivity) {
      injectAutoAcceptActivity(autoAcceptActivity);
    }

    private AutoAcceptActivity injectAutoAcceptActivity(AutoAcceptActivity instance) {
      AutoAcceptActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  // The control date and report subcomponents are wired the same way, each presenter taking the
  // API then the preferences.
  private final class ControlDateComponentImpl implements ControlDateComponent {
    private Provider<ControlDatePresenter> providePresenterProvider;

    private ControlDateComponentImpl(ControlDateModule module) {
      initialize(module);
    }

    private void initialize(ControlDateModule module) {
      providePresenterProvider = DoubleCheck.provider(ControlDateModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideLocalStorageProvider));
    }

    @Override
    public void inject(ControlDateActivity activity) {
      injectControlDateActivity(activity);
    }

    private ControlDateActivity injectControlDateActivity(ControlDateActivity instance) {
      ControlDateActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  private final class ReportComponentImpl implements ReportComponent {
    private Provider<ReportPresenter> providePresenterProvider;

    private ReportComponentImpl(ReportModule module) {
      initialize(module);
    }

    private void initialize(ReportModule module) {
      providePresenterProvider = DoubleCheck.provider(ReportModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideLocalStorageProvider));
    }

    @Override
    public void inject(ReportActivity reportActivity) {
      injectReportActivity(reportActivity);
    }

    private ReportActivity injectReportActivity(ReportActivity instance) {
      ReportActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  // Support is the only screen whose presenter takes the network API without preferences.
  private final class SupportComponentImpl implements SupportComponent {
    private Provider<SupportPresenter> provideSupportPresenterProvider;

    private SupportComponentImpl(SupportModule module) {
      initialize(module);
    }

    private void initialize(SupportModule module) {
      provideSupportPresenterProvider = DoubleCheck.provider(SupportModule_ProvideSupportPresenterFactory.create(module, DaggerAppComponent.this.provideIsaApiProvider));
    }

    @Override
    public void inject(SupportActivity supportActivity) {
      injectSupportActivity(supportActivity);
    }

    private SupportActivity injectSupportActivity(SupportActivity instance) {
      SupportActivity_MembersInjector.injectPresenter(instance, provideSupportPresenterProvider.get());
      return instance;
    }
  }

  // Splash wires the largest presenter in the graph: seven dependencies, including the database
  // directly.
  private final class SplashComponentImpl implements SplashComponent {
    private Provider<EnterpriseRepository> enterpriseRepositoryProvider;

    private Provider<SplashPresenter> provideSplashPresenterProvider;

    private SplashComponentImpl(SplashModule module) {
      initialize(module);
    }

    private void initialize(SplashModule module) {
      // The enterprise repository must be assigned before the presenter factory below captures it.
      // This one is private to the splash component.
      enterpriseRepositoryProvider = EnterpriseRepository_Factory.create(DaggerAppComponent.this.provideLocalStorageProvider, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideAppDatabaseProvider);
      // Parameter order: database, API, auth, account, enterprise, application repository,
      // context. Reordering would only compile if the types still lined up, so keep it matched to
      // the module method.
      provideSplashPresenterProvider = DoubleCheck.provider(SplashModule_ProvideSplashPresenterFactory.create(module, DaggerAppComponent.this.provideAppDatabaseProvider, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideAuthRepositoryProvider, DaggerAppComponent.this.provideAccountRepositoryProvider, enterpriseRepositoryProvider, DaggerAppComponent.this.provideAppRepositoryProvider, DaggerAppComponent.this.provideAppContextProvider));
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectPresenter(instance, provideSplashPresenterProvider.get());
      return instance;
    }
  }

  // Parent of the inbox, stock and menu subcomponents. Its own presenter uses only the account and
  // application repositories.
  private final class MainComponentImpl implements MainComponent {
    private Provider<MainPresenter> provideMainPresenterProvider;

    private MainComponentImpl(MainModule module) {
      initialize(module);
    }

    private void initialize(MainModule module) {
      provideMainPresenterProvider = DoubleCheck.provider(MainModule_ProvideMainPresenterFactory.create(module, DaggerAppComponent.this.provideAccountRepositoryProvider, DaggerAppComponent.this.provideAppRepositoryProvider));
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public InboxComponent createInboxComponent(InboxModule module) {
      checkNotNull(module);
      return new InboxComponentImpl(module);
    }

    /**
     * Despite the method name, this returns the stock subcomponent, which injects into
     * StockFragment.
     */
    @Override
    public StockComponent createInventoryComponent(StockModule module) {
      checkNotNull(module);
      return new StockComponentImpl(module);
    }

    @Override
    public MenuComponent createMenuComponent(MenuModule module) {
      checkNotNull(module);
      return new MenuComponentImpl(module);
    }

    /**
     * Only the main activity's presenter is set here; the child screens receive theirs through
     * their own components.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(instance, provideMainPresenterProvider.get());
      return instance;
    }

    /**
     * A third-level parent: it serves the inbox fragment and creates the scan and document-info
     * subcomponents.
     */
    private final class InboxComponentImpl implements InboxComponent {
      private Provider<InboxPresenter> provideInboxPresenterProvider;

      private Provider<EnterpriseRepository> enterpriseRepositoryProvider;

      private InboxComponentImpl(InboxModule module) {
        initialize(module);
      }

      /**
       * The enterprise repository is created first, although the field order in the class is the
       * reverse. The presenter factory needs it assigned.
       */
      private void initialize(InboxModule module) {
        enterpriseRepositoryProvider = EnterpriseRepository_Factory.create(DaggerAppComponent.this.provideLocalStorageProvider, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideAppDatabaseProvider);
        // The only presenter that takes the vet documents repository. Parameter order: context,
        // preferences, account, vet documents, enterprise.
        provideInboxPresenterProvider = DoubleCheck.provider(InboxModule_ProvideInboxPresenterFactory.create(module, DaggerAppComponent.this.provideAppContextProvider, DaggerAppComponent.this.provideLocalStorageProvider, DaggerAppComponent.this.provideAccountRepositoryProvider, DaggerAppComponent.this.provideVetDocumentsRepositoryProvider, enterpriseRepositoryProvider));
      }

      @Override
      public void inject(InboxFragment inboxFragment) {
        injectInboxFragment(inboxFragment);
      }

      /**
       * Each call makes an independent scan component with its own presenter. Nothing from this
       * inbox component is passed along.
       */
      @Override
      public ScanComponent createScanComponent(ScanModule module) {
        checkNotNull(module);
        return new ScanComponentImpl(module);
      }

      /**
       * Builds the document-info parent, whose three tab children hang off the returned instance.
       */
      @Override
      public InfoVsdComponent createAddInfoComponent(InfoVsdModule module) {
        checkNotNull(module);
        return new InfoVsdComponentImpl(module);
      }

      private InboxFragment injectInboxFragment(InboxFragment instance) {
        InboxFragment_MembersInjector.injectPresenter(instance, provideInboxPresenterProvider.get());
        return instance;
      }

      /**
       * The scan presenter is built from its module alone, with no root dependencies.
       */
      private final class ScanComponentImpl implements ScanComponent {
        private Provider<ScanPresenter> provideScanPresenterProvider;

        private ScanComponentImpl(ScanModule module) {
          initialize(module);
        }

        private void initialize(ScanModule module) {
          provideScanPresenterProvider = DoubleCheck.provider(ScanModule_ProvideScanPresenterFactory.create(module));
        }

        @Override
        public void inject(ScanActivity activity) {
          injectScanActivity(activity);
        }

        private ScanActivity injectScanActivity(ScanActivity instance) {
          ScanActivity_MembersInjector.injectPresenter(instance, provideScanPresenterProvider.get());
          return instance;
        }
      }

      /**
       * Its presenter takes nothing from the root. Its three tab children each build their own
       * presenter from the root API and preferences.
       */
      private final class InfoVsdComponentImpl implements InfoVsdComponent {
        private Provider<InfoVsdPresenter> providePresenterProvider;

        private InfoVsdComponentImpl(InfoVsdModule module) {
          initialize(module);
        }

        private void initialize(InfoVsdModule module) {
          providePresenterProvider = DoubleCheck.provider(InfoVsdModule_ProvidePresenterFactory.create(module));
        }

        @Override
        public void inject(InfoVsdActivity viewDocShipmentTabActivity) {
          injectInfoVsdActivity(viewDocShipmentTabActivity);
        }

        /**
         * The info, route and research tab components are independent of each other; each create
         * call makes a new one with a separate presenter.
         */
        @Override
        public InfoComponent infoComponent(InfoModule module) {
          checkNotNull(module);
          return new InfoComponentImpl(module);
        }

        @Override
        public RoutePointComponent routesComponent(RoutePointModule module) {
          checkNotNull(module);
          return new RoutePointComponentImpl(module);
        }

        @Override
        public LabResearchComponent researchesComponent(LabResearchModule module) {
          checkNotNull(module);
          return new LabResearchComponentImpl(module);
        }

        private InfoVsdActivity injectInfoVsdActivity(InfoVsdActivity instance) {
          InfoVsdActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
          return instance;
        }

        /**
         * Its providePresenterProvider field hides the field of the same name in the enclosing
         * document-info component. Unqualified uses inside this class refer to the tab's own
         * provider.
         */
        private final class InfoComponentImpl implements InfoComponent {
          private Provider<InfoPresenter> providePresenterProvider;

          private InfoComponentImpl(InfoModule module) {
            initialize(module);
          }

          private void initialize(InfoModule module) {
            // The info, route point and lab research tabs each take the root API then preferences,
            // so the three tabs share the same network client.
            providePresenterProvider = DoubleCheck.provider(InfoModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideLocalStorageProvider));
          }

          @Override
          public void inject(InfoTabFragment viewDocShipmentInfoTabFragment) {
            injectInfoTabFragment(viewDocShipmentInfoTabFragment);
          }

          private InfoTabFragment injectInfoTabFragment(InfoTabFragment instance) {
            InfoTabFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
            return instance;
          }
        }

        /**
         * Wired like the info tab, with its own memoized route point presenter per component.
         */
        private final class RoutePointComponentImpl implements RoutePointComponent {
          private Provider<RoutePointPresenter> provideRoutePointPresenterProvider;

          private RoutePointComponentImpl(RoutePointModule module) {
            initialize(module);
          }

          private void initialize(RoutePointModule module) {
            provideRoutePointPresenterProvider = DoubleCheck.provider(RoutePointModule_ProvideRoutePointPresenterFactory.create(module, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideLocalStorageProvider));
          }

          @Override
          public void inject(RoutePointTabFragment viewDocShipmentRoutePointTabFragment) {
            injectRoutePointTabFragment(viewDocShipmentRoutePointTabFragment);
          }

          private RoutePointTabFragment injectRoutePointTabFragment(RoutePointTabFragment instance) {
            RoutePointTabFragment_MembersInjector.injectPresenter(instance, provideRoutePointPresenterProvider.get());
            return instance;
          }
        }

        /**
         * Same pattern as the other two tabs. Its presenter field also hides the enclosing
         * component's field of the same name.
         */
        private final class LabResearchComponentImpl implements LabResearchComponent {
          private Provider<LabResearchPresenter> providePresenterProvider;

          private LabResearchComponentImpl(LabResearchModule module) {
            initialize(module);
          }

          private void initialize(LabResearchModule module) {
            providePresenterProvider = DoubleCheck.provider(LabResearchModule_ProvidePresenterFactory.create(module, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideLocalStorageProvider));
          }

          @Override
          public void inject(LabResearchTabFragment viewDocShipmentLabResearchTabFragment) {
            injectLabResearchTabFragment(viewDocShipmentLabResearchTabFragment);
          }

          private LabResearchTabFragment injectLabResearchTabFragment(
              LabResearchTabFragment instance) {
            LabResearchTabFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
            return instance;
          }
        }
      }
    }

    /**
     * The only subcomponent that builds a stock repository. Both of its repositories are unscoped
     * and local to this component.
     */
    private final class StockComponentImpl implements StockComponent {
      private Provider<StockRepository> stockRepositoryProvider;

      private Provider<EnterpriseRepository> enterpriseRepositoryProvider;

      private Provider<StockPresenter> providePresenterProvider;

      private StockComponentImpl(StockModule module) {
        initialize(module);
      }

      /**
       * Both repository providers must be assigned before the presenter factory on the last line,
       * which captures them.
       */
      private void initialize(StockModule module) {
        // Argument order here is API then preferences, the reverse of the enterprise factory
        // below, which takes preferences first.
        stockRepositoryProvider = StockRepository_Factory.create(DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideLocalStorageProvider);
        enterpriseRepositoryProvider = EnterpriseRepository_Factory.create(DaggerAppComponent.this.provideLocalStorageProvider, DaggerAppComponent.this.provideIsaApiProvider, DaggerAppComponent.this.provideAppDatabaseProvider);
        // Memoized, so the repositories are pulled only when the presenter is first built, and one
        // component keeps one presenter.
        providePresenterProvider = DoubleCheck.provider(StockModule_ProvidePresenterFactory.create(module, stockRepositoryProvider, enterpriseRepositoryProvider));
      }

      @Override
      public void inject(StockFragment stockInventoryFragment) {
        injectStockFragment(stockInventoryFragment);
      }

      private StockFragment injectStockFragment(StockFragment instance) {
        StockFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Menu reads the database directly along with the auth and account repositories.
     */
    private final class MenuComponentImpl implements MenuComponent {
      private Provider<MenuPresenter> provideMenuPresenterProvider;

      private MenuComponentImpl(MenuModule module) {
        initialize(module);
      }

      private void initialize(MenuModule module) {
        provideMenuPresenterProvider = DoubleCheck.provider(MenuModule_ProvideMenuPresenterFactory.create(module, DaggerAppComponent.this.provideAppDatabaseProvider, DaggerAppComponent.this.provideAuthRepositoryProvider, DaggerAppComponent.this.provideAccountRepositoryProvider));
      }

      @Override
      public void inject(MenuFragment menuDialog) {
        injectMenuFragment(menuDialog);
      }

      private MenuFragment injectMenuFragment(MenuFragment instance) {
        MenuFragment_MembersInjector.injectPresenter(instance, provideMenuPresenterProvider.get());
        return instance;
      }
    }
  }

  // Collects the five modules. Only the context module has to be supplied; build creates the other
  // four with their no-argument constructors when they were not set.
  public static final class Builder {
    private AppContextModule appContextModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private LocalStorageModule localStorageModule;

    private DataSourceModule dataSourceModule;

    private Builder() {
    }

    /**
     * checkNotNull rejects a null module here, at set time, with a NullPointerException. Calling a
     * setter twice keeps the last module.
     */
    public Builder appContextModule(AppContextModule appContextModule) {
      this.appContextModule = checkNotNull(appContextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = checkNotNull(databaseModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = checkNotNull(networkModule);
      return this;
    }

    public Builder localStorageModule(LocalStorageModule localStorageModule) {
      this.localStorageModule = checkNotNull(localStorageModule);
      return this;
    }

    public Builder dataSourceModule(DataSourceModule dataSourceModule) {
      this.dataSourceModule = checkNotNull(dataSourceModule);
      return this;
    }

    /**
     * Fills unset modules into the builder's own fields, so a second build on the same builder
     * reuses those module objects but still creates a new component with its own singletons.
     */
    public AppComponent build() {
      // Throws IllegalStateException if appContextModule was never set. Unlike the other modules,
      // the context module has no default.
      checkBuilderRequirement(appContextModule, AppContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (localStorageModule == null) {
        this.localStorageModule = new LocalStorageModule();
      }
      if (dataSourceModule == null) {
        this.dataSourceModule = new DataSourceModule();
      }
      // Construction runs initialize at once, so every root provider is assigned before the
      // component is returned, although no service is built until its first get.
      return new DaggerAppComponent(appContextModule, databaseModule, networkModule, localStorageModule, dataSourceModule);
    }
  }
}
