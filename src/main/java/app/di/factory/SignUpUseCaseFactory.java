/*
 * Builds a SignUpForm for Dagger through CommonSignInModule, which takes ten inputs. These are a
 * catalog API, user, library-issue and country-consent DAOs, authentication configuration, the
 * user manager, download, analytics and session services, and a sign-up type string. The
 * constructor and create() only record the module and the providers. get() resolves all ten
 * providers in declaration order and forwards the values to the static provide method. That method
 * calls the module and throws a NullPointerException if it returns null, and nothing is cached
 * between calls.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.data.dao.CountryConsentDao;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.SignUpForm;
import app.entitlement.repository.CatalogApi;
import app.session.SessionTracker;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignUpUseCaseFactory implements Factory<SignUpForm> {
  private final CommonSignInModule module;

  /**
   * Resolved first in get(), it feeds the module's CatalogApi parameter.
   */
  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Holds a CountryConsentDao provider, which fills the sixth module argument.
   */
  private final Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<SessionTracker> localyticsRepositoryProvider;

  /**
   * The only non-service input: a plain String resolved from its own binding and passed as the
   * module's last argument. It gets no null or content check here.
   */
  private final Provider<String> signUpTypeProvider;

  /**
   * No argument is validated, and each provider is used only when get() runs.
   */
  public SignUpUseCaseFactory(CommonSignInModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider, Provider<String> signUpTypeProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.authenticationConfigurationInteractorProvider = authenticationConfigurationInteractorProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.localyticsRepositoryProvider = localyticsRepositoryProvider;
    this.signUpTypeProvider = signUpTypeProvider;
  }

  /**
   * Returns a new factory on every call and adds no validation or sharing.
   */
  public static SignUpUseCaseFactory create(CommonSignInModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AuthConfig> authenticationConfigurationInteractorProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider, Provider<String> signUpTypeProvider) {
    return new SignUpUseCaseFactory(module, newsstandsApiRepositoryProvider, authenticationDatabaseRepositoryProvider, authenticationConfigurationInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider, signUpTypeProvider);
  }

  /**
   * Can be called directly with ready values, bypassing the providers. The ten arguments reach the
   * module positionally, in the same order they are received, including the sign-up type string at
   * the end.
   */
  public static SignUpForm provideSignUpUseCase$app_release(CommonSignInModule instance,
      CatalogApi newsstandsApiRepository, UserDao authenticationDatabaseRepository,
      AuthConfig authenticationConfigurationInteractor,
      LibraryIssueDao newsstandsDatabaseRepository,
      UserManagerRepository userManagerRepository,
      CountryConsentDao projectConfigurationRepository,
      IssueDownloadManager calnovoSdkInteractor,
      AnalyticsRepository calnovoAnalyticsRepository, SessionTracker localyticsRepository,
      String signUpType) {
    SignUpForm provided = instance.provideSignUpUseCase$app_release(newsstandsApiRepository, authenticationDatabaseRepository, authenticationConfigurationInteractor, newsstandsDatabaseRepository, userManagerRepository, projectConfigurationRepository, calnovoSdkInteractor, calnovoAnalyticsRepository, localyticsRepository, signUpType);
    // A @Provides method not marked @Nullable may not yield null. If the module breaks that rule,
    // the error is thrown here, not where the form is first used.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public SignUpForm get() {
    // If the CatalogApi provider throws, none of the remaining nine providers is queried and no
    // SignUpForm is built. Likewise, a throw from the session provider leaves the sign-up type
    // string unresolved.
    return provideSignUpUseCase$app_release(module, newsstandsApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), authenticationConfigurationInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), localyticsRepositoryProvider.get(), signUpTypeProvider.get());
  }
}
