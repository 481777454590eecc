/*
 * Builds a WebPresenter by calling WebModule.providePresenter with no arguments, so the factory
 * needs only the module instance. Each get calls the module again. A null return is turned into a
 * NullPointerException carrying the message below.
 */
package ru.melsaro.mobilemercury.ui.web;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebModule_ProvidePresenterFactory implements Factory<WebPresenter> {
  private final WebModule module;

  public WebModule_ProvidePresenterFactory(WebModule module) {
    this.module = module;
  }

  @Override
  public WebPresenter get() {
    return providePresenter(module);
  }

  public static WebModule_ProvidePresenterFactory create(WebModule module) {
    return new WebModule_ProvidePresenterFactory(module);
  }

  public static WebPresenter providePresenter(WebModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
