/*
 * Supplies a FeaturedArticlesInteractor to Dagger by calling NewsModule with an ArticlesApi, a
 * LibraryIssueDao, an AnalyticsRepository and a ConfigurationRepository. The constructor only
 * stores the module and the four providers, so nothing is resolved until get(). Each get() pulls
 * one instance from every provider and forwards them to the static helper. The helper calls the
 * module and fails with a NullPointerException if the module returns null. Nothing is cached here,
 * so whether callers share an instance depends on the module and the providers.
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

public final class LatestNewsInteractorFactory implements Factory<FeaturedArticlesInteractor> {
  private final NewsModule module;

  private final Provider<ArticlesApi> articlesRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public LatestNewsInteractorFactory(NewsModule module,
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
   * Forwards its arguments unchanged to the constructor and adds no checks. A null provider
   * therefore surfaces only when get() calls it.
   */
  public static LatestNewsInteractorFactory create(NewsModule module,
      Provider<ArticlesApi> articlesRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new LatestNewsInteractorFactory(module, articlesRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, configurationRepositoryProvider);
  }

  /**
   * Lets a caller that already holds all four values skip the providers. Only the module's return
   * value is null-checked; the arguments pass through as given.
   */
  public static FeaturedArticlesInteractor provideLatestNewsInteractor$app_release(
      NewsModule module, ArticlesApi articlesRepository,
      LibraryIssueDao newsstandsDatabaseRepository, AnalyticsRepository calnovoAnalyticsRepository,
      ConfigurationRepository configurationRepository) {
    return Preconditions.checkNotNull(module.provideLatestNewsInteractor$app_release(articlesRepository, newsstandsDatabaseRepository, calnovoAnalyticsRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FeaturedArticlesInteractor get() {
    // Providers are called left to right, from articles to configuration. If one throws, the later
    // providers and the module are not called.
    return provideLatestNewsInteractor$app_release(module, articlesRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), configurationRepositoryProvider.get());
  }
}
