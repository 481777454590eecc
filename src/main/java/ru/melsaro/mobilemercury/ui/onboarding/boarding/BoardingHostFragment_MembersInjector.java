/*
 * Assigns a BoardingPresenter to a BoardingHostFragment's presenter field. injectMembers draws one
 * presenter from the held Provider per call and passes it to the static injectPresenter, which
 * callers may also invoke with a presenter they obtained themselves.
 */
package ru.melsaro.mobilemercury.ui.onboarding.boarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoardingHostFragment_MembersInjector
    implements MembersInjector<BoardingHostFragment> {
  private final Provider<BoardingPresenter> presenterProvider;

  public BoardingHostFragment_MembersInjector(Provider<BoardingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BoardingHostFragment> create(
      Provider<BoardingPresenter> presenterProvider) {
    return new BoardingHostFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BoardingHostFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BoardingHostFragment instance,
      BoardingPresenter presenter) {
    instance.presenter = presenter;
  }
}
