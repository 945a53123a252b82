/*
 * Dagger module for the activity that shows the story web view, keeping that view and the activity
 * itself. It builds a wiki resource manager that feeds the wiki interactor, and a web view
 * resource manager tied to the activity. The presenter uses both, alongside the injected HTML
 * cleaning, language identification and dispatchers.
 */
package com.calnovo.sdk.presentation.dagger.module

import androidx.appcompat.app.AppCompatActivity
import app.coroutine.CalnovoCoroutineDispatchers
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.ReaderWebViewPresenter
import com.calnovo.sdk.presentation.reader.view.ReaderWebViewContract
import com.calnovo.sdk.presentation.reader.view.util.ReaderWebViewResourceManager
import com.calnovo.sdk.utils.LanguageIdentifierManager
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractor
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractorImpl
import com.calnovo.sdk.wiki.domain.interactor.WikiResourceManager
import dagger.Module
import dagger.Provides

/**
 * The story web view's presenter, its text-menu helpers and the wiki lookup, in the reader
 * activity that shows the web view.
 */
@Module
class ReaderWebViewModule(
    private val view: ReaderWebViewContract.View,
    private val activity: AppCompatActivity
) {

    /**
     * One manager per activity, shared with the wiki interactor below.
     */
    @PerActivity
    @Provides
    internal fun provideWikiResourceManager() = WikiResourceManager()

    /**
     * Bound to WikiInteractor, which is what the presenter uses to fetch definitions.
     */
    @PerActivity
    @Provides
    internal fun provideWikiFetcher(wikiResourceManager: WikiResourceManager): WikiInteractor =
        WikiInteractorImpl(wikiResourceManager)

    /**
     * Built on the activity handed to the module; the presenter calls it for sharing, searching,
     * copying and translating text.
     */
    @PerActivity
    @Provides
    internal fun provideReaderWebViewResourceManager() = ReaderWebViewResourceManager(activity)

    /**
     * The activity is passed as the presenter's context, which the presenter uses to resolve theme
     * colours.
     */
    @PerActivity
    @Provides
    internal fun provideReaderWebViewPresenter(
        wikiInteractor: WikiInteractor,
        htmlInteractor: HtmlCleanerInteractor,
        languageIdentifier: LanguageIdentifierManager,
        readerWebViewResourceManager: ReaderWebViewResourceManager,
        coroutineDispatchers: CalnovoCoroutineDispatchers
    ): ReaderWebViewContract.Presenter = ReaderWebViewPresenter(
        view, activity, wikiInteractor, htmlInteractor, languageIdentifier, readerWebViewResourceManager, coroutineDispatchers
    )
}
