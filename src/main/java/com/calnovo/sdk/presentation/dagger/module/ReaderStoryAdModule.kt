/*
 * Dagger module for one ad page fragment that keeps the view given to it. It builds the interactor
 * from the database, file system and user repositories, then the presenter from the view,
 * interactor and dispatchers, each scoped per fragment.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.coroutine.CalnovoCoroutineDispatchers
import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor
import com.calnovo.sdk.domain.interactor.StoryAdViewInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.StoryAdViewPresenter
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract
import dagger.Module
import dagger.Provides

/**
 * The ad page's view, interactor and presenter.
 */
@Module
class ReaderStoryAdModule(private val view: StoryAdViewContract.View) {

    /**
     * Per-fragment scope means each ad page fragment's component holds its own view.
     */
    @PerFragment
    @Provides
    fun provideReadAdView(): StoryAdViewContract.View = view

    /**
     * The file system repository is included because the presenter asks this interactor for the
     * ad's image file.
     */
    @PerFragment
    @Provides
    fun provideReaderStoryInteractor(
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository,
        userRepository: UserRepository
    ): StoryAdViewInteractor = StoryAdViewInteractorImpl(databaseRepository, fileSystemRepository, userRepository)

    /**
     * Bound as ViewActions. The presenter cancels its load task in onDestroy, so the fragment is
     * expected to call that when it goes.
     */
    @PerFragment
    @Provides
    fun provideReaderStoryPresenter(
        contract: StoryAdViewContract.View,
        interactor: StoryAdViewInteractor,
        calnovoCoroutineDispatchers: CalnovoCoroutineDispatchers
    ): StoryAdViewContract.ViewActions = StoryAdViewPresenter(contract, interactor, calnovoCoroutineDispatchers)
}
