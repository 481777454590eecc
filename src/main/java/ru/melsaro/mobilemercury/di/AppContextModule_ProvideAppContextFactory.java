/*
 * Adapts AppContextModule's provider method to Dagger's Factory interface. get delegates to the
 * static helper, which calls the module and rejects a null result.
 */
package ru.melsaro.mobilemercury.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextModule_ProvideAppContextFactory implements Factory<Context> {
  private final AppContextModule module;

  public AppContextModule_ProvideAppContextFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static AppContextModule_ProvideAppContextFactory create(AppContextModule module) {
    return new AppContextModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(AppContextModule instance) {
    // A null from the module throws NullPointerException with this message, so null never reaches
    // the graph.
    return Preconditions.checkNotNull(instance.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
