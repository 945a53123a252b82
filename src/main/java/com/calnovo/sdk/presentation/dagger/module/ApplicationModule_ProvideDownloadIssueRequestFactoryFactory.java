/*
 * Supplies a DownloadIssueRequestFactory by reading a ReaderConfigurationRepository from its
 * Provider and passing it to ApplicationModule.provideDownloadIssueRequestFactory. get() delegates
 * to the static method, which rejects a null result.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDownloadIssueRequestFactoryFactory implements Factory<DownloadIssueRequestFactory> {
  private final ApplicationModule module;

  /**
   * Queried once per get() call; its value is the only argument the module method receives.
   */
  private final Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider;

  public ApplicationModule_ProvideDownloadIssueRequestFactoryFactory(ApplicationModule module,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    this.module = module;
    this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
  }

  @Override
  public DownloadIssueRequestFactory get() {
    return provideDownloadIssueRequestFactory(module, readerConfigurationRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideDownloadIssueRequestFactoryFactory create(
      ApplicationModule module,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    return new ApplicationModule_ProvideDownloadIssueRequestFactoryFactory(module, readerConfigurationRepositoryProvider);
  }

  /**
   * Usable directly when a ReaderConfigurationRepository is already at hand, skipping the Provider
   * lookup.
   */
  public static DownloadIssueRequestFactory provideDownloadIssueRequestFactory(
      ApplicationModule instance,
      ReaderConfigurationRepository readerConfigurationRepository) {
    // checkNotNull turns a null module result into NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDownloadIssueRequestFactory(readerConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
