/*
 * Supplies a FreeTrialView by resolving a navigator, a ProductPriceProvider, a PurchaseMapper, a
 * SubscriptionValidator and the coroutine dispatchers, then calling
 * ProductPriceModule.providesPresenter. The providers are stored by the constructor or create()
 * and read only when get() runs. Each get() resolves all five again in argument order and invokes
 * the module again. The static providesPresenter wrapper is where a null result becomes a
 * NullPointerException.
 */
package app.di.factory;

import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.ProductPriceProvider;
import app.entitlement.subscription.SubscriptionValidator;
import app.issue.view.FreeTrialView;
import app.navigation.AppNavigator;
import app.purchase.mapper.PurchaseMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductPresenterFactory implements Factory<FreeTrialView> {
  /**
   * Receiver of providesPresenter on every get(); it is never replaced after construction.
   */
  private final ProductPriceModule module;

  private final Provider<AppNavigator> navigatorProvider;

  /**
   * Supplies the ProductPriceProvider passed second to the module, right after the navigator.
   */
  private final Provider<ProductPriceProvider> freeTrialInteractorProvider;

  private final Provider<PurchaseMapper> productPurchaseViewMapperProvider;

  /**
   * Supplies the SubscriptionValidator passed fourth; like every other provider here, it is
   * resolved on each get() rather than once.
   */
  private final Provider<SubscriptionValidator> validationInteractorProvider;

  private final Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  public ProductPresenterFactory(ProductPriceModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<ProductPriceProvider> freeTrialInteractorProvider,
      Provider<PurchaseMapper> productPurchaseViewMapperProvider,
      Provider<SubscriptionValidator> validationInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.freeTrialInteractorProvider = freeTrialInteractorProvider;
    this.productPurchaseViewMapperProvider = productPurchaseViewMapperProvider;
    this.validationInteractorProvider = validationInteractorProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  public static ProductPresenterFactory create(ProductPriceModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<ProductPriceProvider> freeTrialInteractorProvider,
      Provider<PurchaseMapper> productPurchaseViewMapperProvider,
      Provider<SubscriptionValidator> validationInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    // Only forwards its arguments to the constructor; the five providers are stored without being
    // checked for null.
    return new ProductPresenterFactory(module, navigatorProvider, freeTrialInteractorProvider, productPurchaseViewMapperProvider, validationInteractorProvider, calnovoCoroutineDispatchersProvider);
  }

  public static FreeTrialView providesPresenter(ProductPriceModule instance,
      AppNavigator navigator, ProductPriceProvider freeTrialInteractor,
      PurchaseMapper productPurchaseViewMapper,
      SubscriptionValidator validationInteractor, CalnovoCoroutineDispatchers calnovoCoroutineDispatchers) {
    // Wraps the module call so that a null from providesPresenter raises a NullPointerException
    // with this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.providesPresenter(navigator, freeTrialInteractor, productPurchaseViewMapper, validationInteractor, calnovoCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FreeTrialView get() {
    // Arguments are evaluated left to right, so the navigator provider runs first and the
    // dispatchers provider runs last; a throw from any of them skips the rest and the module call.
    return providesPresenter(module, navigatorProvider.get(), freeTrialInteractorProvider.get(), productPurchaseViewMapperProvider.get(), validationInteractorProvider.get(), calnovoCoroutineDispatchersProvider.get());
  }
}
