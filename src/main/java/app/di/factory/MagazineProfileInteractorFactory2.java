/*
 * Assembles an IssueActionsTracker for Dagger from configuration, recommendations, the issue
 * repository, analytics, resources, sharing, the issue DAO, the catalog API, a review flow
 * controller and coroutine dispatchers, all handed to CydenexModule in one call. Construction and
 * create() only store the providers, so no dependency is touched until a value is requested. get()
 * resolves the providers in field order and passes the results to the static helper. The helper
 * calls the module and turns a null result into a NullPointerException. The parameter order of
 * get(), the helper and the module method lines up one to one.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.config.model.ConfigurationRepository;
import app.data.dao.LibraryIssueDao;
import app.domain.interactor.IssueActionsTracker;
import app.domain.interactor.RecommendationsInteractor;
import app.entitlement.repository.CatalogApi;
import app.reader.settings.IssueRepository2;
import app.share.links.ShareProvider;
import e.i.d.i.config.resources.ResourcesRepository;
import e.i.e.review.flow.ReviewFlowController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for IssueActionsTracker built by CydenexModule from ten dependencies.
 * Nothing is cached, so every get() resolves all ten providers and asks the module for a result.
 */
public final class MagazineProfileInteractorFactory2 implements Factory<IssueActionsTracker> {
  /**
   * Module whose provideMagazineProfileInteractor$app_release method does the construction. The
   * factory holds this one reference, so every get() goes through the same module object.
   */
  private final CydenexModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<ShareProvider> sharingRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<ReviewFlowController> reviewInteractorProvider;

  /**
   * Dispatchers are the last argument passed to the module. Like every other dependency here, they
   * are resolved on each get() rather than once at construction.
   */
  private final Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  /**
   * Stores eleven references without null checks. A null provider is not noticed until get() calls
   * it.
   */
  public MagazineProfileInteractorFactory2(CydenexModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<IssueRepository2> calnovoSdkRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<ShareProvider> sharingRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<ReviewFlowController> reviewInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.sharingRepositoryProvider = sharingRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.reviewInteractorProvider = reviewInteractorProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  /**
   * Static factory with the same eleven parameters in the same order. It forwards to the
   * constructor and does nothing else.
   */
  public static MagazineProfileInteractorFactory2 create(CydenexModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<IssueRepository2> calnovoSdkRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<ShareProvider> sharingRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<ReviewFlowController> reviewInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    return new MagazineProfileInteractorFactory2(module, configurationRepositoryProvider, recommendationsInteractorProvider, calnovoSdkRepositoryProvider, calnovoAnalyticsRepositoryProvider, resourcesRepositoryProvider, sharingRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, reviewInteractorProvider, calnovoCoroutineDispatchersProvider);
  }

  /**
   * Entry point for callers that already hold all ten dependencies. The module call is wrapped in
   * Preconditions.checkNotNull, so a null result fails here with the message shown rather than
   * later wherever the value is used.
   */
  public static IssueActionsTracker provideMagazineProfileInteractor$app_release(
      CydenexModule module, ConfigurationRepository configurationRepository,
      RecommendationsInteractor recommendationsInteractor, IssueRepository2 calnovoSdkRepository,
      AnalyticsRepository calnovoAnalyticsRepository, ResourcesRepository resourcesRepository,
      ShareProvider sharingRepository, LibraryIssueDao newsstandsDatabaseRepository,
      CatalogApi newsstandsApiRepository, ReviewFlowController reviewInteractor,
      CalnovoCoroutineDispatchers calnovoCoroutineDispatchers) {
    return Preconditions.checkNotNull(module.provideMagazineProfileInteractor$app_release(configurationRepository, recommendationsInteractor, calnovoSdkRepository, calnovoAnalyticsRepository, resourcesRepository, sharingRepository, newsstandsDatabaseRepository, newsstandsApiRepository, reviewInteractor, calnovoCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueActionsTracker get() {
    // Java evaluates the arguments left to right, so the providers run from configuration to
    // dispatchers. If, for example, the sixth provider (sharing) throws, the last four are never
    // called and the module is not reached.
    return provideMagazineProfileInteractor$app_release(module, configurationRepositoryProvider.get(), recommendationsInteractorProvider.get(), calnovoSdkRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), resourcesRepositoryProvider.get(), sharingRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), reviewInteractorProvider.get(), calnovoCoroutineDispatchersProvider.get());
  }
}
