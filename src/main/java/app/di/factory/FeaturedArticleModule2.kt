/*
 * Builds the objects behind the featured-articles story screen: an interactor that draws on the
 * articles API, the library issue DAO, analytics and configuration, and a presenter that drives
 * the StoryRenderer. The two provider methods are linked by the "ArticlesInteractor" qualifier, so
 * the interactor returned by the first is what the presenter's matching parameter receives. The
 * same renderer instance goes to the StoryModule superclass constructor and is also taken as a
 * presenter parameter. Both constructors get a hard-coded false flag, so this module cannot vary
 * it.
 */
package app.di.factory

import app.domain.interactor.FeaturedArticlesInteractor
import app.domain.interactor.FeaturedArticlesInteractorImpl
import app.domain.interactor.IssueDownloadManager
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.ArticlesApi
import app.story.presenter.FeaturedArticlesPresenter
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.story.view.StoryRenderer
import com.calnovo.baseapplication.common.presentation.story.view.StoryPresenter as StoryView
import javax.inject.Named
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FeaturedArticleModule2(
        view: StoryRenderer
): StoryModule(view) {

    @Named("ArticlesInteractor")
    internal fun provideFeaturedArticleInteractor(
            @Named("ArticlesRepository") articlesRepository: ArticlesApi,
            newsstandsDatabaseRepository: LibraryIssueDao,
            calnovoAnalyticsRepository: AnalyticsRepository,
            configurationRepository: ConfigurationRepository
    ): FeaturedArticlesInteractor {
        // The trailing false is fixed in this module. Any other setting needs a different
        // provider.
        return FeaturedArticlesInteractorImpl(
                articlesRepository,
                newsstandsDatabaseRepository ,
                calnovoAnalyticsRepository,
                configurationRepository,
                false
        )
    }

    internal fun provideFeaturedArticlePresenter(
            view: StoryRenderer,
            @Named("ArticlesInteractor") featuredArticlesInteractor: FeaturedArticlesInteractor,
            calnovoSdkInteractor: IssueDownloadManager,
            newsstandsConverter: NewsstandsConverter,
            coroutineDispatchers: CoroutineDispatchers
    ): StoryView {
        // The arguments are positional, and the last two are both RxJava schedulers of the same
        // type. Swapping the main-thread scheduler and Schedulers.io() would still compile but
        // would change which threads the presenter's work runs on.
        return FeaturedArticlesPresenter(
                view,
                featuredArticlesInteractor,
                calnovoSdkInteractor,
                false,
                newsstandsConverter,
                coroutineDispatchers,
                AndroidSchedulers.mainThread(),
                Schedulers.io()
        )
    }
}
