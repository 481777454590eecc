/*
 * Fills PushNotificationService's two injected fields. injectMembers draws one SetFirebaseToken
 * and then one Notification from their providers, in that order, and assigns them directly. Those
 * fields must therefore be accessible from this package. The static inject methods let a component
 * set either field alone from a value it already holds. Each injectMembers call asks the providers
 * again, so injecting twice may replace both fields with new objects unless the providers are
 * scoped.
 */
package ru.melsaro.mobilemercury.services.push_notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.domains.application.SetFirebaseToken;

public final class PushNotificationService_MembersInjector
    implements MembersInjector<PushNotificationService> {
  private final Provider<SetFirebaseToken> setFirebaseTokenProvider;

  private final Provider<Notification> notificationProvider;

  public PushNotificationService_MembersInjector(
      Provider<SetFirebaseToken> setFirebaseTokenProvider,
      Provider<Notification> notificationProvider) {
    this.setFirebaseTokenProvider = setFirebaseTokenProvider;
    this.notificationProvider = notificationProvider;
  }

  public static MembersInjector<PushNotificationService> create(
      Provider<SetFirebaseToken> setFirebaseTokenProvider,
      Provider<Notification> notificationProvider) {
    return new PushNotificationService_MembersInjector(setFirebaseTokenProvider, notificationProvider);
  }

  @Override
  public void injectMembers(PushNotificationService instance) {
    injectSetFirebaseToken(instance, setFirebaseTokenProvider.get());
    injectNotification(instance, notificationProvider.get());
  }

  public static void injectSetFirebaseToken(PushNotificationService instance,
      SetFirebaseToken setFirebaseToken) {
    instance.setFirebaseToken = setFirebaseToken;
  }

  public static void injectNotification(PushNotificationService instance,
      Notification notification) {
    instance.notification = notification;
  }
}
