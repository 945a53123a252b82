/*
 * Supplies a PaymentMethodsPresenter by feeding a PaymentMethodDeleteView, a PaymentDataSource, a
 * SubscriptionValidator, an AppNavigator and a CalnovoCoroutineDispatchers instance into
 * PaymentModule2.providePresenter$app_release. Construction stores the module and the five
 * providers without resolving anything. Each get() resolves the providers in the order they are
 * declared, calls the static method and lets its null check reject a missing presenter.
 */
package app.di.factory;

import app.entitlement.subscription.SubscriptionValidator;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.PaymentDataSource;
import app.navigation.AppNavigator;
import app.settings.mvp.PaymentMethodDeleteView;
import app.settings.mvp.PaymentMethodsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<PaymentMethodsPresenter> {
  private final PaymentModule2 module;

  /**
   * Provides the PaymentMethodDeleteView that the presenter receives first, as its view.
   */
  private final Provider<PaymentMethodDeleteView> viewProvider;

  /**
   * Provides the PaymentDataSource that is passed to the module under the name interactor.
   */
  private final Provider<PaymentDataSource> interactorProvider;

  /**
   * Provides the SubscriptionValidator passed to the module as its third argument.
   */
  private final Provider<SubscriptionValidator> accessValidationInteractorProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  public PresenterFactory(PaymentModule2 module,
      Provider<PaymentMethodDeleteView> viewProvider,
      Provider<PaymentDataSource> interactorProvider,
      Provider<SubscriptionValidator> accessValidationInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.accessValidationInteractorProvider = accessValidationInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  public static PresenterFactory create(PaymentModule2 module,
      Provider<PaymentMethodDeleteView> viewProvider,
      Provider<PaymentDataSource> interactorProvider,
      Provider<SubscriptionValidator> accessValidationInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    return new PresenterFactory(module, viewProvider, interactorProvider, accessValidationInteractorProvider, navigatorProvider, calnovoCoroutineDispatchersProvider);
  }

  public static PaymentMethodsPresenter providePresenter$app_release(PaymentModule2 instance,
      PaymentMethodDeleteView view, PaymentDataSource interactor,
      SubscriptionValidator accessValidationInteractor, AppNavigator navigator,
      CalnovoCoroutineDispatchers calnovoCoroutineDispatchers) {
    // checkNotNull throws a NullPointerException with the message shown if the module returns
    // null.
    return Preconditions.checkNotNull(instance.providePresenter$app_release(view, interactor, accessValidationInteractor, navigator, calnovoCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentMethodsPresenter get() {
    // No presenter is cached here, so every call resolves all five dependencies and invokes the
    // module method again.
    return providePresenter$app_release(module, viewProvider.get(), interactorProvider.get(), accessValidationInteractorProvider.get(), navigatorProvider.get(), calnovoCoroutineDispatchersProvider.get());
  }
}
