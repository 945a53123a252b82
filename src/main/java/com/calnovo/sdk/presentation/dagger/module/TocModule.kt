/*
 * Dagger module that builds the table-of-contents presenter and the chain of interactors and
 * repositories it needs, with the TOC view passed into the module's constructor. The presenter
 * depends on TocInteractor, which depends on StoryPlainContentsInteractor, which in turn depends
 * on the search repository, the story view interactor and a StoryPlainContentsManager, all built
 * here. DatabaseRepository, FileSystemRepository, UserRepository, HtmlCleanerInteractor, the
 * dispatchers and both mappers are not provided by this module, so the component it is installed
 * in has to bind them. Every provider is @PerActivity, so within one component instance each type
 * is created once and shared by everything that injects it.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor
import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractorImpl
import com.calnovo.sdk.content.interactor.StoryPlainContentsManager
import com.calnovo.sdk.domain.interactor.StoryViewInteractor
import com.calnovo.sdk.domain.interactor.StoryViewInteractorImpl
import com.calnovo.sdk.domain.interactor.TocInteractor
import com.calnovo.sdk.domain.interactor.TocInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepositoryImpl
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.view.TocContract
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocPresenter
import dagger.Module
import dagger.Provides

/**
 * The view given at construction is the only way the graph obtains a TocContract.View, so a new
 * module instance is needed for each view.
 */
@Module
class TocModule(private val tocView: TocContract.View) {

    /**
     * Exposes the constructor's view to the graph so it can be injected into the presenter below.
     */
    @PerActivity
    @Provides
    internal fun provideTocView(): TocContract.View {
        return tocView
    }

    /**
     * Uses the presentation-layer TocMapper, which is a different type from the database TocMapper
     * given to the interactor, so the two must stay fully qualified.
     */
    @PerActivity
    @Provides
    internal fun provideTocPresenter(contract: TocContract.View,
                                     tocInteractor: TocInteractor,
                                     tocMapper: com.calnovo.sdk.presentation.reader.view.custom.toc.mapper.TocMapper,
                                     coroutineDispatchers: CoroutineDispatchers
    ): TocContract.ViewActions {
        return TocPresenter(
                contract = contract,
                tocInteractor = tocInteractor,
                tocMapper = tocMapper,
                coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Takes the database-layer TocMapper, and reads plain story contents through the
     * StoryPlainContentsInteractor provided below.
     */
    @PerActivity
    @Provides
    internal fun provideTocInteractor(
            databaseRepository: DatabaseRepository,
            tocMapper: com.calnovo.sdk.data.database.mapper.TocMapper,
            storyPlainContentsInteractor: StoryPlainContentsInteractor
    ): TocInteractor {
        return TocInteractorImpl(
                databaseRepository = databaseRepository,
                tocMapper = tocMapper,
                storyPlainContentsInteractor = storyPlainContentsInteractor
        )
    }

    /**
     * Because of the scope, the ReaderSearchRepository and StoryViewInteractor passed here are the
     * same instances provided further down in this module.
     */
    @PerActivity
    @Provides
    internal fun provideStoryPlainContentsInteractor(
            htmlCleanerInteractor: HtmlCleanerInteractor,
            searchRepository: ReaderSearchRepository,
            storyViewInteractor: StoryViewInteractor,
            storyPlainContentsManager: StoryPlainContentsManager
    ): StoryPlainContentsInteractor {
        return StoryPlainContentsInteractorImpl(htmlCleanerInteractor, searchRepository, storyViewInteractor, storyPlainContentsManager)
    }

    /**
     * Has no dependencies, and one scoped instance is shared by every StoryPlainContentsInteractor
     * consumer in the component.
     */
    @PerActivity
    @Provides
    internal fun provideStoryPlainContentsManager(): StoryPlainContentsManager {
        return StoryPlainContentsManager()
    }

    @PerActivity
    @Provides
    internal fun provideStoryViewInteractor(
            databaseRepository: DatabaseRepository,
            userRepository: UserRepository,
            fileSystemRepository: FileSystemRepository): StoryViewInteractor {
        return StoryViewInteractorImpl(databaseRepository, userRepository, fileSystemRepository)
    }

    @PerActivity
    @Provides
    internal fun provideReaderSearchRepository(
            htmlCleanerInteractor: HtmlCleanerInteractor,
            databaseRepository: DatabaseRepository,
            fileSystemRepository: FileSystemRepository): ReaderSearchRepository {
        return ReaderSearchRepositoryImpl(htmlCleanerInteractor, databaseRepository, fileSystemRepository)
    }
}
