/*
 * Builds the plain-contents interactor for injection from four inputs: the HTML cleaner, the
 * reader search repository, the story view interactor and the plain-contents manager. get() pulls
 * each input from its provider and hands them to TocModule. The static provide method is the
 * shared step that calls the module and refuses a null result. Three of the input types are the
 * ones other TocModule factories in this package produce.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor;
import com.calnovo.sdk.content.interactor.StoryPlainContentsManager;
import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TocModule_ProvideStoryPlainContentsInteractor$reader_releaseFactory implements Factory<StoryPlainContentsInteractor> {
  private final TocModule module;

  private final Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider;

  /**
   * Supplies the same type that the search repository factory in this package produces.
   */
  private final Provider<ReaderSearchRepository> searchRepositoryProvider;

  private final Provider<StoryViewInteractor> storyViewInteractorProvider;

  /**
   * Supplies the same type that the plain-contents manager factory produces from the module alone.
   */
  private final Provider<StoryPlainContentsManager> storyPlainContentsManagerProvider;

  public TocModule_ProvideStoryPlainContentsInteractor$reader_releaseFactory(TocModule module,
      Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider,
      Provider<ReaderSearchRepository> searchRepositoryProvider,
      Provider<StoryViewInteractor> storyViewInteractorProvider,
      Provider<StoryPlainContentsManager> storyPlainContentsManagerProvider) {
    this.module = module;
    this.htmlCleanerInteractorProvider = htmlCleanerInteractorProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.storyViewInteractorProvider = storyViewInteractorProvider;
    this.storyPlainContentsManagerProvider = storyPlainContentsManagerProvider;
  }

  @Override
  public StoryPlainContentsInteractor get()  {
    // Every provider is consulted on each call, so any scoping or caching lies in the providers or
    // the module, not here.
    return provideStoryPlainContentsInteractor$reader_release(module, htmlCleanerInteractorProvider.get(), searchRepositoryProvider.get(), storyViewInteractorProvider.get(), storyPlainContentsManagerProvider.get());
  }

  public static TocModule_ProvideStoryPlainContentsInteractor$reader_releaseFactory create(
      TocModule module, Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider,
      Provider<ReaderSearchRepository> searchRepositoryProvider,
      Provider<StoryViewInteractor> storyViewInteractorProvider,
      Provider<StoryPlainContentsManager> storyPlainContentsManagerProvider) {
    return new TocModule_ProvideStoryPlainContentsInteractor$reader_releaseFactory(module, htmlCleanerInteractorProvider, searchRepositoryProvider, storyViewInteractorProvider, storyPlainContentsManagerProvider);
  }

  public static StoryPlainContentsInteractor provideStoryPlainContentsInteractor$reader_release(
      TocModule instance, HtmlCleanerInteractor htmlCleanerInteractor,
      ReaderSearchRepository readerSearchRepository, StoryViewInteractor storyViewInteractor,
      StoryPlainContentsManager storyPlainContentsManager)  {
    // The module's result passes through unchanged unless it is null, in which case
    // NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(instance.provideStoryPlainContentsInteractor$app_release(htmlCleanerInteractor, readerSearchRepository, storyViewInteractor, storyPlainContentsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
