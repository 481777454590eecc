/*
 * Dagger Factory that builds a Notification through PushNotificationModule.provideNotification,
 * reading the Context from its provider on every get(). No Notification type is imported, so the
 * name refers to the class of that name in this same package. A null from the module becomes a
 * NullPointerException rather than reaching the injected field.
 */
package ru.melsaro.mobilemercury.services.push_notification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushNotificationModule_ProvideNotificationFactory
    implements Factory<Notification> {
  private final PushNotificationModule module;

  private final Provider<Context> contextProvider;

  public PushNotificationModule_ProvideNotificationFactory(PushNotificationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Notification get() {
    return provideNotification(module, contextProvider.get());
  }

  public static PushNotificationModule_ProvideNotificationFactory create(
      PushNotificationModule module, Provider<Context> contextProvider) {
    return new PushNotificationModule_ProvideNotificationFactory(module, contextProvider);
  }

  public static Notification provideNotification(PushNotificationModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideNotification(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
