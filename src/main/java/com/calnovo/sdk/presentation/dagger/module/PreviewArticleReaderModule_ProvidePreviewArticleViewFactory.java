/*
 * Supplies the preview article reader's view by asking PreviewArticleReaderModule for it. The view
 * is typed as BaseHtmlReaderContract.View rather than a preview-specific view. No other
 * dependencies are involved: get() calls the static providePreviewArticleView, which throws a
 * NullPointerException if the module returns null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewArticleReaderModule_ProvidePreviewArticleViewFactory implements Factory<BaseHtmlReaderContract.View> {
  private final PreviewArticleReaderModule module;

  public PreviewArticleReaderModule_ProvidePreviewArticleViewFactory(
      PreviewArticleReaderModule module) {
    this.module = module;
  }

  @Override
  public BaseHtmlReaderContract.View get() {
    // The module is asked again on each call, and whether it returns the same view is up to the
    // module.
    return providePreviewArticleView(module);
  }

  public static PreviewArticleReaderModule_ProvidePreviewArticleViewFactory create(
      PreviewArticleReaderModule module) {
    return new PreviewArticleReaderModule_ProvidePreviewArticleViewFactory(module);
  }

  public static BaseHtmlReaderContract.View providePreviewArticleView(
      PreviewArticleReaderModule instance) {
    return Preconditions.checkNotNull(instance.providePreviewArticleView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
