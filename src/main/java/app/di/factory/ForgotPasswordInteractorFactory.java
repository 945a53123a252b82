/*
 * Produces a PasswordRecovery by handing a UserApi and an AnalyticsRepository, each pulled from
 * its Provider, to CommonSignInModule. get() and the static method follow the same path. The
 * static one takes already-resolved arguments, so the module call and null check can be reused
 * without providers.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.PasswordRecovery;
import app.entitlement.repository.UserApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ForgotPasswordInteractorFactory implements Factory<PasswordRecovery> {
  private final CommonSignInModule module;

  private final Provider<UserApi> authenticationApiRepositoryProvider;

  /**
   * Holds the same AnalyticsRepository type that AnalyticsRepositoryFactory produces.
   */
  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public ForgotPasswordInteractorFactory(CommonSignInModule module,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    this.module = module;
    this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
  }

  public static ForgotPasswordInteractorFactory create(CommonSignInModule module,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    return new ForgotPasswordInteractorFactory(module, authenticationApiRepositoryProvider, calnovoAnalyticsRepositoryProvider);
  }

  public static PasswordRecovery provideForgotPasswordInteractor$app_release(
      CommonSignInModule instance, UserApi authenticationApiRepository,
      AnalyticsRepository calnovoAnalyticsRepository) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideForgotPasswordInteractor$app_release(authenticationApiRepository, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PasswordRecovery get() {
    // The UserApi provider is resolved before the analytics provider, matching the module's
    // parameter order; each call resolves both again.
    return provideForgotPasswordInteractor$app_release(module, authenticationApiRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
  }
}
