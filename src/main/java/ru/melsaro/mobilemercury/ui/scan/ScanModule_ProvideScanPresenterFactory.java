/*
 * Wraps ScanModule.provideScanPresenter as a Dagger Factory. get() and the static
 * provideScanPresenter both call the module and reject a null presenter.
 * Preconditions.checkNotNull throws a NullPointerException carrying the given message.
 */
package ru.melsaro.mobilemercury.ui.scan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanModule_ProvideScanPresenterFactory implements Factory<ScanPresenter> {
  private final ScanModule module;

  public ScanModule_ProvideScanPresenterFactory(ScanModule module) {
    this.module = module;
  }

  @Override
  public ScanPresenter get() {
    return provideScanPresenter(module);
  }

  public static ScanModule_ProvideScanPresenterFactory create(ScanModule module) {
    return new ScanModule_ProvideScanPresenterFactory(module);
  }

  public static ScanPresenter provideScanPresenter(ScanModule instance) {
    return Preconditions.checkNotNull(instance.provideScanPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
