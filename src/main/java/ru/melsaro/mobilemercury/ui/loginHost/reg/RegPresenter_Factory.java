/*
 * Builds RegPresenter straight from its constructor using six dependencies: the RegView and domain
 * objects for account registration, account state checks, loading account info, logout and
 * stopping notification registration. Providers are stored at creation, and all six are resolved
 * on each get(), so each call produces a separate presenter. Whether those presenters share their
 * dependencies depends on the providers' scoping. newInstance does the same construction with
 * values the caller already holds.
 */
package ru.melsaro.mobilemercury.ui.loginHost.reg;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.domains.account.CheckStateAccount;
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo;
import ru.melsaro.mobilemercury.domains.account.RegAccount;
import ru.melsaro.mobilemercury.domains.auth.Logout;
import ru.melsaro.mobilemercury.domains.notifications.StopNotifyReg;

public final class RegPresenter_Factory implements Factory<RegPresenter> {
  /**
   * The view itself comes from a provider, so a RegView binding must be resolvable wherever this
   * factory is used.
   */
  private final Provider<RegView> viewProvider;

  private final Provider<RegAccount> regAccountProvider;

  private final Provider<CheckStateAccount> checkStateAccountProvider;

  private final Provider<LoadAccountInfo> loadAccountInfoProvider;

  private final Provider<Logout> logoutProvider;

  private final Provider<StopNotifyReg> stopNotifyRegProvider;

  public RegPresenter_Factory(
      Provider<RegView> viewProvider,
      Provider<RegAccount> regAccountProvider,
      Provider<CheckStateAccount> checkStateAccountProvider,
      Provider<LoadAccountInfo> loadAccountInfoProvider,
      Provider<Logout> logoutProvider,
      Provider<StopNotifyReg> stopNotifyRegProvider) {
    this.viewProvider = viewProvider;
    this.regAccountProvider = regAccountProvider;
    this.checkStateAccountProvider = checkStateAccountProvider;
    this.loadAccountInfoProvider = loadAccountInfoProvider;
    this.logoutProvider = logoutProvider;
    this.stopNotifyRegProvider = stopNotifyRegProvider;
  }

  @Override
  public RegPresenter get() {
    // Argument order mirrors RegPresenter's constructor; a new constructor parameter needs a new
    // provider field, constructor argument and create argument here.
    return new RegPresenter(viewProvider.get(), regAccountProvider.get(), checkStateAccountProvider.get(), loadAccountInfoProvider.get(), logoutProvider.get(), stopNotifyRegProvider.get());
  }

  public static RegPresenter_Factory create(
      Provider<RegView> viewProvider,
      Provider<RegAccount> regAccountProvider,
      Provider<CheckStateAccount> checkStateAccountProvider,
      Provider<LoadAccountInfo> loadAccountInfoProvider,
      Provider<Logout> logoutProvider,
      Provider<StopNotifyReg> stopNotifyRegProvider) {
    return new RegPresenter_Factory(viewProvider, regAccountProvider, checkStateAccountProvider, loadAccountInfoProvider, logoutProvider, stopNotifyRegProvider);
  }

  /**
   * Bypasses providers entirely; the caller supplies the instances and controls their lifetime.
   */
  public static RegPresenter newInstance(
      RegView view,
      RegAccount regAccount,
      CheckStateAccount checkStateAccount,
      LoadAccountInfo loadAccountInfo,
      Logout logout,
      StopNotifyReg stopNotifyReg) {
    return new RegPresenter(view, regAccount, checkStateAccount, loadAccountInfo, logout, stopNotifyReg);
  }
}
