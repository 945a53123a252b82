/*
 * Supplies an IssueActionsTracker that SubscriptionDialogModule assembles from ten dependencies:
 * configuration, recommendations, an IssueRepository2, analytics, a LibraryIssueDao, a CatalogApi,
 * resources, sharing, review flow and coroutine dispatchers. The constructor and create only store
 * the module and the ten providers. get() resolves every provider in declaration order and passes
 * the values through the static method, which calls the module and throws if it returns null. No
 * tracker is kept between calls, so each get() triggers a fresh module call.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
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

public final class MagazineProfileInteractorFactory implements Factory<IssueActionsTracker> {
    /**
     * Owner of provideMagazineProfileInteractor$app_release. It is final, so it stays fixed for
     * the factory's lifetime.
     */
    private final SubscriptionDialogModule module;

    /**
     * First of the ten providers. The field order matches both the argument order in get() and the
     * parameter order of the module method.
     */
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

    /**
     * Resolved third, between recommendations and analytics, and handed to the module as
     * calnovoSdkRepository.
     */
    private final Provider<IssueRepository2> calnovoSdkRepositoryProvider;

    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    /**
     * Supplies the LibraryIssueDao passed as the fifth dependency.
     */
    private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

    /**
     * The same CatalogApi type that ArchiveNetworkRepositoryFactory takes, supplied here as the
     * sixth dependency.
     */
    private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

    private final Provider<ResourcesRepository> resourcesRepositoryProvider;

    /**
     * Resolved eighth; its ShareProvider goes to the module just before the review controller.
     */
    private final Provider<ShareProvider> sharingRepositoryProvider;

    /**
     * Resolved ninth; supplies the ReviewFlowController argument.
     */
    private final Provider<ReviewFlowController> reviewInteractorProvider;

    /**
     * Last provider, resolved only after the nine before it have all returned.
     */
    private final Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider;

    /**
     * Stores all eleven arguments as given. There are no null checks, so a missing provider
     * surfaces as a NullPointerException from get().
     */
    public MagazineProfileInteractorFactory(SubscriptionDialogModule module,
                                            Provider<ConfigurationRepository> configurationRepositoryProvider,
                                            Provider<RecommendationsInteractor> recommendationsInteractorProvider,
                                            Provider<IssueRepository2> calnovoSdkRepositoryProvider,
                                            Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                            Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
                                            Provider<CatalogApi> newsstandsApiRepositoryProvider,
                                            Provider<ResourcesRepository> resourcesRepositoryProvider,
                                            Provider<ShareProvider> sharingRepositoryProvider,
                                            Provider<ReviewFlowController> reviewInteractorProvider,
                                            Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
        this.module = module;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.recommendationsInteractorProvider = recommendationsInteractorProvider;
        this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
        this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
        this.resourcesRepositoryProvider = resourcesRepositoryProvider;
        this.sharingRepositoryProvider = sharingRepositoryProvider;
        this.reviewInteractorProvider = reviewInteractorProvider;
        this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
    }

    /**
     * Takes the same eleven arguments in the same order as the constructor, which it calls
     * directly.
     */
    public static MagazineProfileInteractorFactory create(SubscriptionDialogModule module,
                                                          Provider<ConfigurationRepository> configurationRepositoryProvider,
                                                          Provider<RecommendationsInteractor> recommendationsInteractorProvider,
                                                          Provider<IssueRepository2> calnovoSdkRepositoryProvider,
                                                          Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                                          Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
                                                          Provider<CatalogApi> newsstandsApiRepositoryProvider,
                                                          Provider<ResourcesRepository> resourcesRepositoryProvider,
                                                          Provider<ShareProvider> sharingRepositoryProvider, Provider<ReviewFlowController> reviewInteractorProvider, Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
        return new MagazineProfileInteractorFactory(module, configurationRepositoryProvider, recommendationsInteractorProvider, calnovoSdkRepositoryProvider, calnovoAnalyticsRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, resourcesRepositoryProvider, sharingRepositoryProvider, reviewInteractorProvider, calnovoCoroutineDispatchersProvider);
    }

    /**
     * Accepts already-resolved values, so callers holding them need no providers. The ten values
     * are forwarded unchanged, and checkNotNull turns a null tracker into a NullPointerException
     * with the message below.
     */
    public static IssueActionsTracker provideMagazineProfileInteractor$app_release(SubscriptionDialogModule instance,
                                                                                   ConfigurationRepository configurationRepository, RecommendationsInteractor recommendationsInteractor, IssueRepository2 calnovoSdkRepository, AnalyticsRepository calnovoAnalyticsRepository, LibraryIssueDao newsstandsDatabaseRepository, CatalogApi newsstandsApiRepository, ResourcesRepository resourcesRepository, ShareProvider sharingRepository, ReviewFlowController reviewInteractor, CalnovoCoroutineDispatchers calnovoCoroutineDispatchers) {
        return Preconditions.checkNotNull(instance.provideMagazineProfileInteractor$app_release(configurationRepository, recommendationsInteractor, calnovoSdkRepository, calnovoAnalyticsRepository, newsstandsDatabaseRepository, newsstandsApiRepository, resourcesRepository, sharingRepository, reviewInteractor, calnovoCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IssueActionsTracker get() {
        // One get() makes ten provider calls, left to right, then one module call: eleven calls in
        // all. If, say, the fourth provider (analytics) throws, providers five to ten are never
        // called and no tracker is built.
        return provideMagazineProfileInteractor$app_release(module, configurationRepositoryProvider.get(), recommendationsInteractorProvider.get(), calnovoSdkRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), resourcesRepositoryProvider.get(), sharingRepositoryProvider.get(), reviewInteractorProvider.get(), calnovoCoroutineDispatchersProvider.get());
    }
}
