/*
 * Fills the presenter field of a ConnectActivity from a Dagger Provider: create wraps the
 * provider, and injectMembers gets a presenter from it and hands it to injectPresenter, which
 * writes the field directly.
 */
package ru.melsaro.mobilemercury.ui.connect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectActivity_MembersInjector implements MembersInjector<ConnectActivity> {
  private final Provider<ConnectPresenter> presenterProvider;

  public ConnectActivity_MembersInjector(Provider<ConnectPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConnectActivity> create(
      Provider<ConnectPresenter> presenterProvider) {
    return new ConnectActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConnectActivity instance) {
    // Each injection asks the provider again; no presenter is held here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ConnectActivity instance, ConnectPresenter presenter) {
    instance.presenter = presenter;
  }
}
