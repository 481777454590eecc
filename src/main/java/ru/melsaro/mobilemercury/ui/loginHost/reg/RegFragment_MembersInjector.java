/*
 * Injects a RegPresenter into RegFragment: injectMembers takes one presenter from the provider and
 * injectPresenter assigns it to the fragment's package-visible presenter field.
 */
package ru.melsaro.mobilemercury.ui.loginHost.reg;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegFragment_MembersInjector implements MembersInjector<RegFragment> {
  private final Provider<RegPresenter> presenterProvider;

  public RegFragment_MembersInjector(Provider<RegPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegFragment> create(Provider<RegPresenter> presenterProvider) {
    return new RegFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegFragment instance) {
    // Every injection makes a new provider call, so re-injecting the same fragment can replace its
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RegFragment instance, RegPresenter presenter) {
    instance.presenter = presenter;
  }
}
