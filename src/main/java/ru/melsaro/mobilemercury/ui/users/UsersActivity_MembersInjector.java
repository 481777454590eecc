/*
 * Sets a UsersActivity's presenter field from a Provider of UsersPresenter. Each injectMembers
 * call takes a fresh value from the provider and writes it into the field.
 */
package ru.melsaro.mobilemercury.ui.users;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsersActivity_MembersInjector implements MembersInjector<UsersActivity> {
  private final Provider<UsersPresenter> presenterProvider;

  public UsersActivity_MembersInjector(Provider<UsersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UsersActivity> create(Provider<UsersPresenter> presenterProvider) {
    return new UsersActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UsersActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UsersActivity instance, UsersPresenter presenter) {
    // A plain field write replaces any earlier presenter and does not reject null.
    instance.presenter = presenter;
  }
}
