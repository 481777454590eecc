/*
 * Bridges DataSourceModule.providePaymentRepository into Dagger as a Factory. On get it draws a
 * NetworkApi and SharedPreferences from the stored providers, then calls the static helper, which
 * invokes the module method and requires a non-null PaymentRepository.
 */
package ru.melsaro.mobilemercury.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;
import ru.melsaro.mobilemercury.data.payment.PaymentRepository;

public final class DataSourceModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final DataSourceModule module;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public DataSourceModule_ProvidePaymentRepositoryFactory(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public PaymentRepository get() {
    // The providers are consulted again on each call and no result is kept, so repeated gets can
    // produce distinct repositories unless the component scopes this factory.
    return providePaymentRepository(module, apiProvider.get(), prefProvider.get());
  }

  public static DataSourceModule_ProvidePaymentRepositoryFactory create(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new DataSourceModule_ProvidePaymentRepositoryFactory(module, apiProvider, prefProvider);
  }

  public static PaymentRepository providePaymentRepository(DataSourceModule instance,
      NetworkApi api, SharedPreferences pref) {
    // If the module returns null, this fails fast with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.providePaymentRepository(api, pref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
