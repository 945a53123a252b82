/*
 * Supplies the StoryPresenter for featured articles by asking
 * NewsModule.provideFeaturedArticlePresenter$app_release to build it from a StoryRenderer, a
 * FeaturedArticlesInteractor, an IssueDownloadManager, a NewsstandsConverter and a
 * CalnovoCoroutineDispatchers instance. The factory holds only the module and the five providers
 * and puts off every lookup until get(). Each get() resolves the renderer first and the
 * dispatchers last, then passes them to the static method, which rejects a null presenter.
 */
package app.di.factory;

import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.FeaturedArticlesInteractor;
import app.domain.interactor.IssueDownloadManager;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.story.view.StoryRenderer;
import com.calnovo.baseapplication.common.presentation.story.view.StoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeaturedArticlePresenterFactory2 implements Factory<StoryPresenter> {
  private final NewsModule module;

  /**
   * Supplies the StoryRenderer that the presenter receives as its view argument.
   */
  private final Provider<StoryRenderer> viewProvider;

  private final Provider<FeaturedArticlesInteractor> featuredArticlesInteractorProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<NewsstandsConverter> newsstandsConverterProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public FeaturedArticlePresenterFactory2(NewsModule module,
      Provider<StoryRenderer> viewProvider,
      Provider<FeaturedArticlesInteractor> featuredArticlesInteractorProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<NewsstandsConverter> newsstandsConverterProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.featuredArticlesInteractorProvider = featuredArticlesInteractorProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.newsstandsConverterProvider = newsstandsConverterProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static FeaturedArticlePresenterFactory2 create(NewsModule module,
      Provider<StoryRenderer> viewProvider,
      Provider<FeaturedArticlesInteractor> featuredArticlesInteractorProvider,
      Provider<IssueDownloadManager> issueDownloadManagerProvider,
      Provider<NewsstandsConverter> newsstandsConverterProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    // The issueDownloadManagerProvider parameter lands in the calnovoSdkInteractorProvider field;
    // these are the same dependency under two names.
    return new FeaturedArticlePresenterFactory2(module, viewProvider, featuredArticlesInteractorProvider, issueDownloadManagerProvider, newsstandsConverterProvider, coroutineDispatchersProvider);
  }

  public static StoryPresenter provideFeaturedArticlePresenter$app_release(NewsModule instance,
      StoryRenderer view, FeaturedArticlesInteractor featuredArticlesInteractor,
      IssueDownloadManager issueDownloadManager, NewsstandsConverter newsstandsConverter,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // checkNotNull throws a NullPointerException with the message shown when the module yields
    // null, so injection fails at the point of creation rather than later, where the presenter is
    // used.
    return Preconditions.checkNotNull(instance.provideFeaturedArticlePresenter$app_release(view, featuredArticlesInteractor, issueDownloadManager, newsstandsConverter, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryPresenter get() {
    // Nothing is cached, so every get() looks up each of the five dependencies again and asks the
    // module for another presenter.
    return provideFeaturedArticlePresenter$app_release(module, viewProvider.get(), featuredArticlesInteractorProvider.get(), calnovoSdkInteractorProvider.get(), newsstandsConverterProvider.get(), coroutineDispatchersProvider.get());
  }
}
