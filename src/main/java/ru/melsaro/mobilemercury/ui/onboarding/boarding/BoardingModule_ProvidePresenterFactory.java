/*
 * Builds BoardingPresenter instances from BoardingModule.providePresenter, which takes no
 * dependencies. get keeps no cache and calls the module method again each time, and a null result
 * throws NullPointerException with the fixed message instead of being returned.
 */
package ru.melsaro.mobilemercury.ui.onboarding.boarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BoardingModule_ProvidePresenterFactory
    implements Factory<BoardingPresenter> {
  private final BoardingModule module;

  public BoardingModule_ProvidePresenterFactory(BoardingModule module) {
    this.module = module;
  }

  @Override
  public BoardingPresenter get() {
    return providePresenter(module);
  }

  public static BoardingModule_ProvidePresenterFactory create(BoardingModule module) {
    return new BoardingModule_ProvidePresenterFactory(module);
  }

  public static BoardingPresenter providePresenter(BoardingModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
