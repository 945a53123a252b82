/*
 * Dagger members injector for HomeRefreshService: it keeps one provider per injected field, and
 * injectMembers fetches a ConnectivityReceiver and an ArchiveSyncer and assigns them to the
 * service's networkChangeReceiver and archiveInteractor fields.
 */
package com.calnovo.baseapplication.common.presentation.home.service;

import app.domain.interactor.ArchiveSyncer;
import app.network.ConnectivityReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRefreshServiceMembersInjector implements MembersInjector<HomeRefreshService> {
  private final Provider<ConnectivityReceiver> networkChangeReceiverProvider;

  private final Provider<ArchiveSyncer> archiveInteractorProvider;

  public HomeRefreshServiceMembersInjector(Provider<ConnectivityReceiver> networkChangeReceiverProvider, Provider<ArchiveSyncer> archiveInteractorProvider) {
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
    this.archiveInteractorProvider = archiveInteractorProvider;
  }

  /**
   * Returns the same object the constructor builds, typed as a MembersInjector.
   */
  public static MembersInjector<HomeRefreshService> create(Provider<ConnectivityReceiver> networkChangeReceiverProvider, Provider<ArchiveSyncer> archiveInteractorProvider) {
    return new HomeRefreshServiceMembersInjector(networkChangeReceiverProvider, archiveInteractorProvider);
  }

  @Override
  public void injectMembers(HomeRefreshService instance) {
    // Each provider's get is called once per injectMembers call, the receiver first.
    injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
    injectArchiveInteractor(instance, archiveInteractorProvider.get());
  }

  /**
   * The static setters let a caller assign either field on its own without going through the
   * providers.
   */
  public static void injectNetworkChangeReceiver(HomeRefreshService instance, ConnectivityReceiver networkChangeReceiver) {
    instance.networkChangeReceiver = networkChangeReceiver;
  }

  public static void injectArchiveInteractor(HomeRefreshService instance, ArchiveSyncer archiveInteractor) {
    instance.archiveInteractor = archiveInteractor;
  }
}
