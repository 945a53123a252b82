/*
 * Builds ArticleReaderInteractor for ArticleReaderModule from the user, issue, article and file
 * system repositories. get() resolves the four providers in that order and feeds them, with the
 * module, to the static provideArticleReaderInteractor. That method calls the module method of the
 * same name and turns a null result into a NullPointerException. The presenter factory in this
 * package takes an ArticleReaderInteractor provider as one of its inputs.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.ArticleRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.IssueRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleReaderModule_ProvideArticleReaderInteractorFactory implements Factory<ArticleReaderInteractor> {
    /**
     * The module here is ArticleReaderModule, not the ApplicationModule used by the application
     * factories in this package.
     */
    private final ArticleReaderModule module;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<IssueRepository> issueRepositoryProvider;
    private final Provider<ArticleRepository> articleRepositoryProvider;
    /**
     * FileSystemRepository is also an input to the CalnovoProContent factory; whether both get the
     * same instance depends on how that provider is scoped.
     */
    private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

    /**
     * Stores the providers only; none is called or null-checked until get().
     */
    public ArticleReaderModule_ProvideArticleReaderInteractorFactory(ArticleReaderModule module,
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
    public ArticleReaderInteractor get() {
        // One get() per provider per call; a provider that throws stops the call before the module
        // is reached.
        return provideArticleReaderInteractor(module,
                userRepositoryProvider.get(),
                issueRepositoryProvider.get(),
                articleRepositoryProvider.get(),
                fileSystemRepositoryProvider.get());
    }

    /**
     * Static wrapper around the constructor with identical parameter order.
     */
    public static ArticleReaderModule_ProvideArticleReaderInteractorFactory create(ArticleReaderModule module,
                                                                                   Provider<UserRepository> userRepositoryProvider,
                                                                                   Provider<IssueRepository> issueRepositoryProvider,
                                                                                   Provider<ArticleRepository> articleRepositoryProvider,
                                                                                   Provider<FileSystemRepository> fileSystemRepositoryProvider) {
        return new ArticleReaderModule_ProvideArticleReaderInteractorFactory(module,
                userRepositoryProvider,
                issueRepositoryProvider,
                articleRepositoryProvider,
                fileSystemRepositoryProvider);
    }

    /**
     * For callers with resolved repositories in hand; the module receives them in the same order.
     */
    public static ArticleReaderInteractor provideArticleReaderInteractor(ArticleReaderModule instance,
                                                                         UserRepository userRepository,
                                                                         IssueRepository issueRepository,
                                                                         ArticleRepository articleRepository,
                                                                         FileSystemRepository fileSystemRepository) {
        return Preconditions.checkNotNull(instance.provideArticleReaderInteractor(userRepository, issueRepository, articleRepository, fileSystemRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
