/*
 * Hands out the BaseHtmlReaderContract.View from ArticleReaderModule's provideHtmlReaderView on
 * each get(), with the module as its only input. The presenter factory in this package takes a
 * provider of this same view type.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleReaderModule_ProvideHtmlReaderViewFactory implements Factory<BaseHtmlReaderContract.View> {
    private final ArticleReaderModule module;

    public ArticleReaderModule_ProvideHtmlReaderViewFactory(ArticleReaderModule module) {
        this.module = module;
    }

    @Override
    public BaseHtmlReaderContract.View get() {
        return provideHtmlReaderView(module);
    }

    public static ArticleReaderModule_ProvideHtmlReaderViewFactory create(ArticleReaderModule module) {
        return new ArticleReaderModule_ProvideHtmlReaderViewFactory(module);
    }

    /**
     * Rejects a null view with a NullPointerException carrying the message below.
     */
    public static BaseHtmlReaderContract.View provideHtmlReaderView(ArticleReaderModule instance) {
        return Preconditions.checkNotNull(instance.provideHtmlReaderView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
