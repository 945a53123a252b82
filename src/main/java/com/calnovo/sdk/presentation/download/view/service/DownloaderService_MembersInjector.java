/*
 * Fills the two injected fields of a DownloaderService, the presenter and the network change
 * receiver, by taking one instance from each Provider whenever injectMembers runs. The static
 * inject methods write those package-visible fields directly, so they can also be called with
 * instances obtained some other way. create does nothing beyond calling the constructor.
 */
package com.calnovo.sdk.presentation.download.view.service;

import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloaderService_MembersInjector implements MembersInjector<DownloaderService> {
  private final Provider<DownloaderServiceContract.UserActionsListener> presenterProvider;

  private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

  public DownloaderService_MembersInjector(Provider<DownloaderServiceContract.UserActionsListener> presenterProvider,
                                           Provider<NetworkChangeReceiver> networkChangeReceiverProvider) {
    this.presenterProvider = presenterProvider;
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
  }

  public static MembersInjector<DownloaderService> create(Provider<DownloaderServiceContract.UserActionsListener> presenterProvider,
                                                          Provider<NetworkChangeReceiver> networkChangeReceiverProvider) {
    return new DownloaderService_MembersInjector(presenterProvider, networkChangeReceiverProvider);
  }

  @Override
  public void injectMembers(DownloaderService instance) {
    // The presenter is set before the receiver. Whether each get returns a new or a shared
    // instance depends on how that provider is bound.
    injectPresenter(instance, presenterProvider.get());
    injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
  }

  public static void injectPresenter(DownloaderService instance, DownloaderServiceContract.UserActionsListener presenter) {
    instance.presenter = presenter;
  }

  public static void injectNetworkChangeReceiver(DownloaderService instance, NetworkChangeReceiver networkChangeReceiver) {
    instance.networkChangeReceiver = networkChangeReceiver;
  }
}
