/*
 * Supplies a DownloadServiceInteractor built by ApplicationModule.provideDownloadServiceInteractor
 * from four dependencies: connectivity, the SDK content provider, the downloader launcher and the
 * reader configuration. Each get() reads the four Providers in that order and passes the values
 * through the static method to the module. It fails with NullPointerException if the module
 * returns null. create and the constructor only store references, so no dependency is resolved
 * until get() runs.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.SdkContentProvider;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDownloadServiceInteractorFactory implements Factory<DownloadServiceInteractor> {
  private final ApplicationModule module;

  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  /**
   * Although its name lacks the Provider suffix of the other fields, it holds a
   * Provider<SdkContentProvider>, not the content provider itself.
   */
  private final Provider<SdkContentProvider> sdkContentProvider;

  private final Provider<DownloaderLauncher> downloaderLauncherProvider;

  private final Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider;

  public ApplicationModule_ProvideDownloadServiceInteractorFactory(ApplicationModule module,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<SdkContentProvider> sdkContentProvider,
      Provider<DownloaderLauncher> downloaderLauncherProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    this.module = module;
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.sdkContentProvider = sdkContentProvider;
    this.downloaderLauncherProvider = downloaderLauncherProvider;
    this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
  }

  @Override
  public DownloadServiceInteractor get() {
    // The argument order must match the parameter order of the module method, and all four values
    // are resolved again on each call.
    return provideDownloadServiceInteractor(module, connectivityRepositoryProvider.get(), sdkContentProvider.get(), downloaderLauncherProvider.get(), readerConfigurationRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideDownloadServiceInteractorFactory create(
      ApplicationModule module,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<SdkContentProvider> sdkContentProvider,
      Provider<DownloaderLauncher> downloaderLauncherProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    return new ApplicationModule_ProvideDownloadServiceInteractorFactory(module, connectivityRepositoryProvider, sdkContentProvider, downloaderLauncherProvider, readerConfigurationRepositoryProvider);
  }

  public static DownloadServiceInteractor provideDownloadServiceInteractor(
      ApplicationModule instance, ConnectivityRepository connectivityRepository,
      SdkContentProvider sdkContentProvider, DownloaderLauncher downloaderLauncher,
      ReaderConfigurationRepository readerConfigurationRepository) {
    // A null result from the module is not passed on; checkNotNull throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideDownloadServiceInteractor(connectivityRepository, sdkContentProvider, downloaderLauncher, readerConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
