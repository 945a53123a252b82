/*
 * Wires up the splash screen: it builds providers for the splash presenter and everything the
 * presenter depends on, then hands that presenter to a SplashActivity. A Builder collects the
 * modules and the parent AppComponent. build() checks the required ones, fills in defaults for the
 * three optional modules, and calls the private constructor, which runs initialize() once.
 * initialize() assigns one provider per field in dependency order. The DoubleCheck-wrapped
 * providers build their object on the first get() and reuse it for the life of this component. The
 * nested adapter classes forward every get() to the parent AppComponent without caching. inject()
 * is the only public consumer: its first call pulls the presenter and so builds the whole graph
 * behind it.
 */
package app.injection.component;

import android.app.Activity;
import android.content.Context;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import e.i.d.i.config.resources.ResourcesRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import e.i.b.d.a.identifier.Auth0IdFormatter;
import e.i.b.d.a.identifier.PassThroughIdFormatter;
import e.i.b.d.a.identifier.RawIdFormatter;
import e.i.b.d.a.identifier.PlainIdFormatter;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.AuthenticationPresenterModule;
import app.di.factory.ContextFactory;
import app.di.factory.GuestUserMigrationInteractorFactory;
import app.di.factory.SdkDatabaseModule;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.OnboardingNavigatorFactory;
import app.di.factory.OwnerMigrationRepositoryFactory;
import app.di.factory.PaymentProfileModule;
import app.di.factory.PaymentProfileModule2;
import app.di.factory.PaymentProfileMatchCountryInteractorFactory;
import app.di.factory.PaymentProfileMatchCountryInteractorFactory3;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.RemoteIdInteractorFactory;
import app.di.factory.SdkDatabaseHelperFactory;
import app.di.factory.SdkDatabaseRepositoryFactory;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.di.factory.SplashInteractorFactory;
import app.di.factory.SplashModule;
import app.di.factory.SplashPresenterFactory;
import app.di.factory.SplashViewFactory;
import app.domain.interactor.GuestEntitlementsInteractor;
import app.domain.interactor.PaymentProfileStore;
import app.domain.interactor.PaymentProfileCountryRepository;
import app.domain.interactor.IdFormatter;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.OnboardingStatus;
import app.entitlement.repository.UserApi;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.CoreVersionApi;
import app.data.dao.LibraryIssueDao;
import app.data.dao.CountryConsentDao;
import app.info.device.DeviceInfo;
import app.reader.settings.IssueRepository2;
import app.navigation.AppNavigator;
import app.onboarding.navigation.OnboardingNavigator;
import e.i.e.review.flow.ReviewFlowController;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.splash.presenter.SplashPresenter;
import app.user.repository.UserManagerRepository;

import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivityPresenterInjector;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All provider fields are written once, in initialize(), and read afterwards by other providers or
 * by inject(). So every injection through one instance of this component shares the same memoized
 * objects; two activities injected from the same instance would receive one presenter.
 */
