/*
 * Constructs LoginPresenter directly through its constructor, with no module method in between. It
 * draws on nine dependencies: the LoginView and eight domain objects for organizations,
 * authentication, credentials, account state and info, notification registration, paid-user checks
 * and Firebase tokens. The constructor and create only keep the providers, while get() resolves
 * all nine and calls the constructor, so each get() yields a separate presenter. newInstance takes
 * already resolved values for callers that bypass providers. No null check is applied, since a
 * constructor cannot return null.
 */
package ru.melsaro.mobilemercury.ui.loginHost.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.domains.account.CheckPaidUsers;
import ru.melsaro.mobilemercury.domains.account.CheckStateAccount;
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo;
import ru.melsaro.mobilemercury.domains.application.SetFirebaseToken;
import ru.melsaro.mobilemercury.domains.auth.Auth;
import ru.melsaro.mobilemercury.domains.auth.GetCredentials;
import ru.melsaro.mobilemercury.domains.notifications.StopNotifyReg;
import ru.melsaro.mobilemercury.domains.organization.GetOrganizations;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * The view is supplied by a provider like every other dependency, so whatever binds LoginView
   * must be resolvable when get() runs.
   */
  private final Provider<LoginView> viewProvider;

  private final Provider<GetOrganizations> getOrganizationsProvider;

  private final Provider<Auth> authProvider;

  private final Provider<GetCredentials> getCredentialsProvider;

  private final Provider<CheckStateAccount> checkStateAccountProvider;

  private final Provider<LoadAccountInfo> loadAccountInfoProvider;

  private final Provider<StopNotifyReg> stopNotifyRegProvider;

  private final Provider<CheckPaidUsers> checkPaidUsersProvider;

  private final Provider<SetFirebaseToken> setFirebaseTokenProvider;

  /**
   * Only the provider references are stored; nothing is resolved here, so creating the factory
   * triggers no construction of dependencies.
   */
  public LoginPresenter_Factory(
      Provider<LoginView> viewProvider,
      Provider<GetOrganizations> getOrganizationsProvider,
      Provider<Auth> authProvider,
      Provider<GetCredentials> getCredentialsProvider,
      Provider<CheckStateAccount> checkStateAccountProvider,
      Provider<LoadAccountInfo> loadAccountInfoProvider,
      Provider<StopNotifyReg> stopNotifyRegProvider,
      Provider<CheckPaidUsers> checkPaidUsersProvider,
      Provider<SetFirebaseToken> setFirebaseTokenProvider) {
    this.viewProvider = viewProvider;
    this.getOrganizationsProvider = getOrganizationsProvider;
    this.authProvider = authProvider;
    this.getCredentialsProvider = getCredentialsProvider;
    this.checkStateAccountProvider = checkStateAccountProvider;
    this.loadAccountInfoProvider = loadAccountInfoProvider;
    this.stopNotifyRegProvider = stopNotifyRegProvider;
    this.checkPaidUsersProvider = checkPaidUsersProvider;
    this.setFirebaseTokenProvider = setFirebaseTokenProvider;
  }

  @Override
  public LoginPresenter get() {
    // Argument order must match LoginPresenter's constructor exactly; adding a constructor
    // parameter means adding a matching provider field, constructor argument and create argument
    // here.
    return new LoginPresenter(viewProvider.get(), getOrganizationsProvider.get(), authProvider.get(), getCredentialsProvider.get(), checkStateAccountProvider.get(), loadAccountInfoProvider.get(), stopNotifyRegProvider.get(), checkPaidUsersProvider.get(), setFirebaseTokenProvider.get());
  }

  public static LoginPresenter_Factory create(
      Provider<LoginView> viewProvider,
      Provider<GetOrganizations> getOrganizationsProvider,
      Provider<Auth> authProvider,
      Provider<GetCredentials> getCredentialsProvider,
      Provider<CheckStateAccount> checkStateAccountProvider,
      Provider<LoadAccountInfo> loadAccountInfoProvider,
      Provider<StopNotifyReg> stopNotifyRegProvider,
      Provider<CheckPaidUsers> checkPaidUsersProvider,
      Provider<SetFirebaseToken> setFirebaseTokenProvider) {
    return new LoginPresenter_Factory(viewProvider, getOrganizationsProvider, authProvider, getCredentialsProvider, checkStateAccountProvider, loadAccountInfoProvider, stopNotifyRegProvider, checkPaidUsersProvider, setFirebaseTokenProvider);
  }

  /**
   * Performs the same construction as get() but with values already in hand, leaving their scoping
   * and lifetime to the caller.
   */
  public static LoginPresenter newInstance(
      LoginView view,
      GetOrganizations getOrganizations,
      Auth auth,
      GetCredentials getCredentials,
      CheckStateAccount checkStateAccount,
      LoadAccountInfo loadAccountInfo,
      StopNotifyReg stopNotifyReg,
      CheckPaidUsers checkPaidUsers,
      SetFirebaseToken setFirebaseToken) {
    return new LoginPresenter(view, getOrganizations, auth, getCredentials, checkStateAccount, loadAccountInfo, stopNotifyReg, checkPaidUsers, setFirebaseToken);
  }
}
