/*
 * Dagger module for one story page fragment that keeps its view and builds a story interactor and
 * presenter on fragment scope. The file system repository is injected into both the interactor and
 * the presenter.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.coroutine.CalnovoCoroutineDispatchers
import com.calnovo.sdk.domain.interactor.StoryViewInteractor
import com.calnovo.sdk.domain.interactor.StoryViewInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.StoryViewPresenter
import com.calnovo.sdk.presentation.reader.view.StoryViewContract
import dagger.Module
import dagger.Provides

/**
 * The story page's view, interactor and presenter.
 */
@Module
class ReaderStoryModule(private val view: StoryViewContract.View) {

    /**
     * Returns the constructor's view, which is also what the presenter's contract parameter
     * receives.
     */
    @PerFragment
    @Provides
    internal fun provideReadStoryView(): StoryViewContract.View = view

    /**
     * Builds the interactor from the database, user and file system repositories, in that order.
     */
    @PerFragment
    @Provides
    internal fun provideReaderStoryInteractor(
        databaseRepository: DatabaseRepository,
        userRepository: UserRepository,
        fsRepository: FileSystemRepository
    ): StoryViewInteractor = StoryViewInteractorImpl(databaseRepository, userRepository, fsRepository)

    /**
     * No return type is declared, so the binding is the concrete StoryViewPresenter, and injection
     * sites must ask for that class rather than a contract interface.
     */
    @PerFragment
    @Provides
    internal fun provideReaderStoryPresenter(
        contract: StoryViewContract.View,
        interactor: StoryViewInteractor,
        sdkNavigator: SdkNavigator,
        fsRepository: FileSystemRepository,
        calnovoCoroutineDispatchers: CalnovoCoroutineDispatchers
    ) = StoryViewPresenter(contract, interactor, sdkNavigator, fsRepository, calnovoCoroutineDispatchers)
}
