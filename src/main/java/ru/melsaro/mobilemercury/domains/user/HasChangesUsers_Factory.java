/*
 * Supplies HasChangesUsers objects, getting a UsersRepository from the stored provider at request
 * time and leaving construction to newInstance.
 */
package ru.melsaro.mobilemercury.domains.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.users.UsersRepository;

public final class HasChangesUsers_Factory implements Factory<HasChangesUsers> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  public HasChangesUsers_Factory(Provider<UsersRepository> usersRepositoryProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public HasChangesUsers get() {
    // One provider lookup per call; whether calls see the same repository depends on the provider.
    return newInstance(usersRepositoryProvider.get());
  }

  public static HasChangesUsers_Factory create(Provider<UsersRepository> usersRepositoryProvider) {
    return new HasChangesUsers_Factory(usersRepositoryProvider);
  }

  public static HasChangesUsers newInstance(UsersRepository usersRepository) {
    // Usable directly, bypassing the provider.
    return new HasChangesUsers(usersRepository);
  }
}
