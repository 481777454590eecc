/*
 * Produces CommitUsers objects by asking the stored provider for a UsersRepository each time get()
 * runs and passing it to the constructor.
 */
package ru.melsaro.mobilemercury.domains.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.users.UsersRepository;

public final class CommitUsers_Factory implements Factory<CommitUsers> {
  /**
   * Not resolved here; read once per get() call.
   */
  private final Provider<UsersRepository> usersRepositoryProvider;

  public CommitUsers_Factory(Provider<UsersRepository> usersRepositoryProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public CommitUsers get() {
    // Every call yields a new CommitUsers.
    return newInstance(usersRepositoryProvider.get());
  }

  public static CommitUsers_Factory create(Provider<UsersRepository> usersRepositoryProvider) {
    return new CommitUsers_Factory(usersRepositoryProvider);
  }

  /**
   * Direct construction path shared with get().
   */
  public static CommitUsers newInstance(UsersRepository usersRepository) {
    return new CommitUsers(usersRepository);
  }
}
