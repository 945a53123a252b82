/*
 * Assembles a PaymentMethodFormPresenter through PaymentModule from a view, a payment profile
 * repository, three interactors, a project id and a set of coroutine dispatchers. The factory
 * stores the module and seven providers. get pulls one value from each, in the order the
 * constructor lists them, and passes them to the static helper, which invokes the module and
 * rejects null. The project id travels through its provider as a boxed Integer and is unboxed to
 * int at the helper's parameter.
 */
package app.di.factory;

import app.domain.interactor.RegionsInteractor;
import app.domain.interactor.ExpirationDatesInteractor;
import app.domain.interactor.PaymentMethodsInteractor;
import app.domain.interactor.PaymentProfileRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.settings.mvp.PaymentMethodFormPresenter;
import app.settings.mvp.PaymentMethodView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentPresenterFactory implements Factory<PaymentMethodFormPresenter> {
    private final PaymentModule module;

    private final Provider<PaymentMethodView> viewProvider;

    private final Provider<PaymentProfileRepository> paymentInfoInteractorProvider;

    private final Provider<RegionsInteractor> regionsInteractorProvider;

    private final Provider<ExpirationDatesInteractor> timeInteractorProvider;

    private final Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider;

    /**
     * Its value is unboxed into the int projectId parameter. A null Integer from this provider
     * throws a NullPointerException during that unboxing, before the module is called. For
     * example, a provider yielding Integer 42 reaches the module as the int 42.
     */
    private final Provider<Integer> projectIdProvider;

    private final Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider;

    public PaymentPresenterFactory(PaymentModule module,
                                   Provider<PaymentMethodView> viewProvider,
                                   Provider<PaymentProfileRepository> paymentInfoInteractorProvider,
                                   Provider<RegionsInteractor> regionsInteractorProvider,
                                   Provider<ExpirationDatesInteractor> timeInteractorProvider,
                                   Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider,
                                   Provider<Integer> projectIdProvider, Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
      this.module = module;
      this.viewProvider = viewProvider;
      this.paymentInfoInteractorProvider = paymentInfoInteractorProvider;
      this.regionsInteractorProvider = regionsInteractorProvider;
      this.timeInteractorProvider = timeInteractorProvider;
      this.paymentMethodsInteractorProvider = paymentMethodsInteractorProvider;
      this.projectIdProvider = projectIdProvider;
      this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
    }

    @Override
    public PaymentMethodFormPresenter get() {
      // Arguments are evaluated left to right, so the view provider is asked first and the
      // dispatchers provider last. An exception in any provider stops the later ones and skips the
      // module call. Nothing is cached, so every call repeats all seven lookups.
      return providePresenter$app_release(module, viewProvider.get(), paymentInfoInteractorProvider.get(), regionsInteractorProvider.get(), timeInteractorProvider.get(), paymentMethodsInteractorProvider.get(), projectIdProvider.get(), calnovoCoroutineDispatchersProvider.get());
    }

    public static PaymentPresenterFactory create(PaymentModule module,
                                                 Provider<PaymentMethodView> viewProvider,
                                                 Provider<PaymentProfileRepository> paymentInfoInteractorProvider,
                                                 Provider<RegionsInteractor> regionsInteractorProvider,
                                                 Provider<ExpirationDatesInteractor> timeInteractorProvider,
                                                 Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider,
                                                 Provider<Integer> projectIdProvider, Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
      return new PaymentPresenterFactory(module, viewProvider, paymentInfoInteractorProvider, regionsInteractorProvider, timeInteractorProvider, paymentMethodsInteractorProvider, projectIdProvider, calnovoCoroutineDispatchersProvider);
    }

    /**
     * The module receives every value except the module itself, in the same order as these
     * parameters. locations carries the RegionsInteractor and device carries the
     * CalnovoCoroutineDispatchers.
     */
    public static PaymentMethodFormPresenter providePresenter$app_release(PaymentModule instance,
                                                                          PaymentMethodView view,
                                                                          PaymentProfileRepository paymentInfo,
                                                                          RegionsInteractor locations,
                                                                          ExpirationDatesInteractor timeInteractor,
                                                                          PaymentMethodsInteractor paymentMethods, int projectId, CalnovoCoroutineDispatchers device) {
      // checkNotNull throws a NullPointerException with this message if the module's presenter is
      // null.
      return Preconditions.checkNotNull(instance.providePresenter$app_release(view, paymentInfo, locations, timeInteractor, paymentMethods, projectId, device), "Cannot return null from a non-@Nullable @Provides method");
    }
}
