/*
 * Builds a StorefrontRepository through StorefrontModule's provideStorefrontInteractor$app_release
 * from eight dependencies: library-issue storage, the catalog API, recommendations, the user
 * manager, analytics, resources, configuration and the newsstands converter. get() resolves every
 * provider once per call, in that order, and hands the instances to the static helper. The helper
 * invokes the module and throws NullPointerException if it returns null. The factory stores only
 * providers, never the built repository.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.data.dao.LibraryIssueDao;
import app.domain.interactor.StorefrontRepository;
import app.entitlement.repository.CatalogApi;
import app.recommendations2.RecommendationRepository;
import app.user.repository.UserManagerRepository;
import e.i.d.i.config.resources.ResourcesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type served is StorefrontRepository, even though the class and the module method name an
 * interactor.
 */
public final class StorefrontInteractorFactory implements Factory<StorefrontRepository> {
  private final StorefrontModule module;

  /**
   * Supplies the LibraryIssueDao, which is the first module argument.
   */
  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  /**
   * Supplies the CatalogApi, which is the second module argument.
   */
  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<RecommendationRepository> recommendationsRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Supplies the AnalyticsRepository, which is the fifth module argument.
   */
  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Supplies the ResourcesRepository, which is the sixth module argument.
   */
  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<NewsstandsConverter> newsstandsConverterProvider;

  public StorefrontInteractorFactory(StorefrontModule module,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<RecommendationRepository> recommendationsRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<NewsstandsConverter> newsstandsConverterProvider) {
    // Providers are only stored here, so a provider that fails does so when get() runs, not at
    // construction.
    this.module = module;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.newsstandsConverterProvider = newsstandsConverterProvider;
  }

  @Override
  public StorefrontRepository get() {
    // All eight types differ, so the compiler checks this argument order against the static
    // helper. Adding a dependency means updating the field, the constructor, create and this call
    // together.
    return provideStorefrontInteractor$app_release(module, newsstandsDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), recommendationsRepositoryProvider.get(), userManagerRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), resourcesRepositoryProvider.get(), configurationRepositoryProvider.get(), newsstandsConverterProvider.get());
  }

  public static StorefrontInteractorFactory create(StorefrontModule module,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<RecommendationRepository> recommendationsRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<NewsstandsConverter> newsstandsConverterProvider) {
    // Same as the constructor, with the parameters in the same order.
    return new StorefrontInteractorFactory(module, newsstandsDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, recommendationsRepositoryProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, resourcesRepositoryProvider, configurationRepositoryProvider, newsstandsConverterProvider);
  }

  /**
   * Lets code that already holds the eight instances build the repository without provider
   * wrappers.
   */
  public static StorefrontRepository provideStorefrontInteractor$app_release(StorefrontModule instance,
      LibraryIssueDao newsstandsDatabaseRepository, CatalogApi newsstandsApiRepository,
      RecommendationRepository recommendationsRepository,
      UserManagerRepository userManagerRepository,
      AnalyticsRepository calnovoAnalyticsRepository, ResourcesRepository resourcesRepository,
      ConfigurationRepository configurationRepository, NewsstandsConverter newsstandsConverter) {
    // A null from the module raises a NullPointerException with this message, so get() never
    // returns null.
    return Preconditions.checkNotNull(instance.provideStorefrontInteractor$app_release(newsstandsDatabaseRepository, newsstandsApiRepository, recommendationsRepository, userManagerRepository, calnovoAnalyticsRepository, resourcesRepository, configurationRepository, newsstandsConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
