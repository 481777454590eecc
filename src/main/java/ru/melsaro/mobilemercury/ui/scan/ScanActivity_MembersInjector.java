/*
 * Writes ScanActivity's package-visible presenter field. injectMembers fetches a presenter from
 * the provider on each call and passes it to the static injectPresenter, which can also be called
 * directly with a presenter already in hand.
 */
package ru.melsaro.mobilemercury.ui.scan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<ScanPresenter> presenterProvider;

  public ScanActivity_MembersInjector(Provider<ScanPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScanActivity> create(Provider<ScanPresenter> presenterProvider) {
    return new ScanActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ScanActivity instance, ScanPresenter presenter) {
    instance.presenter = presenter;
  }
}
