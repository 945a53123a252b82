/*
 * Produces the PaymentView that PurchaseModule builds from a ProductPurchaseView and ten
 * collaborators covering purchase, payment profile, user, pricing, error reporting, navigation,
 * mapping, authentication configuration and coroutine dispatchers. The constructor and create()
 * store the module and eleven providers without resolving them. get() resolves every provider
 * once, in constructor order, and hands the instances to the static provide method. That method
 * calls the module and throws a NullPointerException with the @Provides message if it returns
 * null. Nothing is cached, so each get() calls the module again with freshly resolved
 * dependencies.
 */
package app.di.factory;

import app.domain.interactor.ErrorReporter;
import app.domain.interactor.GooglePaymentRepository;
import app.domain.interactor.PaymentProfileRepository;
import app.domain.interactor.ProductPriceInteractor;
import app.domain.interactor.AuthConfig;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.entitlements.mapper.PriceMapper;
import app.issue.view.PaymentView;
import app.issue.view.ProductPurchaseView;
import app.navigation.AppNavigator;
import app.purchase.mapper.PurchaseMapper;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseConfirmationPresenterFactory implements Factory<PaymentView> {
  private final PurchaseModule module;

  /**
   * Provider of the view the PaymentView is built around. It is the module's first argument and
   * the first provider resolved in get().
   */
  private final Provider<ProductPurchaseView> viewProvider;

  /**
   * Supplies the GooglePaymentRepository, passed to the module second.
   */
  private final Provider<GooglePaymentRepository> purchaseInteractorProvider;

  private final Provider<PaymentProfileRepository> paymentInfoInteractorProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Supplies the ProductPriceInteractor, the module's fifth argument.
   */
  private final Provider<ProductPriceInteractor> productPriceInteractorProvider;

  private final Provider<ErrorReporter> errorLogRepositoryProvider;

  private final Provider<AppNavigator> navigatorProvider;

  /**
   * Supplies the PurchaseMapper, passed eighth.
   */
  private final Provider<PurchaseMapper> productPurchaseViewMapperProvider;

  /**
   * Supplies the AuthConfig, passed ninth.
   */
  private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  private final Provider<PriceMapper> priceMapperProvider;

  /**
   * Supplies the dispatchers, the last argument given to the module.
   */
  private final Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  public PurchaseConfirmationPresenterFactory(PurchaseModule module,
      Provider<ProductPurchaseView> viewProvider,
      Provider<GooglePaymentRepository> purchaseInteractorProvider,
      Provider<PaymentProfileRepository> paymentInfoInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ProductPriceInteractor> productPriceInteractorProvider,
      Provider<ErrorReporter> errorLogRepositoryProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<PurchaseMapper> productPurchaseViewMapperProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<PriceMapper> priceMapperProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.purchaseInteractorProvider = purchaseInteractorProvider;
    this.paymentInfoInteractorProvider = paymentInfoInteractorProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.productPriceInteractorProvider = productPriceInteractorProvider;
    this.errorLogRepositoryProvider = errorLogRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.productPurchaseViewMapperProvider = productPurchaseViewMapperProvider;
    this.authenticationConfigurationInteractorProvider = authenticationConfigurationInteractorProvider;
    this.priceMapperProvider = priceMapperProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  public static PurchaseConfirmationPresenterFactory create(PurchaseModule module,
      Provider<ProductPurchaseView> viewProvider,
      Provider<GooglePaymentRepository> purchaseInteractorProvider,
      Provider<PaymentProfileRepository> paymentInfoInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ProductPriceInteractor> productPriceInteractorProvider,
      Provider<ErrorReporter> errorLogRepositoryProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<PurchaseMapper> productPurchaseViewMapperProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<PriceMapper> priceMapperProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    return new PurchaseConfirmationPresenterFactory(module, viewProvider, purchaseInteractorProvider, paymentInfoInteractorProvider, userManagerRepositoryProvider, productPriceInteractorProvider, errorLogRepositoryProvider, navigatorProvider, productPurchaseViewMapperProvider, authenticationConfigurationInteractorProvider, priceMapperProvider, calnovoCoroutineDispatchersProvider);
  }

  public static PaymentView providePurchaseConfirmationPresenter$app_release(PurchaseModule instance,
      ProductPurchaseView view, GooglePaymentRepository purchaseInteractor,
      PaymentProfileRepository paymentInfoInteractor, UserManagerRepository userManagerRepository,
      ProductPriceInteractor productPriceInteractor, ErrorReporter errorLogRepository,
      AppNavigator navigator, PurchaseMapper productPurchaseViewMapper,
      AuthConfig authenticationConfigurationInteractor, PriceMapper priceMapper,
      CalnovoCoroutineDispatchers calnovoCoroutineDispatchers) {
    // Eleven dependencies reach the module in this parameter order. When the module signature
    // changes, this call, the constructor, create() and get() all have to change together.
    PaymentView provided = instance.providePurchaseConfirmationPresenter$app_release(view, purchaseInteractor, paymentInfoInteractor, userManagerRepository, productPriceInteractor, errorLogRepository, navigator, productPurchaseViewMapper, authenticationConfigurationInteractor, priceMapper, calnovoCoroutineDispatchers);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public PaymentView get() {
    // Java evaluates these get() calls left to right, so the view provider is resolved first and
    // the dispatchers provider last. A provider that throws stops construction before the module
    // is called.
    return providePurchaseConfirmationPresenter$app_release(module, viewProvider.get(), purchaseInteractorProvider.get(), paymentInfoInteractorProvider.get(), userManagerRepositoryProvider.get(), productPriceInteractorProvider.get(), errorLogRepositoryProvider.get(), navigatorProvider.get(), productPurchaseViewMapperProvider.get(), authenticationConfigurationInteractorProvider.get(), priceMapperProvider.get(), calnovoCoroutineDispatchersProvider.get());
  }
}
