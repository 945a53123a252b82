/*
 * Produces CalnovoProReader by gathering seven dependencies and handing them to the module's
 * provideCalnovoReader. The inputs include the issue downloader, article interactor, content,
 * analytics, search repository and navigator. The constructor and create() only keep the
 * providers; get() resolves all seven in parameter order, and the static provideCalnovoReader
 * performs the module call and the null check. The issue downloader interactor and
 * SdkContentProvider are also inputs to the content binding. If those providers are not scoped, a
 * reader may therefore hold different instances from the ones inside its content.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.analytics2.AnalyticsRepository;

import com.calnovo.sdk.CalnovoProContent;
import com.calnovo.sdk.CalnovoProReader;
import com.calnovo.sdk.domain.SdkContentProvider;
import com.calnovo.sdk.domain.interactor.ArticleInteractor;
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for CalnovoProReader. It takes a Provider of CalnovoProContent, so each get() also runs the
 * content binding, which in turn pulls its own eight dependencies, unless that provider is scoped.
 */
public final class ApplicationModule_ProvideCalnovoReaderFactory implements Factory<CalnovoProReader> {
    private final ApplicationModule module;

    private final Provider<IssueDownloaderInteractor> issueDownloaderInteractorProvider;

    private final Provider<ArticleInteractor> articleInteractorProvider;

    /**
     * Supplies the SdkContentProvider object itself; the field name repeats the type name, and in
     * provideCalnovoReader the parameter of the same name is the resolved value.
     */
    private final Provider<SdkContentProvider> sdkContentProvider;

    /**
     * Supplies CalnovoProContent, called the content manager here and passed to the module as
     * contentManager.
     */
    private final Provider<CalnovoProContent> contentManagerProvider;

    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    private final Provider<ReaderSearchRepository> searchRepositoryProvider;

    /**
     * The navigator type is also an input to the article reader presenter factory in this package.
     */
    private final Provider<SdkNavigator> sdkNavigatorProvider;

    /**
     * No null checks here; a null provider only fails when get() dereferences it.
     */
    public ApplicationModule_ProvideCalnovoReaderFactory(ApplicationModule module,
                                                       Provider<IssueDownloaderInteractor> issueDownloaderInteractorProvider,
                                                       Provider<ArticleInteractor> articleInteractorProvider,
                                                       Provider<SdkContentProvider> sdkContentProvider,
                                                       Provider<CalnovoProContent> contentManagerProvider,
                                                       Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                                       Provider<ReaderSearchRepository> searchRepositoryProvider,
                                                       Provider<SdkNavigator> sdkNavigatorProvider) {
        this.module = module;
        this.issueDownloaderInteractorProvider = issueDownloaderInteractorProvider;
        this.articleInteractorProvider = articleInteractorProvider;
        this.sdkContentProvider = sdkContentProvider;
        this.contentManagerProvider = contentManagerProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.sdkNavigatorProvider = sdkNavigatorProvider;
    }

    @Override
    public CalnovoProReader get() {
        // Resolution runs in this order: issue downloader, article interactor, SDK content
        // provider, content, analytics, search, navigator. If content resolution throws, the
        // analytics, search and navigator providers are never asked.
        return provideCalnovoReader(module,
                issueDownloaderInteractorProvider.get(),
                articleInteractorProvider.get(),
                sdkContentProvider.get(),
                contentManagerProvider.get(),
                calnovoAnalyticsRepositoryProvider.get(),
                searchRepositoryProvider.get(),
                sdkNavigatorProvider.get());
    }

    /**
     * Static wrapper with the constructor's parameters in the same order.
     */
    public static ApplicationModule_ProvideCalnovoReaderFactory create(ApplicationModule module,
                                                                     Provider<IssueDownloaderInteractor> issueDownloaderInteractorProvider,
                                                                     Provider<ArticleInteractor> articleInteractorProvider,
                                                                     Provider<SdkContentProvider> sdkContentProvider,
                                                                     Provider<CalnovoProContent> contentManagerProvider,
                                                                     Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                                                     Provider<ReaderSearchRepository> searchRepositoryProvider,
                                                                     Provider<SdkNavigator> sdkNavigatorProvider) {
        return new ApplicationModule_ProvideCalnovoReaderFactory(module,
                issueDownloaderInteractorProvider,
                articleInteractorProvider,
                sdkContentProvider,
                contentManagerProvider,
                calnovoAnalyticsRepositoryProvider,
                searchRepositoryProvider,
                sdkNavigatorProvider);
    }

    /**
     * Takes already resolved values, so a caller can build a reader without any providers; the
     * module receives them in this order.
     */
    public static CalnovoProReader provideCalnovoReader(ApplicationModule instance,
                                                    IssueDownloaderInteractor issueDownloaderInteractor,
                                                    ArticleInteractor articleInteractor,
                                                    SdkContentProvider sdkContentProvider,
                                                    CalnovoProContent contentManager,
                                                    AnalyticsRepository calnovoAnalyticsRepository,
                                                    ReaderSearchRepository searchRepository,
                                                    SdkNavigator sdkNavigator) {
        // A null from the module becomes a NullPointerException carrying the message below,
        // instead of a null reader.
        return Preconditions.checkNotNull(instance.provideCalnovoReader(issueDownloaderInteractor,
                articleInteractor,
                sdkContentProvider,
                contentManager,
                calnovoAnalyticsRepository,
                searchRepository,
                sdkNavigator),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
