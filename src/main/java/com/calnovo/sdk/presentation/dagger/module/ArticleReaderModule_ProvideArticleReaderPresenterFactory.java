/*
 * Creates the ArticleReaderContract.Presenter from a view, the article reader interactor and the
 * navigator. get() resolves those three providers and calls the static
 * provideArticleReaderPresenter. That method delegates to ArticleReaderModule and rejects a null
 * presenter with a NullPointerException. The view input has the BaseHtmlReaderContract.View type,
 * which the module's provideHtmlReaderView also returns.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ArticleReaderInteractor;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.view.ArticleReaderContract;
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleReaderModule_ProvideArticleReaderPresenterFactory implements Factory<ArticleReaderContract.Presenter> {
    private final ArticleReaderModule module;
    /**
     * Typed on BaseHtmlReaderContract.View rather than an ArticleReaderContract view, so any
     * binding of that HTML reader view type satisfies it.
     */
    private final Provider<BaseHtmlReaderContract.View> viewProvider;
    private final Provider<ArticleReaderInteractor> readerInteractorProvider;
    private final Provider<SdkNavigator> sdkNavigatorProvider;

    /**
     * Keeps the providers without calling them; resolution waits for get().
     */
    public ArticleReaderModule_ProvideArticleReaderPresenterFactory(ArticleReaderModule module,
                                                                    Provider<BaseHtmlReaderContract.View> viewProvider,
                                                                    Provider<ArticleReaderInteractor> readerInteractorProvider,
                                                                    Provider<SdkNavigator> sdkNavigatorProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.readerInteractorProvider = readerInteractorProvider;
        this.sdkNavigatorProvider = sdkNavigatorProvider;
    }

    @Override
    public ArticleReaderContract.Presenter get() {
        // The view is resolved first, then the interactor, then the navigator; if the interactor
        // provider throws, the navigator is never asked.
        return provideArticleReaderPresenter(module,
                viewProvider.get(),
                readerInteractorProvider.get(),
                sdkNavigatorProvider.get());
    }

    /**
     * Same arguments and order as the constructor.
     */
    public static ArticleReaderModule_ProvideArticleReaderPresenterFactory create(ArticleReaderModule module,
                                                                                  Provider<BaseHtmlReaderContract.View> viewProvider,
                                                                                  Provider<ArticleReaderInteractor> readerInteractorProvider,
                                                                                  Provider<SdkNavigator> sdkNavigatorProvider) {
        return new ArticleReaderModule_ProvideArticleReaderPresenterFactory(module,
                viewProvider,
                readerInteractorProvider,
                sdkNavigatorProvider);
    }

    /**
     * Direct entry with resolved values; the module receives the view, interactor and navigator in
     * that order.
     */
    public static ArticleReaderContract.Presenter provideArticleReaderPresenter(ArticleReaderModule instance,
                                                                                BaseHtmlReaderContract.View view,
                                                                                ArticleReaderInteractor readerInteractor,
                                                                                SdkNavigator sdkNavigator) {
        return Preconditions.checkNotNull(instance.provideArticleReaderPresenter(view, readerInteractor, sdkNavigator),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
