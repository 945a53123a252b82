/*
 * Fills the presenter field of a NotificationPreferencesActivity, whose type is
 * EmailPreferencesPresenter. The provider is stored once. Each injectMembers call reads one value
 * from it and writes that value through injectPresenter, so injecting the same activity twice
 * replaces the earlier presenter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.settings.mvp.EmailPreferencesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPreferencesActivityMembersInjector
    implements MembersInjector<NotificationPreferencesActivity> {
  private final Provider<EmailPreferencesPresenter> presenterProvider;

  public NotificationPreferencesActivityMembersInjector(Provider<EmailPreferencesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationPreferencesActivity> create(Provider<EmailPreferencesPresenter> presenterProvider) {
    return new NotificationPreferencesActivityMembersInjector(presenterProvider);
  }

  /**
   * Assigns the field as given, so the field must be reachable from this package and a null value
   * is kept.
   */
  public static void injectPresenter(NotificationPreferencesActivity instance,
      EmailPreferencesPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(NotificationPreferencesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
