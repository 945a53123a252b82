/*
 * Gives a ThirdPartyLibrariesActivity its ThirdPartyLicensesPresenter in the field
 * thirdPartyLicensePresenter. The provider is stored at construction. It is read once per
 * injectMembers call, and the result is handed to the static setter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.settings.mvp.ThirdPartyLicensesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdPartyLibrariesActivityMembersInjector
    implements MembersInjector<ThirdPartyLibrariesActivity> {
  /**
   * Holding the provider defers the presenter lookup until injection time. This lets the same
   * injector serve several activity instances.
   */
  private final Provider<ThirdPartyLicensesPresenter> thirdPartyLicensePresenterProvider;

  public ThirdPartyLibrariesActivityMembersInjector(Provider<ThirdPartyLicensesPresenter> thirdPartyLicensePresenterProvider) {
    this.thirdPartyLicensePresenterProvider = thirdPartyLicensePresenterProvider;
  }

  public static MembersInjector<ThirdPartyLibrariesActivity> create(Provider<ThirdPartyLicensesPresenter> thirdPartyLicensePresenterProvider) {
    return new ThirdPartyLibrariesActivityMembersInjector(thirdPartyLicensePresenterProvider);
  }

  /**
   * Assigns the field directly, so it must be non-private and in this package. A null value is
   * stored without complaint.
   */
  public static void injectThirdPartyLicensePresenter(ThirdPartyLibrariesActivity instance,
      ThirdPartyLicensesPresenter thirdPartyLicensePresenter) {
    instance.thirdPartyLicensePresenter = thirdPartyLicensePresenter;
  }

  @Override
  public void injectMembers(ThirdPartyLibrariesActivity instance) {
    injectThirdPartyLicensePresenter(instance, thirdPartyLicensePresenterProvider.get());
  }
}
