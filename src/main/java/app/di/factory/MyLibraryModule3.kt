/*
 * Supplies the library screen's presenter, the view that presenter drives, and a recommendations
 * interactor. It extends LibraryModule, imported as LibrarySyncModule, through that class's
 * no-argument constructor. The view passed in at construction is kept and handed back by
 * provideMyLibraryView. The interactor from provideRecommendationsInteractor matches the
 * RecommendationsInteractor parameter that the presenter provider takes.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.AycrCommonInteractor
import app.domain.interactor.ArchiveSyncer
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.IssueSorter
import app.di.factory.LibraryModule as LibrarySyncModule
import app.domain.interactor.IssuesFetcher
import app.domain.interactor.LibraryInteractor
import app.domain.interactor.RecommendationsInteractor
import app.domain.interactor.RecommendationsInteractorImpl
import app.library.sync.LibrarySyncManager
import mylibrary.presenter.MyLibraryPresenter
import app.navigation.AppNavigator
import app.recommendations2.RecommendationRepository
import app.config.model.ConfigurationRepository
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryFragmentView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesView
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * mView is fixed at construction, so every call to provideMyLibraryView yields this same instance.
 */
internal class MyLibraryModule3(private val mView: LibraryFragmentView) :
    LibrarySyncModule() {

    internal fun provideMyLibraryPresenter(
        view: LibraryFragmentView,
        libraryIssuesInteractor: LibraryInteractor,
        issueViewSortingInteractor: IssueSorter,
        checkoutInteractor: CheckoutInteractor,
        calnovoSdkInteractor: IssueDownloadManager,
        aycrCommonInteractor: AycrCommonInteractor,
        calnovoAnalyticsRepository: AnalyticsRepository,
        navigator: AppNavigator,
        archiveInteractor: ArchiveSyncer,
        fetchIssuesInteractor: IssuesFetcher,
        syncLibraryServiceRepository: LibrarySyncManager,
        recommendationsInteractor: RecommendationsInteractor,
        readerCoroutineDispatchers: CoroutineDispatchers
    ): MyLibraryIssuesView {
        // The argument order does not follow the parameter list. fetchIssuesInteractor goes third,
        // ahead of issueViewSortingInteractor, to match the constructor's positions. The
        // main-thread and IO schedulers come last and share a type, so their order is not checked
        // by the compiler.
        return MyLibraryPresenter(
            view, libraryIssuesInteractor,fetchIssuesInteractor, issueViewSortingInteractor, checkoutInteractor,
            calnovoSdkInteractor, aycrCommonInteractor, calnovoAnalyticsRepository,
            navigator, archiveInteractor, syncLibraryServiceRepository,
            recommendationsInteractor, readerCoroutineDispatchers,
            AndroidSchedulers.mainThread(), Schedulers.io()
        )
    }

    /**
     * Returns the instance held since construction, not a new view.
     */
    internal fun provideMyLibraryView(): LibraryFragmentView {
        return mView
    }


    internal fun provideRecommendationsInteractor(
            configurationRepository: ConfigurationRepository,
            recommendationsRepository: RecommendationRepository,
            newsstandsConverter: NewsstandsConverter
    ): RecommendationsInteractor {
        // The repository comes before the configuration here, the reverse of the parameter order,
        // to match the implementation's constructor.
        return RecommendationsInteractorImpl(
                recommendationsRepository,
                configurationRepository,
                newsstandsConverter
        )
    }
}
