/*
 * Dagger module for the story preview screen that keeps the view and the preview's information
 * from its constructor. It builds the interactor from the user, analytics and file system
 * repositories, and the presenter combines that interactor with the navigator and the two stored
 * values.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.analytics2.AnalyticsRepository
import com.calnovo.sdk.domain.interactor.PreviewArticleReaderInteractor
import com.calnovo.sdk.domain.interactor.PreviewArticleReaderInteractorImpl
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.PreviewArticleReaderPresenter
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.PreviewArticleContract
import dagger.Module
import dagger.Provides

/**
 * The preview reader's view, interactor and presenter, for the previewed story.
 */
@Module
class PreviewArticleReaderModule(
    private val view: BaseHtmlReaderContract.View,
    private val previewArticleInformation: PreviewArticleInformation
) {

    /**
     * Exposed as the base HTML reader view type, which is what the preview presenter's view
     * parameter takes.
     */
    @PerActivity
    @Provides
    fun providePreviewArticleView(): BaseHtmlReaderContract.View = view

    /**
     * Analytics is given to the interactor here, since the preview presenter has no analytics
     * parameter of its own.
     */
    @PerActivity
    @Provides
    fun providePreviewArticleReaderInteractor(
        userRepository: UserRepository,
        analyticsRepository: AnalyticsRepository,
        fileSystemRepository: FileSystemRepository
    ): PreviewArticleReaderInteractor = PreviewArticleReaderInteractorImpl(userRepository, analyticsRepository, fileSystemRepository)

    /**
     * Passes the module's view field directly instead of an injected View parameter; both are the
     * same object, since the provider above returns that field.
     */
    @PerActivity
    @Provides
    fun providePreviewArticleReaderPresenter(
        interactor: PreviewArticleReaderInteractor,
        navigator: SdkNavigator
    ): PreviewArticleContract.Presenter = PreviewArticleReaderPresenter(view, previewArticleInformation, interactor, navigator)
}
