/*
 * Injects an InfoVsdPresenter into an InfoVsdActivity. injectMembers fetches a presenter from the
 * stored provider and hands it to injectPresenter, which writes it into the activity's presenter
 * field.
 */
package ru.melsaro.mobilemercury.ui.info_vsd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoVsdActivity_MembersInjector implements MembersInjector<InfoVsdActivity> {
  private final Provider<InfoVsdPresenter> presenterProvider;

  public InfoVsdActivity_MembersInjector(Provider<InfoVsdPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InfoVsdActivity> create(
      Provider<InfoVsdPresenter> presenterProvider) {
    return new InfoVsdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InfoVsdActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      InfoVsdActivity instance, InfoVsdPresenter presenter) {
    // Assigned directly from this class, so the field must stay visible within the package.
    instance.presenter = presenter;
  }
}
