/*
 * Dagger module for the thank-you page fragment that exposes the view given to it. It builds an
 * interactor over the database repository, and a presenter that combines them with the injected
 * preferences and dispatchers.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.coroutine.CalnovoCoroutineDispatchers
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingPresenter
import dagger.Module
import dagger.Provides

/**
 * The thank-you page's view, interactor and presenter.
 */
@Module
class ThankYouForReadingModule(private val view: ThankYouForReadingContract.View) {

    /**
     * Returns the constructor's view, so the presenter's contract argument is that same object.
     */
    @PerFragment
    @Provides
    fun provideThankYouForReadingView(): ThankYouForReadingContract.View = view

    /**
     * This interactor needs only the database repository.
     */
    @PerFragment
    @Provides
    fun provideThankYouForReadingInteractor(databaseRepository: DatabaseRepository): ThankYouForReadingInteractor =
        ThankYouForReadingInteractorImpl(databaseRepository)

    /**
     * Takes CalnovoProPreferences from the graph, so a binding for it must exist in the component
     * this module is installed in.
     */
    @PerFragment
    @Provides
    fun provideThankYouForReadingPresenter(
        contract: ThankYouForReadingContract.View,
        interactor: ThankYouForReadingInteractor,
        calnovoProPreferences: CalnovoProPreferences,
        calnovoCoroutineDispatchers: CalnovoCoroutineDispatchers
    ): ThankYouForReadingContract.ViewActions =
        ThankYouForReadingPresenter(contract, interactor, calnovoProPreferences, calnovoCoroutineDispatchers)
}
