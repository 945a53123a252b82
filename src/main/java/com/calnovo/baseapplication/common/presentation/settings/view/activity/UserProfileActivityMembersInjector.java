/*
 * Fills the userProfilePresenter field of a UserProfileActivity with an AccountPresenter. The
 * provider is stored at construction. Each injectMembers call reads one presenter from it and
 * writes it through the static setter. Injecting twice replaces the earlier presenter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.settings.mvp.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivityMembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<AccountPresenter> userProfilePresenterProvider;

  public UserProfileActivityMembersInjector(Provider<AccountPresenter> userProfilePresenterProvider) {
    this.userProfilePresenterProvider = userProfilePresenterProvider;
  }

  public static MembersInjector<UserProfileActivity> create(Provider<AccountPresenter> userProfilePresenterProvider) {
    return new UserProfileActivityMembersInjector(userProfilePresenterProvider);
  }

  /**
   * Direct assignment requires userProfilePresenter to be non-private and in this package. A null
   * argument is stored as given.
   */
  public static void injectUserProfilePresenter(UserProfileActivity instance,
      AccountPresenter userProfilePresenter) {
    instance.userProfilePresenter = userProfilePresenter;
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    injectUserProfilePresenter(instance, userProfilePresenterProvider.get());
  }
}
