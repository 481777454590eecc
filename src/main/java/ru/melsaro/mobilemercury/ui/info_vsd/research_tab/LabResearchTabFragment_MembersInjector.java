/*
 * Injects a LabResearchPresenter into a LabResearchTabFragment. injectMembers takes a presenter
 * from the stored provider and passes it to injectPresenter, which assigns the fragment's
 * presenter field.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.research_tab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LabResearchTabFragment_MembersInjector
    implements MembersInjector<LabResearchTabFragment> {
  private final Provider<LabResearchPresenter> presenterProvider;

  public LabResearchTabFragment_MembersInjector(
      Provider<LabResearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LabResearchTabFragment> create(
      Provider<LabResearchPresenter> presenterProvider) {
    return new LabResearchTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LabResearchTabFragment instance) {
    // The provider is queried once per injected fragment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      LabResearchTabFragment instance, LabResearchPresenter presenter) {
    // No check happens here; the value is stored exactly as received.
    instance.presenter = presenter;
  }
}
