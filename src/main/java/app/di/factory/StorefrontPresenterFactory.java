/*
 * Wires a StorefrontPresenter from StorefrontModule using eight dependencies: a StorefrontView, a
 * StorefrontRepository, an AppNavigator, an IssueDownloadManager, a RecommendationsInteractor, a
 * ConfigurationRepository, coroutine dispatchers and a ReviewFlowController. The constructor
 * stores the module and the eight providers without touching them. get() pulls one value from each
 * provider in declaration order and passes them to the static proxy, which calls the module and
 * throws if it returns null.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.RecommendationsInteractor;
import app.domain.interactor.StorefrontRepository;
import app.navigation.AppNavigator;
import app.coroutine.CalnovoCoroutineDispatchers;
import e.i.e.review.flow.ReviewFlowController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storefront.presentation.StorefrontPresenter;
import storefront.presentation.StorefrontView;
import javax.inject.Provider;

public final class StorefrontPresenterFactory implements Factory<StorefrontPresenter> {
  private final StorefrontModule module;

  /**
   * The view comes from a provider like every other dependency, so the presenter gets whatever
   * view that provider returns at the moment get() runs.
   */
  private final Provider<StorefrontView> storefrontViewProvider;

  private final Provider<StorefrontRepository> storefrontInteractorProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<ReviewFlowController> reviewInteractorProvider;

  public StorefrontPresenterFactory(StorefrontModule module,
      Provider<StorefrontView> storefrontViewProvider,
      Provider<StorefrontRepository> storefrontInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider,
      Provider<ReviewFlowController> reviewInteractorProvider) {
    this.module = module;
    this.storefrontViewProvider = storefrontViewProvider;
    this.storefrontInteractorProvider = storefrontInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.reviewInteractorProvider = reviewInteractorProvider;
  }

  /**
   * Arguments are forwarded positionally to the constructor, so the download-manager provider,
   * named sdkInteractorProvider here, becomes the fourth stored provider that get() reads.
   */
  public static StorefrontPresenterFactory create(StorefrontModule module,
      Provider<StorefrontView> storefrontViewProvider,
      Provider<StorefrontRepository> storefrontInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<IssueDownloadManager> sdkInteractorProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider,
      Provider<ReviewFlowController> reviewInteractorProvider) {
    return new StorefrontPresenterFactory(module, storefrontViewProvider, storefrontInteractorProvider, navigatorProvider, sdkInteractorProvider, recommendationsInteractorProvider, configurationRepositoryProvider, coroutineDispatchersProvider, reviewInteractorProvider);
  }

  /**
   * Proxies {@link StorefrontModule#provideStorefrontPresenter$app_release}.
   */
  public static StorefrontPresenter provideStorefrontPresenter$app_release(StorefrontModule instance,
      StorefrontView storefrontView, StorefrontRepository storefrontInteractor,
      AppNavigator navigator, IssueDownloadManager sdkInteractor,
      RecommendationsInteractor recommendationsInteractor,
      ConfigurationRepository configurationRepository, CalnovoCoroutineDispatchers coroutineDispatchers,
      ReviewFlowController reviewInteractor) {
    // The eight dependencies are passed in exactly the order of this method's parameters, which is
    // also the order in which get() supplies them.
    StorefrontPresenter provided = instance.provideStorefrontPresenter$app_release(storefrontView, storefrontInteractor, navigator, sdkInteractor, recommendationsInteractor, configurationRepository, coroutineDispatchers, reviewInteractor);
    // A null from the module becomes a NullPointerException with this message, so the result is
    // always a non-null presenter.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StorefrontPresenter get() {
    // The nine arguments are evaluated left to right. The view provider is queried first and the
    // review provider last, and an exception from any provider prevents the later lookups and the
    // module call. Nothing is remembered between calls, so each get() repeats every lookup and the
    // module call.
    return provideStorefrontPresenter$app_release(module, storefrontViewProvider.get(), storefrontInteractorProvider.get(), navigatorProvider.get(), calnovoSdkInteractorProvider.get(), recommendationsInteractorProvider.get(), configurationRepositoryProvider.get(), coroutineDispatchersProvider.get(), reviewInteractorProvider.get());
  }
}
