/*
 * Injects a ReadingPreferencesPresenter into the preferencesPresenter field of a
 * PreferencesActivity. The constructor and create only keep the provider. injectMembers asks it
 * for a value on every call, so scoping of the provider decides whether activities share one
 * presenter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.settings.mvp.ReadingPreferencesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesActivityMembersInjector
    implements MembersInjector<PreferencesActivity> {
  private final Provider<ReadingPreferencesPresenter> preferencesPresenterProvider;

  public PreferencesActivityMembersInjector(Provider<ReadingPreferencesPresenter> preferencesPresenterProvider) {
    this.preferencesPresenterProvider = preferencesPresenterProvider;
  }

  public static MembersInjector<PreferencesActivity> create(Provider<ReadingPreferencesPresenter> preferencesPresenterProvider) {
    return new PreferencesActivityMembersInjector(preferencesPresenterProvider);
  }

  /**
   * Writes the field without checks, so a null presenter is stored as is. The field must not be
   * private for this assignment to compile.
   */
  public static void injectPreferencesPresenter(PreferencesActivity instance,
      ReadingPreferencesPresenter preferencesPresenter) {
    instance.preferencesPresenter = preferencesPresenter;
  }

  @Override
  public void injectMembers(PreferencesActivity instance) {
    injectPreferencesPresenter(instance, preferencesPresenterProvider.get());
  }
}
