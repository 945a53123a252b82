/*
 * Supplies an ArticleInteractor by passing four dependencies to
 * ApplicationModule.provideArticleInteractor: a user repository, an issue repository, an article
 * repository and a file system repository. The providers are kept from construction and resolved
 * only inside get(). The static method then rejects a null interactor with NullPointerException.
 * No instance is kept by the factory, so each get() resolves all four dependencies again and
 * builds through the module anew.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ArticleInteractor;
import com.calnovo.sdk.domain.repository.ArticleRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.IssueRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideArticleInteractorFactory implements Factory<ArticleInteractor> {
  private final ApplicationModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IssueRepository> issueRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  public ApplicationModule_ProvideArticleInteractorFactory(ApplicationModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.issueRepositoryProvider = issueRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  @Override
  public ArticleInteractor get() {
    // Arguments are evaluated left to right: the user repository, then the issue repository, then
    // the article repository, then the file system. If, say, the issue repository provider throws,
    // the article and file system providers are never asked.
    return provideArticleInteractor(module, userRepositoryProvider.get(), issueRepositoryProvider.get(), articleRepositoryProvider.get(), fileSystemRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideArticleInteractorFactory create(ApplicationModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new ApplicationModule_ProvideArticleInteractorFactory(module, userRepositoryProvider, issueRepositoryProvider, articleRepositoryProvider, fileSystemRepositoryProvider);
  }

  /**
   * The argument order must match the module method exactly; swapping two repositories of
   * different types fails to compile, which guards this call.
   */
  public static ArticleInteractor provideArticleInteractor(ApplicationModule instance,
      UserRepository userRepository, IssueRepository issueRepository,
      ArticleRepository articleRepository, FileSystemRepository fileSystemRepository) {
    return Preconditions.checkNotNull(instance.provideArticleInteractor(userRepository, issueRepository, articleRepository, fileSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
