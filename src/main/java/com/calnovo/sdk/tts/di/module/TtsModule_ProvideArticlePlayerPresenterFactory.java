/*
 * Builds the article player's ViewActions for injection by resolving four collaborators (a TTS
 * interactor, coroutine dispatchers, a resource manager and a story plain-contents interactor) and
 * passing them with the TtsModule to the module's own provider method. create() only wires the
 * providers in; nothing is built until get() runs, which resolves every provider and sends the
 * results through the static helper that refuses a null result. The TTSInteractor,
 * ArticlePlayerResourceManager and StoryPlainContentsInteractor types match what other TtsModule
 * factories in this package supply.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor;
import com.calnovo.sdk.tts.domain.interactor.TTSInteractor;
import com.calnovo.sdk.tts.presentation.presenter.ArticlePlayerResourceManager;
import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract;

import app.coroutine.CalnovoCoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsModule_ProvideArticlePlayerPresenterFactory implements Factory<ArticlePlayerContract.ViewActions> {
  /**
   * Module whose provideArticlePlayerPresenter method decides which ViewActions implementation is
   * built; the same module is used for every get() call.
   */
  private final TtsModule module;

  private final Provider<TTSInteractor> ttsInteractorProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<ArticlePlayerResourceManager> articlePlayerResourceManagerProvider;

  private final Provider<StoryPlainContentsInteractor> storyPlainContentsInteractorProvider;

  /**
   * Stores the providers without calling them, so building this factory creates no collaborators
   * and cannot fail because of one.
   */
  public TtsModule_ProvideArticlePlayerPresenterFactory(TtsModule module,
      Provider<TTSInteractor> ttsInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider,
      Provider<ArticlePlayerResourceManager> articlePlayerResourceManagerProvider,
      Provider<StoryPlainContentsInteractor> storyPlainContentsInteractorProvider) {
    this.module = module;
    this.ttsInteractorProvider = ttsInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.articlePlayerResourceManagerProvider = articlePlayerResourceManagerProvider;
    this.storyPlainContentsInteractorProvider = storyPlainContentsInteractorProvider;
  }

  @Override
  public ArticlePlayerContract.ViewActions get() {
    return provideArticlePlayerPresenter(
        module,
        ttsInteractorProvider.get(),
        coroutineDispatchersProvider.get(),
        articlePlayerResourceManagerProvider.get(),
        storyPlainContentsInteractorProvider.get());
  }

  public static TtsModule_ProvideArticlePlayerPresenterFactory create(TtsModule module,
      Provider<TTSInteractor> ttsInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider,
      Provider<ArticlePlayerResourceManager> articlePlayerResourceManagerProvider,
      Provider<StoryPlainContentsInteractor> storyPlainContentsInteractorProvider) {
    return new TtsModule_ProvideArticlePlayerPresenterFactory(module, ttsInteractorProvider,
        coroutineDispatchersProvider, articlePlayerResourceManagerProvider,
        storyPlainContentsInteractorProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the collaborators; a null from
   * the module method becomes a NullPointerException with the message below, so null is never
   * injected.
   */
  public static ArticlePlayerContract.ViewActions provideArticlePlayerPresenter(TtsModule instance,
      TTSInteractor ttsInteractor, CalnovoCoroutineDispatchers coroutineDispatchers,
      ArticlePlayerResourceManager articlePlayerResourceManager,
      StoryPlainContentsInteractor storyPlainContentsInteractor) {
    return Preconditions.checkNotNull(instance.provideArticlePlayerPresenter(ttsInteractor, coroutineDispatchers, articlePlayerResourceManager, storyPlainContentsInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
