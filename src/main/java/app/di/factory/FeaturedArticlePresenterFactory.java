/*
 * Supplies the story presenter for featured articles. The factory holds the module and five
 * providers. On each get() it resolves the view, the featured-articles interactor, the download
 * manager, the newsstands converter and the coroutine dispatchers, in that order. It then hands
 * them to the module through the static helper, which rejects a null presenter. No presenter is
 * cached, so each call builds through the module again.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.story.view.StoryRenderer;
import com.calnovo.baseapplication.common.presentation.story.view.StoryPresenter;

import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.FeaturedArticlesInteractor;
import app.domain.interactor.IssueDownloadManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeaturedArticlePresenterFactory implements Factory<StoryPresenter> {
  private final FeaturedArticleModule2 module;

  /**
   * Supplies the StoryRenderer the presenter is built for; it is asked again on every get(), so
   * the view in use at call time is the one passed on.
   */
  private final Provider<StoryRenderer> viewProvider;

  private final Provider<FeaturedArticlesInteractor> featuredArticlesInteractorProvider;

  /**
   * Despite its name, this supplies the IssueDownloadManager.
   */
  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<NewsstandsConverter> newsstandsConverterProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public FeaturedArticlePresenterFactory(FeaturedArticleModule2 module,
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

  @Override
  public StoryPresenter get() {
    // The providers are resolved left to right before the module is called; if any provider
    // throws, the module does not run.
    return provideFeaturedArticlePresenter$app_release(module, viewProvider.get(), featuredArticlesInteractorProvider.get(), calnovoSdkInteractorProvider.get(), newsstandsConverterProvider.get(), coroutineDispatchersProvider.get());
  }

  public static FeaturedArticlePresenterFactory create(FeaturedArticleModule2 module,
      Provider<StoryRenderer> viewProvider,
      Provider<FeaturedArticlesInteractor> featuredArticlesInteractorProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<NewsstandsConverter> newsstandsConverterProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    // Same as the constructor; no provider is touched until get().
    return new FeaturedArticlePresenterFactory(module, viewProvider, featuredArticlesInteractorProvider, calnovoSdkInteractorProvider, newsstandsConverterProvider, coroutineDispatchersProvider);
  }

  public static StoryPresenter provideFeaturedArticlePresenter$app_release(
      FeaturedArticleModule2 instance, StoryRenderer storyRenderer,
      FeaturedArticlesInteractor featuredArticlesInteractor,
      IssueDownloadManager issueDownloadManager, NewsstandsConverter newsstandsConverter,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // The module's method must not return null; checkNotNull turns a null into a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideFeaturedArticlePresenter$app_release(storyRenderer, featuredArticlesInteractor, issueDownloadManager, newsstandsConverter, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
