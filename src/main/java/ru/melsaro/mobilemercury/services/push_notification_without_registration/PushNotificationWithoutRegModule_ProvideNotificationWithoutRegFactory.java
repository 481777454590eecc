/*
 * Dagger Factory over PushNotificationWithoutRegModule.provideNotificationWithoutReg. Each get()
 * reads a Context and calls the module, which looks up the NotificationManager and constructs a
 * new NotificationWithoutReg. Keeping one instance per component is done by the component that
 * wraps this factory, not here. The static helper serves callers that already hold the module and
 * a Context and turns a null result into a NullPointerException.
 */
package ru.melsaro.mobilemercury.services.push_notification_without_registration;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushNotificationWithoutRegModule_ProvideNotificationWithoutRegFactory
    implements Factory<NotificationWithoutReg> {
  private final PushNotificationWithoutRegModule module;

  private final Provider<Context> contextProvider;

  public PushNotificationWithoutRegModule_ProvideNotificationWithoutRegFactory(
      PushNotificationWithoutRegModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationWithoutReg get() {
    return provideNotificationWithoutReg(module, contextProvider.get());
  }

  public static PushNotificationWithoutRegModule_ProvideNotificationWithoutRegFactory create(
      PushNotificationWithoutRegModule module, Provider<Context> contextProvider) {
    return new PushNotificationWithoutRegModule_ProvideNotificationWithoutRegFactory(module, contextProvider);
  }

  public static NotificationWithoutReg provideNotificationWithoutReg(
      PushNotificationWithoutRegModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideNotificationWithoutReg(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
