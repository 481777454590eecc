/*
 * Wraps PushNotificationModule.provideFirebaseUseCase as a Dagger Factory for SetFirebaseToken.
 * Each get() asks the repository provider for an ApplicationRepository and hands it to the module.
 * Whether the repository or the use case is shared therefore depends on how the owning component
 * scopes those providers. create keeps the module and provider for later get() calls, while the
 * static provideFirebaseUseCase builds once from values already in hand. A null from the module
 * becomes a NullPointerException.
 */
package ru.melsaro.mobilemercury.services.push_notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.application.ApplicationRepository;
import ru.melsaro.mobilemercury.domains.application.SetFirebaseToken;

public final class PushNotificationModule_ProvideFirebaseUseCaseFactory
    implements Factory<SetFirebaseToken> {
  private final PushNotificationModule module;

  private final Provider<ApplicationRepository> applicationRepositoryProvider;

  public PushNotificationModule_ProvideFirebaseUseCaseFactory(PushNotificationModule module,
      Provider<ApplicationRepository> applicationRepositoryProvider) {
    this.module = module;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
  }

  @Override
  public SetFirebaseToken get() {
    return provideFirebaseUseCase(module, applicationRepositoryProvider.get());
  }

  public static PushNotificationModule_ProvideFirebaseUseCaseFactory create(
      PushNotificationModule module,
      Provider<ApplicationRepository> applicationRepositoryProvider) {
    return new PushNotificationModule_ProvideFirebaseUseCaseFactory(module, applicationRepositoryProvider);
  }

  public static SetFirebaseToken provideFirebaseUseCase(PushNotificationModule instance,
      ApplicationRepository applicationRepository) {
    return Preconditions.checkNotNull(instance.provideFirebaseUseCase(applicationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
