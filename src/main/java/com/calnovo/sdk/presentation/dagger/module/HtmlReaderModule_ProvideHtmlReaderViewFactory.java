/*
 * Supplies the HTML reader's HtmlReaderContract.View to Dagger, the same type the presenter
 * factory's view provider yields. get() forwards the stored module to provideHtmlReaderView, which
 * returns the module's view or throws NullPointerException with the shown message if it is null.
 * Nothing is cached.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HtmlReaderModule_ProvideHtmlReaderViewFactory implements Factory<HtmlReaderContract.View> {
  private final HtmlReaderModule module;

  public HtmlReaderModule_ProvideHtmlReaderViewFactory(HtmlReaderModule module) {
    this.module = module;
  }

  public static HtmlReaderModule_ProvideHtmlReaderViewFactory create(HtmlReaderModule module) {
    return new HtmlReaderModule_ProvideHtmlReaderViewFactory(module);
  }

  public static HtmlReaderContract.View provideHtmlReaderView(HtmlReaderModule instance) {
    return Preconditions.checkNotNull(instance.provideHtmlReaderView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HtmlReaderContract.View get() {
    return provideHtmlReaderView(module);
  }
}
