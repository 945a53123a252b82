/*
 * Supplies the reader web-view presenter from ReaderWebViewModule. It gives the module a wiki
 * interactor, an HTML cleaner, a language identifier, a web-view resource manager and coroutine
 * dispatchers. The same module also has provide methods for the wiki interactor and the resource
 * manager, which the factories that follow serve, so one module provides several of this
 * presenter's inputs.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;
import com.calnovo.sdk.presentation.reader.view.ReaderWebViewContract;
import com.calnovo.sdk.presentation.reader.view.util.ReaderWebViewResourceManager;
import com.calnovo.sdk.utils.LanguageIdentifierManager;
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractor;

import app.coroutine.CalnovoCoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderWebViewModule_ProvideReaderWebViewPresenter$reader_releaseFactory implements Factory<ReaderWebViewContract.Presenter> {
  private final ReaderWebViewModule module;

  /**
   * Has the WikiInteractor type that ReaderWebViewModule_ProvideWikiFetcher$reader_releaseFactory
   * builds from this same module.
   */
  private final Provider<WikiInteractor> wikiInteractorProvider;

  private final Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider;

  private final Provider<LanguageIdentifierManager> languageIdentifierManagerProvider;

  /**
   * Has the ReaderWebViewResourceManager type that
   * ReaderWebViewModule_ProvideReaderWebViewResourceManager$reader_releaseFactory supplies.
   */
  private final Provider<ReaderWebViewResourceManager> readerWebViewResourceManagerProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public ReaderWebViewModule_ProvideReaderWebViewPresenter$reader_releaseFactory(ReaderWebViewModule module,
      Provider<WikiInteractor> wikiInteractorProvider,
      Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider,
      Provider<LanguageIdentifierManager> languageIdentifierManagerProvider,
      Provider<ReaderWebViewResourceManager> readerWebViewResourceManagerProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.wikiInteractorProvider = wikiInteractorProvider;
    this.htmlCleanerInteractorProvider = htmlCleanerInteractorProvider;
    this.languageIdentifierManagerProvider = languageIdentifierManagerProvider;
    this.readerWebViewResourceManagerProvider = readerWebViewResourceManagerProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Some parameter names here, htmlInteractorProvider and languageIdentifierProvider, differ from
   * the field names. Values are matched by position, so they land in htmlCleanerInteractorProvider
   * and languageIdentifierManagerProvider.
   */
  public static ReaderWebViewModule_ProvideReaderWebViewPresenter$reader_releaseFactory create(
      ReaderWebViewModule module, Provider<WikiInteractor> wikiInteractorProvider,
      Provider<HtmlCleanerInteractor> htmlInteractorProvider,
      Provider<LanguageIdentifierManager> languageIdentifierProvider,
      Provider<ReaderWebViewResourceManager> readerWebViewResourceManagerProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new ReaderWebViewModule_ProvideReaderWebViewPresenter$reader_releaseFactory(module, wikiInteractorProvider, htmlInteractorProvider, languageIdentifierProvider, readerWebViewResourceManagerProvider, coroutineDispatchersProvider);
  }

  /**
   * Passes the five inputs in the module method's order: wiki, HTML cleaner, language identifier,
   * resource manager, dispatchers. If the module returns null, a NullPointerException with the
   * message below is thrown.
   */
  public static ReaderWebViewContract.Presenter provideReaderWebViewPresenter$reader_release(
      ReaderWebViewModule instance, WikiInteractor wikiInteractor,
      HtmlCleanerInteractor htmlInteractor,
      LanguageIdentifierManager languageIdentifier,
      ReaderWebViewResourceManager readerWebViewResourceManager,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideReaderWebViewPresenter$app_release(wikiInteractor, htmlInteractor, languageIdentifier, readerWebViewResourceManager, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReaderWebViewContract.Presenter get() {
    // Each call resolves every provider again, left to right, and asks the module for a presenter
    // again. This class keeps no presenter between calls.
    return provideReaderWebViewPresenter$reader_release(module, wikiInteractorProvider.get(), htmlCleanerInteractorProvider.get(), languageIdentifierManagerProvider.get(), readerWebViewResourceManagerProvider.get(), coroutineDispatchersProvider.get());
  }
}
