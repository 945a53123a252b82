/*
 * Dagger module built per HTML reader screen that holds the view, issue and story id passed to its
 * constructor and hands them to the objects it builds. The interactor and the story view item
 * creator are built from injected repositories. The presenter takes both of them, along with the
 * view, the thank-you flag and the shared engine, analytics, user and dispatcher objects. Every
 * binding except the Boolean is activity-scoped, so one component shares a single instance of
 * each.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoCoroutineDispatchers
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractorImpl
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.HtmlReaderPresenter
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract
import dagger.Module
import dagger.Provides

/**
 * The HTML reader's view, interactor and presenter, for the issue and story the reader opened; the
 * thank-you page follows the SDK preference.
 */
@Module
class HtmlReaderModule(
    private val view: HtmlReaderContract.View,
    private val issueInformation: IssueInformation,
    private val storyId: Int
) {

    /**
     * Returns the view given to the constructor, so the presenter below receives that same
     * instance through its contract parameter.
     */
    @PerActivity
    @Provides
    fun provideHtmlReaderView(): HtmlReaderContract.View = view

    /**
     * Not scoped, so CalnovoPro.sdk() is queried each time the Boolean is injected; the value
     * reaches the presenter as its hasThankYouPage argument.
     */
    @Provides
    fun provideHasThankYouPage(): Boolean = CalnovoPro.sdk().preferences.hasThankYouPage()

    /**
     * The creator is given the file system repository, and the presenter receives the same
     * per-activity instance.
     */
    @PerActivity
    @Provides
    fun provideStoryViewItemCreator(fileSystemRepository: FileSystemRepository) = StoryViewItemCreator(fileSystemRepository)

    /**
     * Builds the interactor from the three repositories only; the issue and story id are not
     * passed here but go straight to the presenter.
     */
    @PerActivity
    @Provides
    fun provideHtmlReaderInteractor(
        databaseRepository: DatabaseRepository,
        userRepository: UserRepository,
        readerConfigurationRepository: ReaderConfigurationRepository
    ): HtmlReaderInteractor = HtmlReaderInteractorImpl(databaseRepository, userRepository, readerConfigurationRepository)

    /**
     * The constructor order differs from the parameter list: the module's issue comes first, the
     * engine before hasThankYouPage, and the module's storyId right after it, so the arguments are
     * reordered rather than passed as listed.
     */
    @PerActivity
    @Provides
    fun provideHtmlReaderPresenter(
        contract: HtmlReaderContract.View,
        interactor: HtmlReaderInteractor,
        bookmarkInteractor: BookmarkInteractor,
        sdkNavigator: SdkNavigator,
        hasThankYouPage: Boolean,
        engine: CalnovoProEngine,
        calnovoAnalyticsRepository: AnalyticsRepository,
        userRepository: UserRepository,
        storyViewItemCreator: StoryViewItemCreator,
        coroutineDispatchers: CalnovoCoroutineDispatchers
    ): HtmlReaderContract.Presenter = HtmlReaderPresenter(
        issueInformation, contract, interactor, bookmarkInteractor, sdkNavigator, engine, hasThankYouPage, storyId,
        calnovoAnalyticsRepository, userRepository, storyViewItemCreator, coroutineDispatchers
    )
}
