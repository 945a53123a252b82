/*
 * Sets the presenter field of an InternationalStoresActivity to a CydenexPresenter taken from the
 * provider given to create or to the constructor. injectMembers fetches from that provider on
 * every call and passes the result to the static injectPresenter. That method is public, so it can
 * also assign a presenter without a provider.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.settings.mvp.CydenexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternationalStoresActivityMembersInjector
    implements MembersInjector<InternationalStoresActivity> {
  private final Provider<CydenexPresenter> presenterProvider;

  public InternationalStoresActivityMembersInjector(Provider<CydenexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InternationalStoresActivity> create(Provider<CydenexPresenter> presenterProvider) {
    return new InternationalStoresActivityMembersInjector(presenterProvider);
  }

  public static void injectPresenter(InternationalStoresActivity instance,
      CydenexPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(InternationalStoresActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
