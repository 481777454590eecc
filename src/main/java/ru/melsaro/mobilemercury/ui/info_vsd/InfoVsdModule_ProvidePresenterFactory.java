/*
 * Supplies an InfoVsdPresenter by calling the module's no-argument providePresenter each time get
 * runs. No other dependencies are involved, and a null return from the module becomes a
 * NullPointerException.
 */
package ru.melsaro.mobilemercury.ui.info_vsd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoVsdModule_ProvidePresenterFactory implements Factory<InfoVsdPresenter> {
  private final InfoVsdModule module;

  public InfoVsdModule_ProvidePresenterFactory(InfoVsdModule module) {
    this.module = module;
  }

  @Override
  public InfoVsdPresenter get() {
    return providePresenter(module);
  }

  public static InfoVsdModule_ProvidePresenterFactory create(InfoVsdModule module) {
    return new InfoVsdModule_ProvidePresenterFactory(module);
  }

  /** Proxies {@link InfoVsdModule#providePresenter()}. */
  public static InfoVsdPresenter providePresenter(InfoVsdModule instance) {
    // The message is carried by the exception thrown when the module returns null.
    return Preconditions.checkNotNull(
        instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
