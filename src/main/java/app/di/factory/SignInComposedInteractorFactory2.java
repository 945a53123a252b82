/*
 * Produces a SignInComposedInteractor on each get() by reading five providers and handing their
 * values, with the stored module, to the static provide method. There the module builds the
 * interactor and a null result is rejected, so get() and direct callers of the static method meet
 * the same null rule. create() and the constructor only store references, so no provider is read
 * until get() runs.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.domain.interactor.PaymentProfileCountryRepository;
import app.domain.interactor.PaymentProfileInteractor;
import app.domain.interactor.SignInComposedInteractor;
import app.domain.interactor.SignInInteractor;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for SignInComposedInteractor; it combines sign-in, payment profile, configuration
 * and user manager dependencies through CommonSignInModule.
 */
public final class SignInComposedInteractorFactory2 implements Factory<SignInComposedInteractor> {
  /**
   * Module instance whose provide method builds the interactor; it is stored once and never
   * replaced.
   */
  private final CommonSignInModule module;

  /**
   * Yields the plain SignInInteractor, the first value the module receives.
   */
  private final Provider<SignInInteractor> signInInteractorProvider;

  /**
   * Yields a PaymentProfileInteractor and feeds the second module argument, just ahead of the
   * PaymentProfileCountryRepository provider.
   */
  private final Provider<PaymentProfileInteractor> paymentCountryInfoInteractorProvider;

  /**
   * The field name differs from its type, PaymentProfileCountryRepository; the type decides what
   * is injected.
   */
  private final Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider;

  /**
   * Its value reaches the static method as configurationStorageRepository; only the argument
   * position ties the two names together.
   */
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Read last on each call and passed as the module's final argument.
   */
  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Stores the module and the five providers without calling any of them.
   */
  public SignInComposedInteractorFactory2(CommonSignInModule module,
      Provider<SignInInteractor> signInInteractorProvider,
      Provider<PaymentProfileInteractor> paymentCountryInfoInteractorProvider,
      Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.signInInteractorProvider = signInInteractorProvider;
    this.paymentCountryInfoInteractorProvider = paymentCountryInfoInteractorProvider;
    this.paymentProfileMatchCountryInteractorProvider = paymentProfileMatchCountryInteractorProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  /**
   * All five providers are resolved on every call, so an unscoped dependency yields a new instance
   * per interactor.
   */
  @Override
  public SignInComposedInteractor get() {
    // Position matters: two payment arguments sit side by side and must stay in the order the
    // module method declares.
    return provideSignInComposedInteractor$app_release(module, signInInteractorProvider.get(), paymentCountryInfoInteractorProvider.get(), paymentProfileMatchCountryInteractorProvider.get(), configurationRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }

  /**
   * Forwards straight to the constructor, so two create calls give two factories that share the
   * same module and providers.
   */
  public static SignInComposedInteractorFactory2 create(CommonSignInModule module,
      Provider<SignInInteractor> signInInteractorProvider,
      Provider<PaymentProfileInteractor> paymentCountryInfoInteractorProvider,
      Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    // Parameter order mirrors the constructor; the two payment providers have different generic
    // types, so swapping them fails to compile.
    return new SignInComposedInteractorFactory2(module, signInInteractorProvider, paymentCountryInfoInteractorProvider, paymentProfileMatchCountryInteractorProvider, configurationRepositoryProvider, userManagerRepositoryProvider);
  }

  /**
   * Static so the component can call the module with dependencies it already has; the null check
   * still applies.
   */
  public static SignInComposedInteractor provideSignInComposedInteractor$app_release(CommonSignInModule instance,
      SignInInteractor signInInteractor, PaymentProfileInteractor paymentCountryInfoInteractor,
      PaymentProfileCountryRepository paymentProfileMatchCountryInteractor,
      ConfigurationRepository configurationStorageRepository,
      UserManagerRepository userManagerRepository) {
    // A null interactor throws a NullPointerException here, since the provides method is not
    // nullable.
    return Preconditions.checkNotNull(
        instance.provideSignInComposedInteractor$app_release(signInInteractor, paymentCountryInfoInteractor, paymentProfileMatchCountryInteractor, configurationStorageRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
