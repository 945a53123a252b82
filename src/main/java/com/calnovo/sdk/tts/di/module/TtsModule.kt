/*
 * Supplies the article player's objects from the view and context given at construction, plus the
 * Application, repositories, HTML cleaner, language identifier and dispatchers that the component
 * brings in from elsewhere. Every provider is PerActivity, so each object is built once per
 * component and then shared, and the same StoryViewInteractor and ReaderSearchRepository reach the
 * plain-contents interactor. The presenter is the root object; the other providers exist to feed
 * it.
 */
package com.calnovo.sdk.tts.di.module

import android.app.Application
import android.content.Context
import app.coroutine.CalnovoCoroutineDispatchers
import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor
import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractorImpl
import com.calnovo.sdk.content.interactor.StoryPlainContentsManager
import com.calnovo.sdk.domain.interactor.StoryViewInteractor
import com.calnovo.sdk.domain.interactor.StoryViewInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepositoryImpl
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.tts.domain.interactor.TTSInteractor
import com.calnovo.sdk.tts.domain.interactor.TTSInteractorResourceManager
import com.calnovo.sdk.tts.presentation.presenter.ArticlePlayerPresenter
import com.calnovo.sdk.tts.presentation.presenter.ArticlePlayerResourceManager
import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract
import com.calnovo.sdk.utils.LanguageIdentifierManager
import dagger.Module
import dagger.Provides

/**
 * The article player: its presenter over ExoPlayer, the text-to-speech interactor and the story's
 * plain text.
 */
@Module
class TtsModule(private val view: ArticlePlayerContract.View, private val context: Context) {

    /**
     * Ties the presenter to the view passed to this module, so one module instance serves one
     * player view.
     */
    @PerActivity
    @Provides
    fun provideArticlePlayerPresenter(
        ttsInteractor: TTSInteractor,
        coroutineDispatchers: CalnovoCoroutineDispatchers,
        articlePlayerResourceManager: ArticlePlayerResourceManager,
        storyPlainContentsInteractor: StoryPlainContentsInteractor
    ): ArticlePlayerContract.ViewActions =
        ArticlePlayerPresenter(view, ttsInteractor, coroutineDispatchers, articlePlayerResourceManager, storyPlainContentsInteractor)

    /**
     * Uses the module's context, while the TTS resource manager below takes the Application
     * instead.
     */
    @PerActivity
    @Provides
    fun provideArticlePlayerResourceManager() = ArticlePlayerResourceManager(context)

    @PerActivity
    @Provides
    fun provideTTSInteractorResourceManager(app: Application) = TTSInteractorResourceManager(app)

    /**
     * The language identifier is supplied from the application component, not from this module.
     */
    @PerActivity
    @Provides
    fun provideTTSInteractor(resourceManager: TTSInteractorResourceManager, languageIdentifierManager: LanguageIdentifierManager) =
        TTSInteractor(resourceManager, languageIdentifierManager)

    /**
     * Returns the implementation under its interface. In this graph it reaches only the
     * plain-contents interactor.
     */
    @PerActivity
    @Provides
    fun provideStoryViewInteractor(
        databaseRepository: DatabaseRepository,
        userRepository: UserRepository,
        fileSystemRepository: FileSystemRepository
    ): StoryViewInteractor = StoryViewInteractorImpl(databaseRepository, userRepository, fileSystemRepository)

    /**
     * Uses the same database and file-system repositories as the story view interactor.
     */
    @PerActivity
    @Provides
    internal fun provideSearchRepository(
        htmlCleaner: HtmlCleanerInteractor,
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository
    ): ReaderSearchRepository = ReaderSearchRepositoryImpl(htmlCleaner, databaseRepository, fileSystemRepository)

    /**
     * Takes no inputs; one manager lasts for the component's lifetime.
     */
    @PerActivity
    @Provides
    fun provideStoryPlainContentsManager() = StoryPlainContentsManager()

    /**
     * The HTML cleaner reaches this interactor twice: directly and inside the search repository.
     */
    @PerActivity
    @Provides
    fun provideStoryPlainContentsInteractor(
        htmlCleanerInteractor: HtmlCleanerInteractor,
        readerSearchRepository: ReaderSearchRepository,
        storyViewInteractor: StoryViewInteractor,
        storyPlainContentsManager: StoryPlainContentsManager
    ): StoryPlainContentsInteractor =
        StoryPlainContentsInteractorImpl(htmlCleanerInteractor, readerSearchRepository, storyViewInteractor, storyPlainContentsManager)
}
