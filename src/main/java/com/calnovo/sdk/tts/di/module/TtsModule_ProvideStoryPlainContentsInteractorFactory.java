/*
 * Supplies the StoryPlainContentsInteractor from an HTML cleaner, a ReaderSearchRepository, a
 * StoryViewInteractor and a StoryPlainContentsManager. The last three are the same types that the
 * search-repository, story-view and contents-manager factories in this package produce, and the
 * result is the type the article player presenter factory takes. get() resolves all four providers
 * on every call and passes them with the TtsModule to the static helper, which delegates to the
 * module's provider method and refuses a null result.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor;
import com.calnovo.sdk.content.interactor.StoryPlainContentsManager;
import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsModule_ProvideStoryPlainContentsInteractorFactory implements Factory<StoryPlainContentsInteractor> {
  private final TtsModule module;

  private final Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider;

  /**
   * Written with the fully qualified type name, though it is the same ReaderSearchRepository type
   * imported elsewhere in this package.
   */
  private final Provider<com.calnovo.sdk.domain.repository.ReaderSearchRepository> readerSearchRepositoryProvider;

  private final Provider<StoryViewInteractor> storyViewInteractorProvider;

  private final Provider<StoryPlainContentsManager> storyPlainContentsManagerProvider;

  /**
   * Only stores the providers; resolving them is left to get(), so a cycle or failure in a
   * dependency only shows up when the interactor is requested.
   */
  public TtsModule_ProvideStoryPlainContentsInteractorFactory(TtsModule module,
      Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider,
      Provider<com.calnovo.sdk.domain.repository.ReaderSearchRepository> readerSearchRepositoryProvider,
      Provider<StoryViewInteractor> storyViewInteractorProvider,
      Provider<StoryPlainContentsManager> storyPlainContentsManagerProvider) {
    this.module = module;
    this.htmlCleanerInteractorProvider = htmlCleanerInteractorProvider;
    this.readerSearchRepositoryProvider = readerSearchRepositoryProvider;
    this.storyViewInteractorProvider = storyViewInteractorProvider;
    this.storyPlainContentsManagerProvider = storyPlainContentsManagerProvider;
  }

  @Override
  public StoryPlainContentsInteractor get() {
    return provideStoryPlainContentsInteractor(
        module,
        htmlCleanerInteractorProvider.get(),
        readerSearchRepositoryProvider.get(),
        storyViewInteractorProvider.get(),
        storyPlainContentsManagerProvider.get());
  }

  public static TtsModule_ProvideStoryPlainContentsInteractorFactory create(TtsModule module,
      Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider,
      Provider<com.calnovo.sdk.domain.repository.ReaderSearchRepository> readerSearchRepositoryProvider,
      Provider<StoryViewInteractor> storyViewInteractorProvider,
      Provider<StoryPlainContentsManager> storyPlainContentsManagerProvider) {
    return new TtsModule_ProvideStoryPlainContentsInteractorFactory(module, htmlCleanerInteractorProvider, readerSearchRepositoryProvider, storyViewInteractorProvider, storyPlainContentsManagerProvider);
  }

  /**
   * A null from the module's provideStoryPlainContentsInteractor throws a NullPointerException
   * with the message below instead of being injected.
   */
  public static StoryPlainContentsInteractor provideStoryPlainContentsInteractor(
      TtsModule instance, HtmlCleanerInteractor htmlCleanerInteractor,
      com.calnovo.sdk.domain.repository.ReaderSearchRepository readerSearchRepository,
      StoryViewInteractor storyViewInteractor,
      StoryPlainContentsManager storyPlainContentsManager) {
    return Preconditions.checkNotNull(instance.provideStoryPlainContentsInteractor(htmlCleanerInteractor, readerSearchRepository, storyViewInteractor, storyPlainContentsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
