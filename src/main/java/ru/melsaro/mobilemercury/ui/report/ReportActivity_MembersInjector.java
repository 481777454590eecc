/*
 * Assigns a ReportPresenter to a ReportActivity's presenter field. injectMembers obtains one
 * presenter from the held Provider on each call and passes it to the static injectPresenter, which
 * also serves callers that already hold a presenter and want to set it directly.
 */
package ru.melsaro.mobilemercury.ui.report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportActivity_MembersInjector
    implements MembersInjector<ReportActivity> {
  private final Provider<ReportPresenter> presenterProvider;

  public ReportActivity_MembersInjector(Provider<ReportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportActivity> create(
      Provider<ReportPresenter> presenterProvider) {
    return new ReportActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ReportActivity instance, ReportPresenter presenter) {
    instance.presenter = presenter;
  }
}
