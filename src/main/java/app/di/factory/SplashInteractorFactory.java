/*
 * Gathers the catalog, user and core-version APIs, the issue and country-consent DAOs, a download
 * manager, and the user, configuration, analytics, payment-country and resources repositories. It
 * also gathers guest entitlements, an id formatter, device info and a project id, and hands
 * everything to SplashModule in a single call. The constructor and create() store providers only.
 * get() resolves the providers in field order, unboxes the project id, and passes all the values
 * to the static helper, which checks the module's result for null.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.data.dao.CountryConsentDao;
import app.data.dao.LibraryIssueDao;
import app.domain.interactor.GuestEntitlementsInteractor;
import app.domain.interactor.IdFormatter;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.OnboardingStatus;
import app.domain.interactor.PaymentProfileCountryRepository;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.CoreVersionApi;
import app.entitlement.repository.UserApi;
import app.info.device.DeviceInfo;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import e.i.d.i.config.resources.ResourcesRepository;

import javax.inject.Provider;

/**
 * Dagger factory that builds an OnboardingStatus through SplashModule. Nothing is cached here,
 * so every get() asks the module for a new result and pulls each of the fifteen providers once.
 */
public final class SplashInteractorFactory implements Factory<OnboardingStatus> {
  /**
   * The factory keeps this single module reference, so every result comes from the same module
   * object.
   */
  private final SplashModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<UserApi> authenticationApiRepositoryProvider;

  /**
   * Provider of the CoreVersionApi, which the module receives as its third argument. It is
   * resolved on each get() and not held between calls.
   */
  private final Provider<CoreVersionApi> settingsApiRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Supplies the CountryConsentDao that becomes the module's ninth argument. Like every provider
   * here, it is read anew on each get().
   */
  private final Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  private final Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider;

  /**
   * IdFormatter provider, resolved thirteenth. Its result goes to the module unchanged.
   */
  private final Provider<IdFormatter> remoteIdInteractorProvider;

  /**
   * DeviceInfo provider, the last object dependency resolved before the project id is unboxed.
   */
  private final Provider<DeviceInfo> appInformationRepositoryProvider;

  /**
   * Boxed Integer provider. get() unboxes it with intValue(), so a null from this provider throws
   * a NullPointerException before the module is called. For example, a provider returning 42 gives
   * the module the int 42.
   */
  private final Provider<Integer> projectIdProvider;

  /**
   * Stores sixteen references, the module plus fifteen providers, without checking any of them. A
   * null provider shows up only as a failure inside get().
   */
  public SplashInteractorFactory(SplashModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<CoreVersionApi> settingsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider,
      Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider,
      Provider<IdFormatter> remoteIdInteractorProvider,
      Provider<DeviceInfo> appInformationRepositoryProvider,
      Provider<Integer> projectIdProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
    this.settingsApiRepositoryProvider = settingsApiRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
    this.paymentProfileMatchCountryInteractorProvider = paymentProfileMatchCountryInteractorProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.guestUserMigrationInteractorProvider = guestUserMigrationInteractorProvider;
    this.remoteIdInteractorProvider = remoteIdInteractorProvider;
    this.appInformationRepositoryProvider = appInformationRepositoryProvider;
    this.projectIdProvider = projectIdProvider;
  }

  /**
   * Forwards its sixteen arguments to the constructor in the same order and adds no validation.
   */
  public static SplashInteractorFactory create(SplashModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<CoreVersionApi> settingsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider,
      Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider,
      Provider<IdFormatter> remoteIdInteractorProvider,
      Provider<DeviceInfo> appInformationRepositoryProvider,
      Provider<Integer> projectIdProvider) {
    return new SplashInteractorFactory(module, newsstandsApiRepositoryProvider, authenticationApiRepositoryProvider, settingsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, userManagerRepositoryProvider, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider, projectConfigurationRepositoryProvider, paymentProfileMatchCountryInteractorProvider, resourcesRepositoryProvider, guestUserMigrationInteractorProvider, remoteIdInteractorProvider, appInformationRepositoryProvider, projectIdProvider);
  }

  /**
   * projectId is a primitive int, so direct callers cannot pass null for it. Every object argument
   * goes to the module unchecked; only the module's return value is null-checked, with the message
   * shown.
   */
  public static OnboardingStatus provideSplashInteractor$app_release(SplashModule module,
      CatalogApi newsstandsApiRepository, UserApi authenticationApiRepository,
      CoreVersionApi settingsApiRepository, LibraryIssueDao newsstandsDatabaseRepository,
      IssueDownloadManager calnovoSdkInteractor, UserManagerRepository userManagerRepository,
      ConfigurationRepository configurationRepository, AnalyticsRepository calnovoAnalyticsRepository,
      CountryConsentDao projectConfigurationRepository,
      PaymentProfileCountryRepository paymentProfileMatchCountryInteractor,
      ResourcesRepository resourcesRepository,
      GuestEntitlementsInteractor guestUserMigrationInteractor, IdFormatter remoteIdInteractor,
      DeviceInfo appInformationRepository, int projectId) {
    // The values are forwarded in the order they were received, so this parameter list mirrors the
    // module method one to one.
    return Preconditions.checkNotNull(module.provideSplashInteractor$app_release(newsstandsApiRepository, authenticationApiRepository, settingsApiRepository, newsstandsDatabaseRepository, calnovoSdkInteractor, userManagerRepository, configurationRepository, calnovoAnalyticsRepository, projectConfigurationRepository, paymentProfileMatchCountryInteractor, resourcesRepository, guestUserMigrationInteractor, remoteIdInteractor, appInformationRepository, projectId), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OnboardingStatus get() {
    // Arguments are evaluated left to right: the catalog API provider runs first and the project
    // id last. If, for example, the download manager provider (fifth) throws, the remaining ten
    // providers and the module are never called. The project id is unboxed only after the other
    // fourteen providers have succeeded.
    return provideSplashInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), authenticationApiRepositoryProvider.get(), settingsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), projectConfigurationRepositoryProvider.get(), paymentProfileMatchCountryInteractorProvider.get(), resourcesRepositoryProvider.get(), guestUserMigrationInteractorProvider.get(), remoteIdInteractorProvider.get(), appInformationRepositoryProvider.get(), projectIdProvider.get().intValue());
  }
}
