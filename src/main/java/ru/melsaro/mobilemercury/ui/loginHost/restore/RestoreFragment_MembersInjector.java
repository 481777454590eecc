/*
 * Assigns a RestorePresenter to a RestoreFragment's presenter field: injectMembers asks the held
 * Provider for one on every call and passes it to the static injectPresenter, which can also be
 * called directly with a presenter already in hand.
 */
package ru.melsaro.mobilemercury.ui.loginHost.restore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestoreFragment_MembersInjector
    implements MembersInjector<RestoreFragment> {
  private final Provider<RestorePresenter> presenterProvider;

  public RestoreFragment_MembersInjector(Provider<RestorePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RestoreFragment> create(
      Provider<RestorePresenter> presenterProvider) {
    return new RestoreFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RestoreFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RestoreFragment instance,
      RestorePresenter presenter) {
    // A plain field write from another class, so presenter cannot be private in RestoreFragment.
    instance.presenter = presenter;
  }
}
