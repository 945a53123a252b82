/*
 * Dagger module for one PDF reader screen that keeps the view and issue passed to its constructor.
 * The PDF interactor is built with the issue as well as the database, file system, user and reader
 * configuration repositories. The customization interactor needs only the user and configuration
 * data. The presenter gets both interactors, the view and the shared navigator, engine, analytics
 * and dispatchers, and all four bindings are activity-scoped.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoCoroutineDispatchers
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor
import com.calnovo.sdk.domain.interactor.PdfReaderInteractorImpl
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractorImpl
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.PdfReaderPresenter
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract
import dagger.Module
import dagger.Provides

/**
 * The PDF reader's view, interactors and presenter, for the issue the reader opened.
 */
@Module
class PdfReaderModule(
    private val view: PdfReaderContract.View,
    private val issueInformation: IssueInformation
) {

    /**
     * Hands back the constructor's view; the presenter's contract argument is this same object.
     */
    @PerActivity
    @Provides
    fun providePdfReaderView(): PdfReaderContract.View = view

    /**
     * Unlike the HTML reader's interactor, this one receives the issue directly, placed third
     * between the file system and user repositories.
     */
    @PerActivity
    @Provides
    fun providePdfReaderInteractor(
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository,
        userRepository: UserRepository,
        readerConfigurationRepository: ReaderConfigurationRepository
    ): PdfReaderInteractor =
        PdfReaderInteractorImpl(databaseRepository, fileSystemRepository, issueInformation, userRepository, readerConfigurationRepository)

    /**
     * Bound to the interface, so the presenter depends only on ReaderCustomizationInteractor; one
     * instance lives per activity.
     */
    @PerActivity
    @Provides
    fun providesReaderCustomizationInteractor(
        userRepository: UserRepository,
        readerConfigurationRepository: ReaderConfigurationRepository
    ): ReaderCustomizationInteractor =
        ReaderCustomizationInteractorImpl(userRepository, readerConfigurationRepository)

    /**
     * Provided as PdfReaderContract.ViewActions, so callers must inject that type. The module's
     * issue is passed first and the view second, and the engine parameter is named engineManager
     * here.
     */
    @PerActivity
    @Provides
    fun providePdfReaderPresenter(
        contract: PdfReaderContract.View,
        interactor: PdfReaderInteractor,
        bookmarkInteractor: BookmarkInteractor,
        readerCustomizationInteractor: ReaderCustomizationInteractor,
        sdkNavigator: SdkNavigator,
        engineManager: CalnovoProEngine,
        userRepository: UserRepository,
        calnovoAnalyticsRepository: AnalyticsRepository,
        coroutineDispatchers: CalnovoCoroutineDispatchers
    ): PdfReaderContract.ViewActions =
        PdfReaderPresenter(issueInformation, contract, interactor, bookmarkInteractor, readerCustomizationInteractor,
            sdkNavigator, engineManager, userRepository, calnovoAnalyticsRepository, coroutineDispatchers)
}
