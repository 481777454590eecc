/*
 * Sets an InboxFragment's presenter field from an InboxPresenter provider. injectMembers fetches
 * the presenter, and the static injectPresenter performs the plain assignment, so it also works
 * with a presenter obtained elsewhere.
 */
package ru.melsaro.mobilemercury.ui.inbox;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  private final Provider<InboxPresenter> presenterProvider;

  public InboxFragment_MembersInjector(Provider<InboxPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InboxFragment> create(Provider<InboxPresenter> presenterProvider) {
    return new InboxFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InboxFragment instance) {
    // Each injected fragment triggers its own request to the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InboxFragment instance, InboxPresenter presenter) {
    instance.presenter = presenter;
  }
}
