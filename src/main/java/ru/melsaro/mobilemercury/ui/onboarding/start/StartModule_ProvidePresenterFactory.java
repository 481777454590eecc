/*
 * Builds StartPresenter instances from StartModule.providePresenter, which needs no other
 * dependencies. Nothing is cached, so each get call invokes the module method again, and a null
 * result throws NullPointerException with the fixed message.
 */
package ru.melsaro.mobilemercury.ui.onboarding.start;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartModule_ProvidePresenterFactory
    implements Factory<StartPresenter> {
  private final StartModule module;

  public StartModule_ProvidePresenterFactory(StartModule module) {
    this.module = module;
  }

  @Override
  public StartPresenter get() {
    return providePresenter(module);
  }

  public static StartModule_ProvidePresenterFactory create(StartModule module) {
    return new StartModule_ProvidePresenterFactory(module);
  }

  public static StartPresenter providePresenter(StartModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