public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Memoized, so the app navigator and the onboarding navigator both receive the same Activity
   * object from activityModule.
   */
  private Provider<Activity> activity$app_releaseProvider;

  private Provider<AppComponentHost> appProvider;

  private Provider<UserApi> authenticationBackendRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Not memoized. Each get() asks the parent component again. Both the database helper and the
   * splash interactor read it.
   */
  private Provider<Integer> getProjectIdProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  private Provider<DeviceInfo> provideAppInformationRepositoryProvider;

  private Provider<Auth0IdFormatter> provideAuth0RemoteIdFormatterProvider;

  /**
   * Built from activityModule and memoized; its only consumer is the SDK database helper.
   */
  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<PassThroughIdFormatter> provideFhRemoteIdFormatterProvider;

  private Provider<RawIdFormatter> provideGigyaRemoteIdFormatterProvider;

  /**
   * Holds a GuestEntitlementsInteractor. It is the end of the chain database helper → database
   * repository → owner-migration repository, all supplied through guestUserMigrationModule.
   */
  private Provider<GuestEntitlementsInteractor> provideGuestUserMigrationInteractor$app_releaseProvider;

  /**
   * Holds a ShortcutPresenter that wraps the shortcut repository on the line below; both come from
   * activityModule.
   */
  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractor$app_releaseProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  private Provider<OnboardingNavigator> provideOnboardingNavigator$app_releaseProvider;

  private Provider<PaymentProfileStore> providePaymentProfileMatchCountryInteractorProvider;

  /**
   * Holds a PaymentProfileCountryRepository built from
   * paymentMatchCountryInteractorActivityModule. One of its inputs is the PaymentProfileStore
   * provider above it.
   */
  private Provider<PaymentProfileCountryRepository> providePaymentProfileMatchCountryInteractorProvider2;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractor$app_releaseProvider;

  /**
   * Holds an IdFormatter that splashModule builds from the configuration repository and the four
   * remote-id formatter providers fetched from the parent component.
   */
  private Provider<IdFormatter> provideRemoteIdInteractor$app_releaseProvider;

  private Provider<DatabaseHelper> provideSdkDatabaseHelper$app_releaseProvider;

  /**
   * Holds an OnboardingStatus. It has the widest input list in this component: fifteen providers
   * plus splashModule.
   */
  private Provider<OnboardingStatus> provideSplashInteractor$app_releaseProvider;

  /**
   * The only object inject() reads directly; every other provider is reached through it.
   */
  private Provider<SplashPresenter> provideSplashPresenter$app_releaseProvider;

  private Provider<PlainIdFormatter> provideUnknownRemoteIdFormatterProvider;

  private Provider<SplashView> provideView$app_releaseProvider;

  /**
   * Holds an IssueDownloadManager that combines the SDK repository, the review controller and the
   * shortcut presenter.
   */
  private Provider<IssueDownloadManager> provideCalnovoSdkInteractor$app_releaseProvider;

  private Provider<ContentOwnerMigrationRepository> providesOwnerMigrationRepository$app_releaseProvider;

  private Provider<DatabaseRepository> providesSDKDatabaseRepository$app_releaseProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  private Provider<CoreVersionApi> settingsApiRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  /**
   * Only Builder.build() calls this, so every argument is non-null by the time initialize() runs.
   */
  private DaggerSplashComponent(AppContextModule activityModule, SplashModule splashModule,
      SdkDatabaseModule guestUserMigrationModule,
      PaymentProfileModule2 paymentMatchCountryInteractorActivityModule,
      PaymentProfileModule paymentInfoStorageActivityModule, AppComponent applicationComponent) {
    initialize(activityModule, splashModule, guestUserMigrationModule, paymentMatchCountryInteractorActivityModule,
        paymentInfoStorageActivityModule, applicationComponent);
  }

  /**
   * Entry point. Configure the returned Builder, then call build() to get a SplashComponent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory receives the current value of the provider fields it depends
   * on, so a field used before its assignment would be passed as null and only fail later, when
   * get() runs. Keep any new provider below everything it consumes.
   */
  private void initialize(AppContextModule activityModule, SplashModule splashModule,
      SdkDatabaseModule guestUserMigrationModule,
      PaymentProfileModule2 paymentMatchCountryInteractorActivityModule,
      PaymentProfileModule paymentInfoStorageActivityModule, AppComponent applicationComponent) {
    // The view comes from splashModule alone and is memoized, so the presenter always talks to one
    // SplashView.
    this.provideView$app_releaseProvider = DoubleCheck.provider(SplashViewFactory.create(splashModule));
    // These adapters fetch from the parent component on every get(). Whether those objects are
    // shared is decided by the parent, not here.
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponent);
    this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(applicationComponent);
    this.settingsApiRepositoryProvider = new SettingsApiRepositoryProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponent);
    // Memoized review controller. The SDK interactor on a later line reuses this same provider, so
    // it sees the same instance.
    this.providePlayStoreReviewInteractor$app_releaseProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory.create(activityModule, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponent);
    // The shortcut repository needs the app host from appProvider, which is why appProvider is
    // assigned on the line before.
    this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(activityModule, appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(activityModule, provideLauncherShortcutsRepository$app_releaseProvider));
    // Depends on three providers assigned above: the SDK repository, the review controller and the
    // shortcut presenter.
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(activityModule, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractor$app_releaseProvider, provideLauncherShortcutsInteractor$app_releaseProvider));
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(applicationComponent);
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponent);
    // Despite its name, this field holds a PaymentProfileStore built from
    // paymentInfoStorageActivityModule. It is an input to the match-country interactor on the next
    // line, so it must be assigned first.
    this.providePaymentProfileMatchCountryInteractorProvider = DoubleCheck.provider(PaymentProfileMatchCountryInteractorFactory.create(paymentInfoStorageActivityModule, userManagerRepositoryProvider));
    // Uses the PaymentProfileStore provider from the line above together with the catalog and
    // user-manager adapters.
    this.providePaymentProfileMatchCountryInteractorProvider2 = DoubleCheck.provider(PaymentProfileMatchCountryInteractorFactory3.create(paymentMatchCountryInteractorActivityModule, newsstandsBackendRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider, userManagerRepositoryProvider));
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponent);
    this.getProjectIdProvider = new ProjectIdProvider(applicationComponent);
    // The Context comes from activityModule. It must exist before the database helper, which also
    // needs the project id.
    this.provideContext$app_releaseProvider = DoubleCheck.provider(ContextFactory.create(activityModule));
    this.provideSdkDatabaseHelper$app_releaseProvider = DoubleCheck.provider(SdkDatabaseHelperFactory.create(guestUserMigrationModule, getProjectIdProvider, provideContext$app_releaseProvider));
    // The database repository wraps the helper, and the owner-migration repository on the next
    // line wraps this repository. This chain fixes the order of the three assignments.
    this.providesSDKDatabaseRepository$app_releaseProvider = DoubleCheck.provider(SdkDatabaseRepositoryFactory.create(guestUserMigrationModule, provideSdkDatabaseHelper$app_releaseProvider));
    this.providesOwnerMigrationRepository$app_releaseProvider = DoubleCheck.provider(OwnerMigrationRepositoryFactory.create(guestUserMigrationModule, providesSDKDatabaseRepository$app_releaseProvider));
    // Combines user, configuration, authentication and analytics adapters with the owner-migration
    // repository built just above.
    this.provideGuestUserMigrationInteractor$app_releaseProvider = DoubleCheck.provider(GuestUserMigrationInteractorFactory.create(guestUserMigrationModule, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationBackendRepositoryProvider, calnovoAnalyticsRepositoryProvider, providesOwnerMigrationRepository$app_releaseProvider));
    // The four formatters are plain adapters. The remote-id interactor below receives all of them
    // along with the configuration repository.
    this.provideAuth0RemoteIdFormatterProvider = new Auth0RemoteIdFormatterProvider(applicationComponent);
    this.provideFhRemoteIdFormatterProvider = new FhRemoteIdFormatterProvider(applicationComponent);
    this.provideGigyaRemoteIdFormatterProvider = new GigyaRemoteIdFormatterProvider(applicationComponent);
    this.provideUnknownRemoteIdFormatterProvider = new UnknownRemoteIdFormatterProvider(applicationComponent);
    this.provideRemoteIdInteractor$app_releaseProvider = DoubleCheck.provider(RemoteIdInteractorFactory.create(splashModule, configurationRepositoryProvider, provideAuth0RemoteIdFormatterProvider, provideFhRemoteIdFormatterProvider, provideGigyaRemoteIdFormatterProvider, provideUnknownRemoteIdFormatterProvider));
    this.provideAppInformationRepositoryProvider = new AppInformationRepositoryProvider(applicationComponent);
    // The splash interactor needs nearly every provider built so far, so it must stay after all of
    // them.
    this.provideSplashInteractor$app_releaseProvider = DoubleCheck.provider(SplashInteractorFactory.create(splashModule, newsstandsBackendRepositoryProvider, authenticationBackendRepositoryProvider, settingsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCalnovoSdkInteractor$app_releaseProvider, userManagerRepositoryProvider, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider, projectConfigurationRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider2, resourcesRepositoryProvider, provideGuestUserMigrationInteractor$app_releaseProvider, provideRemoteIdInteractor$app_releaseProvider, provideAppInformationRepositoryProvider, getProjectIdProvider));
    // Memoized Activity, shared by the two navigators assigned next.
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory.create(activityModule, activity$app_releaseProvider));
    this.provideOnboardingNavigator$app_releaseProvider = DoubleCheck.provider(OnboardingNavigatorFactory.create(activityModule, activity$app_releaseProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // Assigned last because it depends on the view, the splash interactor, both navigators and the
    // dispatchers. Wrapping it in DoubleCheck means every inject() on this component gets the same
    // presenter.
    this.provideSplashPresenter$app_releaseProvider = DoubleCheck.provider(SplashPresenterFactory.create(splashModule, provideView$app_releaseProvider, provideSplashInteractor$app_releaseProvider, provideNavigator$app_releaseProvider, provideOnboardingNavigator$app_releaseProvider, provideCoroutineDispatchersProvider));
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // Delegates to the private helper. The helper's return value is not used here.
    injectSplashActivity(splashActivity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The first get() builds the presenter and, through it, every memoized dependency it reaches.
    // Later calls return the cached presenter.
    SplashActivityPresenterInjector.injectSplashPresenter(instance, provideSplashPresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * This adapter, like the others below, keeps a reference to the parent component and forwards
   * each get() to one of its methods. Nothing is cached, so any scoping comes from the parent.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      // If the parent returns null, checkNotNull throws a NullPointerException with this message
      // instead of passing null on to the presenter's dependencies.
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to provideAppInformationRepository(); the splash interactor consumes the result.
   */
  private static class AppInformationRepositoryProvider implements Provider<DeviceInfo> {
    private final AppComponent applicationComponent;

    AppInformationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(applicationComponent.provideAppInformationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This adapter and the next three supply the formatters that the remote-id interactor chooses
   * between.
   */
  private static class UnknownRemoteIdFormatterProvider implements Provider<PlainIdFormatter> {
    private final AppComponent applicationComponent;

    UnknownRemoteIdFormatterProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PlainIdFormatter get() {
      return Preconditions.checkNotNull(applicationComponent.provideUnknownRemoteIdFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GigyaRemoteIdFormatterProvider implements Provider<RawIdFormatter> {
    private final AppComponent applicationComponent;

    GigyaRemoteIdFormatterProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RawIdFormatter get() {
      return Preconditions.checkNotNull(applicationComponent.provideGigyaRemoteIdFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FhRemoteIdFormatterProvider implements Provider<PassThroughIdFormatter> {
    private final AppComponent applicationComponent;

    FhRemoteIdFormatterProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PassThroughIdFormatter get() {
      return Preconditions.checkNotNull(applicationComponent.provideFhRemoteIdFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class Auth0RemoteIdFormatterProvider implements Provider<Auth0IdFormatter> {
    private final AppComponent applicationComponent;

    Auth0RemoteIdFormatterProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Auth0IdFormatter get() {
      return Preconditions.checkNotNull(applicationComponent.provideAuth0RemoteIdFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getProjectId() to the parent component.
   */
  private static class ProjectIdProvider implements Provider<Integer> {
    private final AppComponent applicationComponent;

    ProjectIdProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      // Unlike the other adapters, this result is not passed through checkNotNull.
      return applicationComponent.getProjectId();
    }
  }

  /**
   * Forwards resourcesRepository(), used only by the splash interactor.
   */
  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final AppComponent applicationComponent;

    ResourcesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesRepository get() {
      return Preconditions.checkNotNull(applicationComponent.resourcesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns a CountryConsentDao from the parent's projectConfigurationRepository() method.
   */
  private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDao> {
    private final AppComponent applicationComponent;

    ProjectConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDao get() {
      return Preconditions.checkNotNull(applicationComponent.projectConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Analytics adapter, read by both the guest-migration interactor and the splash interactor.
   */
  private static class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    AnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Configuration adapter. Three providers read it: guest migration, remote id and the splash
   * interactor.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppComponentHost that the shortcut repository is built from.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The most widely shared adapter. The review controller, the payment providers, guest migration
   * and the splash interactor all read it.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the parent's IssueRepository2, the first input of the download manager.
   */
  private static class SdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    SdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns a LibraryIssueDao from the parent's newsstandsDatabaseRepository().
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns a CoreVersionApi from settingsApiRepository().
   */
  private static class SettingsApiRepositoryProvider implements Provider<CoreVersionApi> {
    private final AppComponent applicationComponent;

    SettingsApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoreVersionApi get() {
      return Preconditions.checkNotNull(applicationComponent.settingsApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the parent's UserApi, read by guest migration and the splash interactor.
   */
  private static class AuthenticationBackendRepositoryProvider implements Provider<UserApi> {
    private final AppComponent applicationComponent;

    AuthenticationBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the parent's CatalogApi, read by the country repository and the splash interactor.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the inputs for one component. Setters may be called in any order, and a repeated call
   * replaces the earlier value.
   */
  public static final class Builder {
    private AppContextModule activityModule;

    private AppComponent applicationComponent;

    private SdkDatabaseModule guestUserMigrationModule;

    private PaymentProfileModule paymentInfoStorageActivityModule;

    private PaymentProfileModule2 paymentMatchCountryInteractorActivityModule;

    private SplashModule splashModule;

    private Builder() {
    }

    public Builder activityModule(AppContextModule activityModule) {
      // Required. Passing null throws a NullPointerException here; leaving it unset makes build()
      // throw.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      // Required. It backs every adapter provider, so without it none of the parent-supplied
      // dependencies can be reached.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    // The module is not used by this component; the argument is only null-checked.
    @Deprecated
    public Builder authenticationModule(AuthenticationPresenterModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public SplashComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing module's class
      // when the field is still null.
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      // This module and the next two are optional. If unset, a fresh instance from the no-argument
      // constructor is stored in the builder and used.
      if (guestUserMigrationModule == null) {
        this.guestUserMigrationModule = new SdkDatabaseModule();
      }
      if (paymentMatchCountryInteractorActivityModule == null) {
        this.paymentMatchCountryInteractorActivityModule = new PaymentProfileModule2();
      }
      if (paymentInfoStorageActivityModule == null) {
        this.paymentInfoStorageActivityModule = new PaymentProfileModule();
      }
      // This check runs after the defaults are filled in. So a build that fails for a missing
      // parent still leaves the default modules stored in this builder.
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      // Each build() creates a new component with its own set of memoized providers, even when the
      // same builder is reused.
      return new DaggerSplashComponent(activityModule, splashModule, guestUserMigrationModule,
          paymentMatchCountryInteractorActivityModule, paymentInfoStorageActivityModule, applicationComponent);
    }

    public Builder guestUserMigrationModule(SdkDatabaseModule module) {
      // Overrides the default SdkDatabaseModule. It supplies the whole database and
      // owner-migration chain as well as the guest-migration interactor.
      this.guestUserMigrationModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder paymentInfoStorageActivityModule(PaymentProfileModule module) {
      // Overrides the default module that supplies the PaymentProfileStore.
      this.paymentInfoStorageActivityModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder paymentMatchCountryInteractorActivityModule(PaymentProfileModule2 module) {
      // Overrides the default module that supplies the PaymentProfileCountryRepository.
      this.paymentMatchCountryInteractorActivityModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder splashModule(SplashModule module) {
      // Required. It supplies the view, the remote-id interactor, the splash interactor and the
      // presenter itself.
      this.splashModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
