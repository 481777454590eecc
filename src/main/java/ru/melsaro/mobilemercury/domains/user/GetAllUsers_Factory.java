/*
 * Builds GetAllUsers instances for Dagger, reading a UsersRepository from the stored provider on
 * every get() call.
 */
package ru.melsaro.mobilemercury.domains.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.users.UsersRepository;

public final class GetAllUsers_Factory implements Factory<GetAllUsers> {
  /**
   * Resolved per call, not once at construction.
   */
  private final Provider<UsersRepository> usersRepositoryProvider;

  public GetAllUsers_Factory(Provider<UsersRepository> usersRepositoryProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public GetAllUsers get() {
    // Returns a distinct GetAllUsers each time.
    return newInstance(usersRepositoryProvider.get());
  }

  public static GetAllUsers_Factory create(Provider<UsersRepository> usersRepositoryProvider) {
    // Static counterpart of the constructor.
    return new GetAllUsers_Factory(usersRepositoryProvider);
  }

  public static GetAllUsers newInstance(UsersRepository usersRepository) {
    return new GetAllUsers(usersRepository);
  }
}
