/*
 * Assembles a SignUpForm from ten dependencies drawn from providers, among them a String sign-up
 * type, and passes them to AuthenticationModule2. get() fetches all ten values and forwards them
 * to the static provide method, which delegates to the module and refuses a null result. Each
 * field is matched to its parameter by position, so read a field's declared type, not its name, to
 * know what it holds; for example the CountryConsentDao provider sits in the field named for
 * project configuration.
 */
package app.di.factory;

import app.data.dao.CountryConsentDao;
import app.data.dao.UserDao;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.SignUpForm;
import app.domain.interactor.SignupService;
import app.analytics2.AnalyticsRepository;
import app.entitlement.repository.AuthApi;
import app.session.SessionTracker;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignUpUseCaseFactory2 implements Factory<SignUpForm> {
  private final AuthenticationModule2 module;
  /**
   * Fields follow the same order as the constructor, create, the static provide method and the
   * module call; adding or removing a dependency means changing all five lists together.
   */
  private final Provider<AuthApi> gigyaAuthenticationApiRepositoryProvider;
  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;
  private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;
  /**
   * Supplies the SignupService, which reaches the module as its fourth argument, right after the
   * AuthConfig.
   */
  private final Provider<SignupService> gigyaAuthenticationInteractorProvider;
  private final Provider<UserManagerRepository> userManagerRepositoryProvider;
  private final Provider<CountryConsentDao> projectConfigurationRepositoryProvider;
  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;
  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;
  private final Provider<SessionTracker> localyticsRepositoryProvider;
  /**
   * The only provider of a plain String; its value is passed through unchecked, so a null sign-up
   * type reaches the module as null.
   */
  private final Provider<String> signUpTypeProvider;

  /**
   * Stores the eleven references without calling any provider, so no dependency is built until
   * get() runs.
   */
  public SignUpUseCaseFactory2(AuthenticationModule2 module,
      Provider<AuthApi> gigyaAuthenticationApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<SignupService> gigyaAuthenticationInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider,
      Provider<String> signUpTypeProvider) {
    this.module = module;
    this.gigyaAuthenticationApiRepositoryProvider = gigyaAuthenticationApiRepositoryProvider;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.authenticationConfigurationInteractorProvider = authenticationConfigurationInteractorProvider;
    this.gigyaAuthenticationInteractorProvider = gigyaAuthenticationInteractorProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.localyticsRepositoryProvider = localyticsRepositoryProvider;
    this.signUpTypeProvider = signUpTypeProvider;
  }

  /**
   * The constructor parameters are positional, and several share a role but not a type, so the
   * order must match the field list; the IssueDownloadManager and analytics providers are renamed
   * here but land in the calnovo-prefixed fields.
   */
  public static SignUpUseCaseFactory2 create(AuthenticationModule2 module,
      Provider<AuthApi> gigyaAuthenticationApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<SignupService> gigyaAuthenticationInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider,
      Provider<IssueDownloadManager> sdkInteractorProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider, Provider<String> signUpTypeProvider) {
    return new SignUpUseCaseFactory2(module, gigyaAuthenticationApiRepositoryProvider,
        authenticationDatabaseRepositoryProvider, authenticationConfigurationInteractorProvider,
        gigyaAuthenticationInteractorProvider, userManagerRepositoryProvider,
        projectConfigurationRepositoryProvider, sdkInteractorProvider,
        analyticsRepositoryProvider, localyticsRepositoryProvider, signUpTypeProvider);
  }

  /**
   * Lets a caller that already holds all ten dependencies build the SignUpForm without providers;
   * the arguments are forwarded in the same order they are received.
   */
  public static SignUpForm provideSignUpUseCase$app_release(AuthenticationModule2 instance,
      AuthApi gigyaAuthenticationApiRepository, UserDao authenticationDatabaseRepository,
      AuthConfig authenticationConfigurationInteractor,
      SignupService signupService, UserManagerRepository userManagerRepository,
      CountryConsentDao projectConfigurationRepository, IssueDownloadManager sdkInteractor,
      AnalyticsRepository analyticsRepository, SessionTracker localyticsRepository,
      String signUpType) {
    // checkNotNull inspects only the module's return value and throws NullPointerException with
    // the fixed message if it is null; the inputs are not checked here.
    return Preconditions.checkNotNull(instance.provideSignUpUseCase$app_release(gigyaAuthenticationApiRepository,
        authenticationDatabaseRepository, authenticationConfigurationInteractor, signupService,
        userManagerRepository, projectConfigurationRepository, sdkInteractor,
        analyticsRepository, localyticsRepository, signUpType),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignUpForm get() {
    // Each call fetches all ten values again, in field order since Java evaluates arguments left
    // to right, so providers with side effects run in that order on every get(); no SignUpForm is
    // kept between calls.
    return provideSignUpUseCase$app_release(module, gigyaAuthenticationApiRepositoryProvider.get(),
        authenticationDatabaseRepositoryProvider.get(),
        authenticationConfigurationInteractorProvider.get(),
        gigyaAuthenticationInteractorProvider.get(), userManagerRepositoryProvider.get(),
        projectConfigurationRepositoryProvider.get(), calnovoSdkInteractorProvider.get(),
        calnovoAnalyticsRepositoryProvider.get(), localyticsRepositoryProvider.get(),
        signUpTypeProvider.get());
  }
}
