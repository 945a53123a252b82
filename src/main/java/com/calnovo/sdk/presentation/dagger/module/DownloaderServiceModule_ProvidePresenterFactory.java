/*
 * Assembles the download service presenter, typed as
 * DownloaderServiceContract.UserActionsListener, from the DownloaderServiceModule and six
 * providers. These are the service's view, the downloader, download-events and downloader-listener
 * interactors, the notification repository and the preferences. Building the factory through
 * create or the constructor only records the providers. Each get() resolves all six in
 * parameter-list order and passes them to providePresenter, which lets the module build the object
 * and rejects a null result.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor;
import com.calnovo.sdk.domain.repository.NotificationRepository;
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderServiceModule_ProvidePresenterFactory implements Factory<DownloaderServiceContract.UserActionsListener> {
  private final DownloaderServiceModule module;

  /**
   * Supplies the view side of the contract; the presenter receives it together with its
   * collaborators, so this provider must be resolvable whenever a presenter is requested.
   */
  private final Provider<DownloaderServiceContract.View> contractProvider;

  private final Provider<DownloaderInteractor> downloaderInteractorProvider;

  private final Provider<DownloadEventsInteractor> downloadEventsInteractorProvider;

  private final Provider<DownloaderListenerInteractor> downloaderListenerInteractorProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<CalnovoProPreferences> calnovoProPreferencesProvider;

  public DownloaderServiceModule_ProvidePresenterFactory(DownloaderServiceModule module,
      Provider<DownloaderServiceContract.View> contractProvider,
      Provider<DownloaderInteractor> downloaderInteractorProvider,
      Provider<DownloadEventsInteractor> downloadEventsInteractorProvider,
      Provider<DownloaderListenerInteractor> downloaderListenerInteractorProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<CalnovoProPreferences> calnovoProPreferencesProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.downloaderInteractorProvider = downloaderInteractorProvider;
    this.downloadEventsInteractorProvider = downloadEventsInteractorProvider;
    this.downloaderListenerInteractorProvider = downloaderListenerInteractorProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.calnovoProPreferencesProvider = calnovoProPreferencesProvider;
  }

  /**
   * Equivalent to the constructor and performs no validation, so a null provider is only
   * discovered when get() dereferences it.
   */
  public static DownloaderServiceModule_ProvidePresenterFactory create(DownloaderServiceModule module,
      Provider<DownloaderServiceContract.View> contractProvider,
      Provider<DownloaderInteractor> downloaderInteractorProvider,
      Provider<DownloadEventsInteractor> downloadEventsInteractorProvider,
      Provider<DownloaderListenerInteractor> downloaderListenerInteractorProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<CalnovoProPreferences> calnovoProPreferencesProvider) {
    return new DownloaderServiceModule_ProvidePresenterFactory(module, contractProvider, downloaderInteractorProvider, downloadEventsInteractorProvider, downloaderListenerInteractorProvider, notificationRepositoryProvider, calnovoProPreferencesProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the dependencies. Arguments
   * are forwarded positionally, so their order here must match the module method's parameters.
   */
  public static DownloaderServiceContract.UserActionsListener providePresenter(DownloaderServiceModule instance,
      DownloaderServiceContract.View contract, DownloaderInteractor downloaderInteractor,
      DownloadEventsInteractor downloadEventsInteractor,
      DownloaderListenerInteractor downloaderListenerInteractor,
      NotificationRepository notificationRepository, CalnovoProPreferences calnovoProPreferences) {
    return Preconditions.checkNotNull(instance.providePresenter(contract, downloaderInteractor, downloadEventsInteractor, downloaderListenerInteractor, notificationRepository, calnovoProPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DownloaderServiceContract.UserActionsListener get() {
    // No value is cached in this class. Two get() calls mean two invocations of the module method
    // and two rounds of provider lookups, and whether those return the same objects depends on the
    // providers passed in.
    return providePresenter(module, contractProvider.get(), downloaderInteractorProvider.get(), downloadEventsInteractorProvider.get(), downloaderListenerInteractorProvider.get(), notificationRepositoryProvider.get(), calnovoProPreferencesProvider.get());
  }
}
