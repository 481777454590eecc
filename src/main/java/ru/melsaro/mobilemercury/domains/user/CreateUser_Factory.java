/*
 * Supplies CreateUser instances through Dagger's Factory interface, putting off the
 * UsersRepository lookup until an instance is requested.
 */
package ru.melsaro.mobilemercury.domains.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.users.UsersRepository;

public final class CreateUser_Factory implements Factory<CreateUser> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  public CreateUser_Factory(Provider<UsersRepository> usersRepositoryProvider) {
    // Only stores the provider; no repository is obtained here.
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public CreateUser get() {
    // A new CreateUser per call, built via newInstance.
    return newInstance(usersRepositoryProvider.get());
  }

  public static CreateUser_Factory create(Provider<UsersRepository> usersRepositoryProvider) {
    return new CreateUser_Factory(usersRepositoryProvider);
  }

  public static CreateUser newInstance(UsersRepository usersRepository) {
    return new CreateUser(usersRepository);
  }
}
