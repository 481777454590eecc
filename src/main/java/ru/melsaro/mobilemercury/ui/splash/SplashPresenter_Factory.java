/*
 * Builds SplashPresenter by calling its constructor directly with the view and ten domain objects:
 * app-version check, auth check, service-message load and read, account state, account info load,
 * logout, notification registration, paid-user check and first-start check. No module method is
 * involved, and no null check is applied, since a constructor cannot return null. The constructor
 * and create only keep the eleven providers. get() resolves every one of them on each call, so
 * each presenter receives whatever instances the providers return at that moment. newInstance
 * takes ready values and bypasses the providers.
 */
package ru.melsaro.mobilemercury.ui.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.domains.GetServiceMessage;
import ru.melsaro.mobilemercury.domains.LoadServiceMessage;
import ru.melsaro.mobilemercury.domains.account.CheckPaidUsers;
import ru.melsaro.mobilemercury.domains.account.CheckStateAccount;
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo;
import ru.melsaro.mobilemercury.domains.application.ValidAppVersion;
import ru.melsaro.mobilemercury.domains.application.ValidFirstStartApp;
import ru.melsaro.mobilemercury.domains.auth.IsAuth;
import ru.melsaro.mobilemercury.domains.auth.Logout;
import ru.melsaro.mobilemercury.domains.notifications.StartNotifyReg;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * The view comes first because it is the presenter's first constructor argument; the ten
   * use-case providers follow in the constructor's parameter order.
   */
  private final Provider<SplashView> viewProvider;

  private final Provider<ValidAppVersion> validAppVersionProvider;

  private final Provider<IsAuth> isAuthProvider;

  private final Provider<LoadServiceMessage> loadServiceMessageProvider;

  private final Provider<GetServiceMessage> getServiceMessageProvider;

  private final Provider<CheckStateAccount> checkStateAccountProvider;

  private final Provider<LoadAccountInfo> loadAccountInfoProvider;

  private final Provider<Logout> logoutProvider;

  private final Provider<StartNotifyReg> notifyRegProvider;

  private final Provider<CheckPaidUsers> checkPaidUsersProvider;

  private final Provider<ValidFirstStartApp> validFirstStartAppProvider;

  public SplashPresenter_Factory(Provider<SplashView> viewProvider,
      Provider<ValidAppVersion> validAppVersionProvider, Provider<IsAuth> isAuthProvider,
      Provider<LoadServiceMessage> loadServiceMessageProvider,
      Provider<GetServiceMessage> getServiceMessageProvider,
      Provider<CheckStateAccount> checkStateAccountProvider,
      Provider<LoadAccountInfo> loadAccountInfoProvider, Provider<Logout> logoutProvider,
      Provider<StartNotifyReg> notifyRegProvider,
      Provider<CheckPaidUsers> checkPaidUsersProvider,
      Provider<ValidFirstStartApp> validFirstStartAppProvider) {
    this.viewProvider = viewProvider;
    this.validAppVersionProvider = validAppVersionProvider;
    this.isAuthProvider = isAuthProvider;
    this.loadServiceMessageProvider = loadServiceMessageProvider;
    this.getServiceMessageProvider = getServiceMessageProvider;
    this.checkStateAccountProvider = checkStateAccountProvider;
    this.loadAccountInfoProvider = loadAccountInfoProvider;
    this.logoutProvider = logoutProvider;
    this.notifyRegProvider = notifyRegProvider;
    this.checkPaidUsersProvider = checkPaidUsersProvider;
    this.validFirstStartAppProvider = validFirstStartAppProvider;
  }

  @Override
  public SplashPresenter get() {
    // Arguments are evaluated left to right, so a provider that throws stops construction before
    // the later providers are called.
    return new SplashPresenter(viewProvider.get(), validAppVersionProvider.get(), isAuthProvider.get(), loadServiceMessageProvider.get(), getServiceMessageProvider.get(), checkStateAccountProvider.get(), loadAccountInfoProvider.get(), logoutProvider.get(), notifyRegProvider.get(), checkPaidUsersProvider.get(), validFirstStartAppProvider.get());
  }

  /**
   * Only stores the providers without calling them; no dependency is resolved until get().
   */
  public static SplashPresenter_Factory create(Provider<SplashView> viewProvider,
      Provider<ValidAppVersion> validAppVersionProvider, Provider<IsAuth> isAuthProvider,
      Provider<LoadServiceMessage> loadServiceMessageProvider,
      Provider<GetServiceMessage> getServiceMessageProvider,
      Provider<CheckStateAccount> checkStateAccountProvider,
      Provider<LoadAccountInfo> loadAccountInfoProvider, Provider<Logout> logoutProvider,
      Provider<StartNotifyReg> notifyRegProvider,
      Provider<CheckPaidUsers> checkPaidUsersProvider,
      Provider<ValidFirstStartApp> validFirstStartAppProvider) {
    return new SplashPresenter_Factory(viewProvider, validAppVersionProvider, isAuthProvider, loadServiceMessageProvider, getServiceMessageProvider, checkStateAccountProvider, loadAccountInfoProvider, logoutProvider, notifyRegProvider, checkPaidUsersProvider, validFirstStartAppProvider);
  }

  /**
   * Builds the presenter from values the caller already holds. Any change to SplashPresenter's
   * constructor must be matched here and in get(), or this file stops compiling.
   */
  public static SplashPresenter newInstance(SplashView view,
      ValidAppVersion validAppVersion, IsAuth isAuth, LoadServiceMessage loadServiceMessage,
      GetServiceMessage getServiceMessage, CheckStateAccount checkStateAccount,
      LoadAccountInfo loadAccountInfo, Logout logout, StartNotifyReg notifyReg,
      CheckPaidUsers checkPaidUsers, ValidFirstStartApp validFirstStartApp) {
    return new SplashPresenter(view, validAppVersion, isAuth, loadServiceMessage, getServiceMessage, checkStateAccount, loadAccountInfo, logout, notifyReg, checkPaidUsers, validFirstStartApp);
  }
}
