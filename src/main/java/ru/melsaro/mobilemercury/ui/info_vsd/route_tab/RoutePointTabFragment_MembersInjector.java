/*
 * Fills RoutePointTabFragment's presenter field: injectMembers takes one RoutePointPresenter from
 * the provider and injectPresenter assigns it directly, which needs the field to be reachable from
 * this package.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.route_tab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutePointTabFragment_MembersInjector implements MembersInjector<RoutePointTabFragment> {
  private final Provider<RoutePointPresenter> presenterProvider;

  public RoutePointTabFragment_MembersInjector(Provider<RoutePointPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RoutePointTabFragment> create(Provider<RoutePointPresenter> presenterProvider) {
    return new RoutePointTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RoutePointTabFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RoutePointTabFragment instance, RoutePointPresenter presenter) {
    // A second injection overwrites any presenter already set.
    instance.presenter = presenter;
  }
}
