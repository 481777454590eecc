/*
 * Injects a WebPresenter into a WebActivity's presenter field. injectMembers asks the stored
 * provider for a presenter on every call and assigns it directly.
 */
package ru.melsaro.mobilemercury.ui.web;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresenter> presenterProvider;

  public WebActivity_MembersInjector(Provider<WebPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<WebPresenter> presenterProvider) {
    return new WebActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebActivity instance, WebPresenter presenter) {
    // Writes the field unconditionally, replacing any previous presenter, with no null check.
    instance.presenter = presenter;
  }
}
