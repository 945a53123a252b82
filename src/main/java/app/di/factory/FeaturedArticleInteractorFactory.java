/*
 * Supplies a FeaturedArticlesInteractor by gathering an ArticlesApi, a LibraryIssueDao, an
 * AnalyticsRepository and a ConfigurationRepository from providers and passing them to
 * FeaturedArticleModule2. get() fetches each dependency anew on every call and forwards to the
 * static method, which delegates to the module and fails fast on a null result. create is only a
 * static wrapper around the constructor.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.data.dao.LibraryIssueDao;
import app.domain.interactor.FeaturedArticlesInteractor;
import app.entitlement.repository.ArticlesApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeaturedArticleInteractorFactory implements Factory<FeaturedArticlesInteractor> {
  private final FeaturedArticleModule2 module;
  private final Provider<ArticlesApi> articlesRepositoryProvider;
  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;
  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public FeaturedArticleInteractorFactory(FeaturedArticleModule2 module,
      Provider<ArticlesApi> articlesRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.articlesRepositoryProvider = articlesRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  /**
   * The analytics provider is the fourth argument and is stored as
   * calnovoAnalyticsRepositoryProvider; the constructor keeps the argument order as it is.
   */
  public static FeaturedArticleInteractorFactory create(FeaturedArticleModule2 module,
      Provider<ArticlesApi> articlesRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new FeaturedArticleInteractorFactory(module, articlesRepositoryProvider,
        newsstandsDatabaseRepositoryProvider, analyticsRepositoryProvider,
        configurationRepositoryProvider);
  }

  /**
   * Callers that already hold the four dependencies can use this directly and skip the providers;
   * the null check applies only to what the module returns, not to the arguments.
   */
  public static FeaturedArticlesInteractor provideFeaturedArticleInteractor$app_release(
      FeaturedArticleModule2 instance, ArticlesApi articlesRepository,
      LibraryIssueDao newsstandsDatabaseRepository,
      AnalyticsRepository analyticsRepository,
      ConfigurationRepository configurationRepository) {
    // Preconditions.checkNotNull throws NullPointerException carrying the given message when the
    // module method returns null, so a null FeaturedArticlesInteractor never leaves this factory.
    return Preconditions.checkNotNull(instance.provideFeaturedArticleInteractor$app_release(articlesRepository,
        newsstandsDatabaseRepository, analyticsRepository, configurationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FeaturedArticlesInteractor get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order;
    // nothing is cached, so each get() yields whatever the module builds for this call.
    return provideFeaturedArticleInteractor$app_release(module, articlesRepositoryProvider.get(),
        newsstandsDatabaseRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(),
        configurationRepositoryProvider.get());
  }
}
