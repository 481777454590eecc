/*
 * Sets the presenter field of a StockFragment from a StockPresenter provider. injectMembers asks
 * the provider for one presenter per call and hands it to the static injectPresenter, which writes
 * the field directly, so that field must not be private.
 */
package ru.melsaro.mobilemercury.ui.stock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockFragment_MembersInjector implements MembersInjector<StockFragment> {
  private final Provider<StockPresenter> presenterProvider;

  public StockFragment_MembersInjector(Provider<StockPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StockFragment> create(
      Provider<StockPresenter> presenterProvider) {
    return new StockFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StockFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StockFragment instance, StockPresenter presenter) {
    instance.presenter = presenter;
  }
}
