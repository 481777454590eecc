/*
 * Fills the presenter field of an ArchiveActivity from a Dagger Provider: create wraps the
 * provider, and injectMembers asks it for a presenter and passes it to injectPresenter, which
 * writes the field directly.
 */
package ru.melsaro.mobilemercury.ui.archive;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchiveActivity_MembersInjector implements MembersInjector<ArchiveActivity> {
  private final Provider<ArchivePresenter> presenterProvider;

  public ArchiveActivity_MembersInjector(Provider<ArchivePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArchiveActivity> create(
      Provider<ArchivePresenter> presenterProvider) {
    return new ArchiveActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ArchiveActivity instance) {
    // The presenter is fetched from the provider on every injection, not cached here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ArchiveActivity instance, ArchivePresenter presenter) {
    instance.presenter = presenter;
  }
}
