/*
 * Sets the presenter field of a SupportActivity. injectMembers takes one SupportPresenter from the
 * provider on each call and passes it to the static injectPresenter, which assigns the field
 * directly. Callers that already hold a presenter can call injectPresenter themselves.
 */
package ru.melsaro.mobilemercury.ui.support;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportActivity_MembersInjector implements MembersInjector<SupportActivity> {
  private final Provider<SupportPresenter> presenterProvider;

  public SupportActivity_MembersInjector(Provider<SupportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SupportActivity> create(
      Provider<SupportPresenter> presenterProvider) {
    return new SupportActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SupportActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SupportActivity instance, SupportPresenter presenter) {
    instance.presenter = presenter;
  }
}
