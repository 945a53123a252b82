/*
 * Assembles an OrderDetailView through ThankYouModule from six dependencies, among them a
 * SubscriptionView2 and a concrete RecommendationsInteractorImpl instead of an interface. The
 * providers are stored by the constructor or create() and resolved only inside get(). get()
 * resolves them in argument order and forwards them to the static provide method, which invokes
 * the module and rejects a null result with a NullPointerException. Each get() call repeats the
 * whole sequence, so nothing is cached between calls.
 */
package app.di.factory;

import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.PurchaseTracker;
import app.domain.interactor.RecommendationsInteractorImpl;
import app.issue.view.OrderDetailView;
import app.issue.view.SubscriptionView2;
import app.navigation.AppNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for OrderDetailView from ThankYouModule. It needs six dependencies, including the
 * SubscriptionView2 that the presenter drives.
 */
public final class ThankYouPresenterFactory implements Factory<OrderDetailView> {
  /**
   * Receiver of provideThankYouPresenter$app_release on every get(); never reassigned after
   * construction.
   */
  private final ThankYouModule module;

  /**
   * Supplies the PurchaseTracker passed first to the module; it is resolved before any of the
   * other five providers.
   */
  private final Provider<PurchaseTracker> thankYouInteractorProvider;

  /**
   * Provides the SubscriptionView2 passed second; it is resolved on each get(), so each result is
   * built around whatever view the provider returns at that moment.
   */
  private final Provider<SubscriptionView2> viewProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  /**
   * Typed as the concrete RecommendationsInteractorImpl, so whatever binding feeds this provider
   * must supply that class itself.
   */
  private final Provider<RecommendationsInteractorImpl> recommendationsInteractorProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public ThankYouPresenterFactory(ThankYouModule module,
      Provider<PurchaseTracker> thankYouInteractorProvider,
      Provider<SubscriptionView2> viewProvider, Provider<AppNavigator> navigatorProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<RecommendationsInteractorImpl> recommendationsInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.thankYouInteractorProvider = thankYouInteractorProvider;
    this.viewProvider = viewProvider;
    this.navigatorProvider = navigatorProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static ThankYouPresenterFactory create(ThankYouModule module,
      Provider<PurchaseTracker> thankYouInteractorProvider,
      Provider<SubscriptionView2> viewProvider, Provider<AppNavigator> navigatorProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<RecommendationsInteractorImpl> recommendationsInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    // The argument order must match the constructor's; every parameter is a Provider, so the
    // compiler catches a swap only when the two swapped providers have different types.
    return new ThankYouPresenterFactory(module, thankYouInteractorProvider, viewProvider, navigatorProvider, calnovoSdkInteractorProvider, recommendationsInteractorProvider, coroutineDispatchersProvider);
  }

  public static OrderDetailView provideThankYouPresenter$app_release(ThankYouModule instance,
      PurchaseTracker thankYouInteractor, SubscriptionView2 view, AppNavigator navigator,
      IssueDownloadManager calnovoSdkInteractor, RecommendationsInteractorImpl recommendationsInteractor,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // Throws a NullPointerException with this message if the module returns null; none of the six
    // arguments are checked here.
    return Preconditions.checkNotNull(instance.provideThankYouPresenter$app_release(thankYouInteractor, view, navigator, calnovoSdkInteractor, recommendationsInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderDetailView get() {
    // Six providers are resolved left to right, with the dispatchers last; a throw from one of
    // them skips the later ones and the module call.
    return provideThankYouPresenter$app_release(module, thankYouInteractorProvider.get(), viewProvider.get(), navigatorProvider.get(), calnovoSdkInteractorProvider.get(), recommendationsInteractorProvider.get(), coroutineDispatchersProvider.get());
  }
}
