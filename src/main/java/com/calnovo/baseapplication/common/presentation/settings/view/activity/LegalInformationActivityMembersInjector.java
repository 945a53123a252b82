/*
 * Supplies a LegalInformationActivity with its LegalInformationPresenter. create and the
 * constructor only store the provider. The presenter is looked up only when injectMembers runs,
 * and it is then written into the activity's legalInformationPresenter field.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.settings.mvp.LegalInformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalInformationActivityMembersInjector
    implements MembersInjector<LegalInformationActivity> {
  /**
   * Holds a provider rather than a presenter, so each injection gets whatever the provider returns
   * at that moment.
   */
  private final Provider<LegalInformationPresenter> legalInformationPresenterProvider;

  public LegalInformationActivityMembersInjector(Provider<LegalInformationPresenter> legalInformationPresenterProvider) {
    this.legalInformationPresenterProvider = legalInformationPresenterProvider;
  }

  public static MembersInjector<LegalInformationActivity> create(Provider<LegalInformationPresenter> legalInformationPresenterProvider) {
    return new LegalInformationActivityMembersInjector(legalInformationPresenterProvider);
  }

  /**
   * Direct field assignment requires legalInformationPresenter to be non-private and in this
   * package.
   */
  public static void injectLegalInformationPresenter(LegalInformationActivity instance,
      LegalInformationPresenter legalInformationPresenter) {
    instance.legalInformationPresenter = legalInformationPresenter;
  }

  @Override
  public void injectMembers(LegalInformationActivity instance) {
    injectLegalInformationPresenter(instance, legalInformationPresenterProvider.get());
  }
}
