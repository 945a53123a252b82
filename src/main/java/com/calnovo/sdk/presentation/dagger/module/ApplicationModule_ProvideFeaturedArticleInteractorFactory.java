/*
 * Supplies an ArticleReaderInteractor through ApplicationModule.provideFeaturedArticleInteractor,
 * passing it the UserRepository and FileSystemRepository read from two Providers. The bound type
 * is ArticleReaderInteractor even though the module method is named for featured articles, so
 * injection sites request ArticleReaderInteractor.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFeaturedArticleInteractorFactory implements Factory<ArticleReaderInteractor> {
  private final ApplicationModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  public ApplicationModule_ProvideFeaturedArticleInteractorFactory(ApplicationModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  @Override
  public ArticleReaderInteractor get() {
    // The user repository is resolved before the file system repository, and both are resolved
    // anew on every call.
    return provideFeaturedArticleInteractor(module, userRepositoryProvider.get(), fileSystemRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideFeaturedArticleInteractorFactory create(
      ApplicationModule module, Provider<UserRepository> userRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new ApplicationModule_ProvideFeaturedArticleInteractorFactory(module, userRepositoryProvider, fileSystemRepositoryProvider);
  }

  public static ArticleReaderInteractor provideFeaturedArticleInteractor(
      ApplicationModule instance, UserRepository userRepository,
      FileSystemRepository fileSystemRepository) {
    // NullPointerException with this message replaces a null returned by the module.
    return Preconditions.checkNotNull(instance.provideFeaturedArticleInteractor(userRepository, fileSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
