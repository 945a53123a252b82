/*
 * Provides the how-to-navigate screen's presenter, built around the view given to the constructor
 * and a ReaderCustomizationInteractorImpl over the user and reader configuration repositories.
 * Both bindings are @PerActivity, so within a component of that scope each object is created once
 * and shared.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractorImpl
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.HowToNavigatePresenter
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract
import dagger.Module
import dagger.Provides

/**
 * The how-to-navigate screen's presenter and the reader configuration it reads.
 */
@Module
class HowToNavigateModule(private val view: HowToNavigateContract.View) {

    @PerActivity
    @Provides
    fun providesReaderCustomizationInteractor(
        userRepository: UserRepository,
        readerConfigurationRepository: ReaderConfigurationRepository
    ): ReaderCustomizationInteractor = ReaderCustomizationInteractorImpl(userRepository, readerConfigurationRepository)

    /**
     * Receives the scoped interactor, so the presenter shares it with any other consumer in the
     * same activity component.
     */
    @PerActivity
    @Provides
    fun provideHowToNavigatePresenter(readerCustomizationInteractor: ReaderCustomizationInteractor): HowToNavigateContract.ViewActions =
        HowToNavigatePresenter(view, readerCustomizationInteractor)
}
