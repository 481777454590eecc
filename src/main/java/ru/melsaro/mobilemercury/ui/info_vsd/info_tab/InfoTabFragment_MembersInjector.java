/*
 * Fills an InfoTabFragment's presenter field: injectMembers obtains an InfoPresenter from the
 * provider and delegates to injectPresenter, which assigns it.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.info_tab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoTabFragment_MembersInjector implements MembersInjector<InfoTabFragment> {
  private final Provider<InfoPresenter> presenterProvider;

  public InfoTabFragment_MembersInjector(Provider<InfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InfoTabFragment> create(
      Provider<InfoPresenter> presenterProvider) {
    return new InfoTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InfoTabFragment instance) {
    // Every injected fragment causes a separate get call on the provider, so the result depends on
    // that provider's scoping.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InfoTabFragment instance, InfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
