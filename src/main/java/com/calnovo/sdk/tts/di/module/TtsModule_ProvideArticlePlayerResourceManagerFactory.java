/*
 * Supplies the ArticlePlayerResourceManager by calling the module's no-argument provider method
 * each time get() runs; it needs nothing but the TtsModule.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.tts.presentation.presenter.ArticlePlayerResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TtsModule_ProvideArticlePlayerResourceManagerFactory implements Factory<ArticlePlayerResourceManager> {
  private final TtsModule module;

  public TtsModule_ProvideArticlePlayerResourceManagerFactory(TtsModule module) {
    this.module = module;
  }

  @Override
  public ArticlePlayerResourceManager get() {
    return provideArticlePlayerResourceManager(module);
  }

  public static TtsModule_ProvideArticlePlayerResourceManagerFactory create(TtsModule module) {
    return new TtsModule_ProvideArticlePlayerResourceManagerFactory(module);
  }

  /**
   * A null from the module method throws a NullPointerException with the message below instead of
   * reaching whoever asked for the manager.
   */
  public static ArticlePlayerResourceManager provideArticlePlayerResourceManager(TtsModule instance) {
    return Preconditions.checkNotNull(instance.provideArticlePlayerResourceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
