/*
 * Creates DeleteUser objects on demand from the UsersRepository the stored provider returns at
 * that moment.
 */
package ru.melsaro.mobilemercury.domains.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.users.UsersRepository;

public final class DeleteUser_Factory implements Factory<DeleteUser> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  public DeleteUser_Factory(Provider<UsersRepository> usersRepositoryProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public DeleteUser get() {
    // Constructs a new DeleteUser each time; nothing is reused between calls.
    return newInstance(usersRepositoryProvider.get());
  }

  public static DeleteUser_Factory create(Provider<UsersRepository> usersRepositoryProvider) {
    return new DeleteUser_Factory(usersRepositoryProvider);
  }

  /**
   * Callers who already hold a repository can build directly here.
   */
  public static DeleteUser newInstance(UsersRepository usersRepository) {
    return new DeleteUser(usersRepository);
  }
}
