/*
 * Fills LoginFragment's presenter field: injectMembers asks the provider for one LoginPresenter
 * and injectPresenter writes it straight into the field, so the field must be visible within this
 * package.
 */
package ru.melsaro.mobilemercury.ui.loginHost.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginFragment_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    // Injecting again replaces the earlier presenter.
    instance.presenter = presenter;
  }
}
