/*
 * Produces UpdateUser instances for Dagger by resolving a UsersRepository provider inside get()
 * and passing the result to the constructor.
 */
package ru.melsaro.mobilemercury.domains.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.users.UsersRepository;

public final class UpdateUser_Factory implements Factory<UpdateUser> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  public UpdateUser_Factory(Provider<UsersRepository> usersRepositoryProvider) {
    // Stores the provider only; any exception from it is thrown later, from get().
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public UpdateUser get() {
    // Each call builds a new UpdateUser.
    return newInstance(usersRepositoryProvider.get());
  }

  public static UpdateUser_Factory create(Provider<UsersRepository> usersRepositoryProvider) {
    return new UpdateUser_Factory(usersRepositoryProvider);
  }

  public static UpdateUser newInstance(UsersRepository usersRepository) {
    return new UpdateUser(usersRepository);
  }
}
