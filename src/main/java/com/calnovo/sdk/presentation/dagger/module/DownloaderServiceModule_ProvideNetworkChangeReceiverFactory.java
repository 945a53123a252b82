/*
 * Builds a NetworkChangeReceiver for Dagger from the DownloaderServiceModule and three providers:
 * the download service interactor, the bookmark interactor and the coroutine dispatchers. The
 * constructor and create only keep these references, so nothing is resolved until get() runs.
 * get() then pulls one value from each provider and hands them to the static helper, where the
 * module does the actual construction.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.coroutine.CalnovoCoroutineDispatchers;

import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderServiceModule_ProvideNetworkChangeReceiverFactory implements Factory<NetworkChangeReceiver> {
  private final DownloaderServiceModule module;

  private final Provider<DownloadServiceInteractor> downloadServiceInteractorProvider;

  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

  private final Provider<CalnovoCoroutineDispatchers> dispatchersProvider;

  public DownloaderServiceModule_ProvideNetworkChangeReceiverFactory(DownloaderServiceModule module,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> dispatchersProvider) {
    this.module = module;
    this.downloadServiceInteractorProvider = downloadServiceInteractorProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static DownloaderServiceModule_ProvideNetworkChangeReceiverFactory create(DownloaderServiceModule module,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> dispatchersProvider) {
    return new DownloaderServiceModule_ProvideNetworkChangeReceiverFactory(module, downloadServiceInteractorProvider, bookmarkInteractorProvider, dispatchersProvider);
  }

  public static NetworkChangeReceiver provideNetworkChangeReceiver(DownloaderServiceModule instance,
      DownloadServiceInteractor downloadServiceInteractor, BookmarkInteractor bookmarkInteractor,
      CalnovoCoroutineDispatchers dispatchers) {
    // A null result from the module surfaces here as a NullPointerException carrying the message
    // below, instead of being passed to whatever injected the receiver.
    return Preconditions.checkNotNull(instance.provideNetworkChangeReceiver(downloadServiceInteractor, bookmarkInteractor, dispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NetworkChangeReceiver get() {
    // Java evaluates the arguments left to right, so the download service interactor is obtained
    // first, then the bookmark interactor, then the dispatchers. Each call to get() asks every
    // provider again rather than reusing earlier values.
    return provideNetworkChangeReceiver(module, downloadServiceInteractorProvider.get(), bookmarkInteractorProvider.get(), dispatchersProvider.get());
  }
}
