/*
 * Assigns a StartPresenter to a StartFragment's presenter field. Every injectMembers call takes
 * one presenter from the held Provider and forwards it to the static injectPresenter, which can
 * also be used directly with a presenter the caller already holds.
 */
package ru.melsaro.mobilemercury.ui.onboarding.start;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartFragment_MembersInjector implements MembersInjector<StartFragment> {
  private final Provider<StartPresenter> presenterProvider;

  public StartFragment_MembersInjector(Provider<StartPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartFragment> create(
      Provider<StartPresenter> presenterProvider) {
    return new StartFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StartFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StartFragment instance, StartPresenter presenter) {
    instance.presenter = presenter;
  }
}
