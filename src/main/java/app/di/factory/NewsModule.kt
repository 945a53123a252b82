/*
 * Extends StoryModule, which receives the view, and adds bindings for the featured-articles
 * screen. The first is a FeaturedArticlesInteractor qualified as "NewsInteractor" that reads from
 * the "NewsRepository" ArticlesApi. The second is a StoryView presenter that consumes that
 * interactor. Both bindings are unscoped, so each request builds new objects.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.LibraryIssueDao
import app.domain.interactor.FeaturedArticlesInteractor
import app.domain.interactor.FeaturedArticlesInteractorImpl
import app.domain.interactor.IssueDownloadManager
import app.entitlement.repository.ArticlesApi
import app.story.presenter.FeaturedArticlesPresenter
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.story.view.StoryRenderer
import com.calnovo.baseapplication.common.presentation.story.view.StoryPresenter as StoryView
import dagger.Module
import dagger.Provides
import javax.inject.Named
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The view is handed to StoryModule, which provides the StoryRenderer consumed by the
 * presenter below.
 */
@Module
class NewsModule(view: StoryRenderer) : StoryModule(view) {

    @Provides
    internal fun provideFeaturedArticlePresenter(
        view: StoryRenderer,
        @Named("NewsInteractor") featuredArticlesInteractor: FeaturedArticlesInteractor,
        calnovoSdkInteractor: IssueDownloadManager,
        newsstandsConverter: NewsstandsConverter,
        coroutineDispatchers: CoroutineDispatchers
    ): StoryView {
        // The presenter gets the RxJava main-thread and io schedulers in addition to the coroutine
        // dispatchers. It also gets a literal true that this module never varies.
        return FeaturedArticlesPresenter(
            view, featuredArticlesInteractor,
            calnovoSdkInteractor, true, newsstandsConverter, coroutineDispatchers, AndroidSchedulers.mainThread(), Schedulers.io())
    }

    /**
     * The "NewsInteractor" qualifier ties this binding to the presenter parameter above.
     * "NewsRepository" selects the LatestNewsRepositoryImpl binding instead of the
     * "ArticlesRepository" one; without a qualifier, the two ArticlesApi bindings would be
     * ambiguous. This binding also passes a literal true as its last argument.
     */
    @Provides
    @Named("NewsInteractor")
    internal fun provideLatestNewsInteractor(
        @Named("NewsRepository") articlesRepository: ArticlesApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        calnovoAnalyticsRepository: AnalyticsRepository,
        configurationRepository: ConfigurationRepository
    ):
            FeaturedArticlesInteractor =
                FeaturedArticlesInteractorImpl(articlesRepository, newsstandsDatabaseRepository, calnovoAnalyticsRepository, configurationRepository, true)

}
