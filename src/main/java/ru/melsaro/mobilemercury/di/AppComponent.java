/*
 * Root Dagger graph of the app. It joins the context, database, network, local storage and data
 * source modules into one singleton-scoped component, and offers factory methods that open child
 * components for screens and push services. Each child resolves its dependencies against this
 * graph, including the NetworkApi and SharedPreferences that the repository factories need.
 * Methods that take a module need the caller to build that module first; the others are called
 * with no argument.
 */
package ru.melsaro.mobilemercury.di;

import dagger.Component;

import javax.inject.Singleton;

import ru.melsaro.mobilemercury.services.push_notification.PushNotificationComponent;
import ru.melsaro.mobilemercury.services.push_notification.PushNotificationModule;
import ru.melsaro.mobilemercury.services.push_notification_without_registration.PushNotificationWithoutRegComponent;
import ru.melsaro.mobilemercury.services.push_notification_without_registration.PushNotificationWithoutRegModule;
import ru.melsaro.mobilemercury.ui.archive.ArchiveComponent;
import ru.melsaro.mobilemercury.ui.archive.ArchiveModule;
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptComponent;
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptModule;
import ru.melsaro.mobilemercury.ui.connect.ConnectComponent;
import ru.melsaro.mobilemercury.ui.connect.ConnectModule;
import ru.melsaro.mobilemercury.ui.control_date.ControlDateComponent;
import ru.melsaro.mobilemercury.ui.control_date.ControlDateModule;
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostComponent;
import ru.melsaro.mobilemercury.ui.main.MainComponent;
import ru.melsaro.mobilemercury.ui.main.MainModule;
import ru.melsaro.mobilemercury.ui.onboarding.BoardingHostComponent;
import ru.melsaro.mobilemercury.ui.report.ReportComponent;
import ru.melsaro.mobilemercury.ui.report.ReportModule;
import ru.melsaro.mobilemercury.ui.settings.SettingsComponent;
import ru.melsaro.mobilemercury.ui.settings.SettingsModule;
import ru.melsaro.mobilemercury.ui.splash.SplashComponent;
import ru.melsaro.mobilemercury.ui.splash.SplashModule;
import ru.melsaro.mobilemercury.ui.support.SupportComponent;
import ru.melsaro.mobilemercury.ui.support.SupportModule;
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanComponent;
import ru.melsaro.mobilemercury.ui.users.UsersComponent;
import ru.melsaro.mobilemercury.ui.users.UsersModule;
import ru.melsaro.mobilemercury.ui.web.WebComponent;
import ru.melsaro.mobilemercury.ui.web.WebModule;

@Singleton
@Component(modules = {AppContextModule.class, DatabaseModule.class, NetworkModule.class, LocalStorageModule.class,
        DataSourceModule.class})
public interface AppComponent {

    // No module argument, so everything the login host child needs must come from this graph or
    // from modules Dagger can create on its own.
    LoginHostComponent createLoginHost();

    BoardingHostComponent createBoardingHost();

    // Each call with a fresh module yields a separate child component, and the module passed here
    // supplies that child's screen-specific bindings.
    SplashComponent createSplashComponent(SplashModule module);

    TariffPlanComponent createTariffPlan();

    MainComponent createMainComponent(MainModule module);

    ReportComponent createReportComponent(ReportModule module);

    ArchiveComponent createArchiveComponent(ArchiveModule module);

    SettingsComponent createSettingsComponent(SettingsModule module);

    ConnectComponent createConnectComponent(ConnectModule module);

    AutoAcceptComponent createAutoAcceptComponent(AutoAcceptModule module);

    ControlDateComponent createControlDateComponent(ControlDateModule module);

    SupportComponent createSupportComponent(SupportModule module);

    UsersComponent createUsersComponent(UsersModule module);

    // Push services get child components in the same way as screens, so they share singleton
    // bindings such as the database with the UI code.
    PushNotificationComponent createPushNotification(PushNotificationModule module);

    PushNotificationWithoutRegComponent createPushNotificationWithoutReg(PushNotificationWithoutRegModule module);

    WebComponent createWebComponent(WebModule module);

}
