/*
 * Sets the AccountRepository and NotificationWithoutReg fields of a BroadcastReceiverNotification.
 * injectMembers draws the repository first and the notification second from their providers, then
 * assigns both directly, so the receiver's fields must be reachable from this package. The two
 * static methods each set one field for callers that already hold the value. Anything the receiver
 * does with these fields depends on injection having run first, and each injectMembers call asks
 * both providers again.
 */
package ru.melsaro.mobilemercury.services.push_notification_without_registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;

public final class BroadcastReceiverNotification_MembersInjector
    implements MembersInjector<BroadcastReceiverNotification> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<NotificationWithoutReg> notificationProvider;

  public BroadcastReceiverNotification_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<NotificationWithoutReg> notificationProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.notificationProvider = notificationProvider;
  }

  public static MembersInjector<BroadcastReceiverNotification> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<NotificationWithoutReg> notificationProvider) {
    return new BroadcastReceiverNotification_MembersInjector(accountRepositoryProvider, notificationProvider);
  }

  @Override
  public void injectMembers(BroadcastReceiverNotification instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectNotification(instance, notificationProvider.get());
  }

  public static void injectAccountRepository(BroadcastReceiverNotification instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectNotification(BroadcastReceiverNotification instance,
      NotificationWithoutReg notification) {
    instance.notification = notification;
  }
}
