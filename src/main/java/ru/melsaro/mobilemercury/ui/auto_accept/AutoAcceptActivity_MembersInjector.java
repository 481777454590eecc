/*
 * Fills the presenter field of an AutoAcceptActivity from a Dagger Provider: create wraps the
 * provider, and injectMembers gets a presenter from it and passes it to injectPresenter, which
 * assigns the field directly.
 */
package ru.melsaro.mobilemercury.ui.auto_accept;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoAcceptActivity_MembersInjector implements MembersInjector<AutoAcceptActivity> {
  private final Provider<AutoAcceptPresenter> presenterProvider;

  public AutoAcceptActivity_MembersInjector(Provider<AutoAcceptPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutoAcceptActivity> create(
      Provider<AutoAcceptPresenter> presenterProvider) {
    return new AutoAcceptActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AutoAcceptActivity instance) {
    // A fresh call to the provider happens on each injection; this class keeps no presenter of its
    // own.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AutoAcceptActivity instance, AutoAcceptPresenter presenter) {
    instance.presenter = presenter;
  }
}
