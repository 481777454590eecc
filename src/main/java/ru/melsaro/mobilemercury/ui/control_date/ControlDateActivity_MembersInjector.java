/*
 * Injects a ControlDatePresenter into a ControlDateActivity for Dagger. injectMembers takes a
 * presenter from the stored provider and passes it to the static injectPresenter, which writes it
 * straight into the activity's presenter field.
 */
package ru.melsaro.mobilemercury.ui.control_date;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ControlDateActivity_MembersInjector implements MembersInjector<ControlDateActivity> {
  private final Provider<ControlDatePresenter> presenterProvider;

  public ControlDateActivity_MembersInjector(Provider<ControlDatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ControlDateActivity> create(
      Provider<ControlDatePresenter> presenterProvider) {
    return new ControlDateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ControlDateActivity instance) {
    // Each injection makes its own get call, so whether activities share a presenter depends on
    // how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ControlDateActivity instance, ControlDatePresenter presenter) {
    instance.presenter = presenter;
  }
}
