/*
 * Builds a PreviewArticleReaderInteractor from PreviewArticleReaderModule out of a user
 * repository, an analytics repository and a file system repository. Construction only records the
 * module and the three providers. get() resolves them in the order user, analytics, file system,
 * then calls the static providePreviewArticleReaderInteractor. That method asks the module for the
 * interactor and throws if it gets null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.PreviewArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import app.analytics2.AnalyticsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory implements Factory<PreviewArticleReaderInteractor> {
  private final PreviewArticleReaderModule module;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;
  /**
   * Kept as providers so that no repository is looked up before get() is called.
   */
  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  public PreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory(
      PreviewArticleReaderModule module, Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  @Override
  public PreviewArticleReaderInteractor get() {
    // Each get() resolves all three providers again. A failure in one stops the rest, and no
    // interactor is built.
    return providePreviewArticleReaderInteractor(module, userRepositoryProvider.get(), analyticsRepositoryProvider.get(), fileSystemRepositoryProvider.get());
  }

  public static PreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory create(
      PreviewArticleReaderModule module, Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new PreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory(module, userRepositoryProvider, analyticsRepositoryProvider, fileSystemRepositoryProvider);
  }

  public static PreviewArticleReaderInteractor providePreviewArticleReaderInteractor(
      PreviewArticleReaderModule instance, UserRepository userRepository,
      AnalyticsRepository analyticsRepository, FileSystemRepository fileSystemRepository) {
    // A null from the module becomes a NullPointerException with this message, so callers never
    // see a null interactor.
    return Preconditions.checkNotNull(instance.providePreviewArticleReaderInteractor(userRepository, analyticsRepository, fileSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
