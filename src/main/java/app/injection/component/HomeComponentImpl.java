/*
 * Builds the object graph for the home screen and fills a HomeActivity with its presenter and
 * recent-search repository. HomeComponentBuilder collects two modules and the parent AppComponent,
 * and build hands them to the private constructor, which runs initialize once to assign every
 * provider field in dependency order. Providers wrapped by DoubleCheck create their value on the
 * first get and return that same instance afterwards, so a value shared by several consumers is
 * one object per component. Values owned by AppComponent arrive through small adapter providers
 * that call the matching AppComponent method on every get and reject null. Nothing is built until
 * inject asks for the presenter, which pulls its whole chain of dependencies on demand.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivityMembersInjector;

import app.domain.interactor.IssueDownloadManager;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.di.factory.ValidationInteractorFactory;
import app.di.factory.HomeModule;
import app.di.factory.CountryCurrencyInteractorFactory4;
import app.di.factory.FetchIssuesInteractorFactory2;
import app.di.factory.HomeInteractorFactory;
import app.di.factory.HomePresenterFactory;
import app.di.factory.LibraryIssuesLoaderInteractorFactory3;
import app.di.factory.LibraryIssuesSyncInteractorFactory3;
import app.di.factory.MyLibraryInteractorFactory2;
import app.di.factory.RecentSearchRepositoryByActivityFactory;
import app.di.factory.HomeViewFactory;
import app.di.factory.AccessIssueValidationInteractorFactory3;
import app.di.factory.AccessSubscriptionValidationInteractorFactory4;
import app.di.factory.ClassicIssueValidationInteractorFactory3;
import app.di.factory.ClassicSubscriptionValidationInteractorFactory3;
import app.di.factory.IssueMapperFactory3;
import app.di.factory.CydenexInteractorFactory3;
import app.di.factory.PriceMapperFactory4;
import app.di.factory.SubscriptionMapperFactory3;
import app.di.factory.TimeSubscriptionValidationInteractorFactory3;
import app.di.factory.UnknownSubscriptionValidationInteractorFactory3;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each instance keeps its own DoubleCheck caches, so two components built for two activities share
 * only what AppComponent itself returns.
 */
public final class HomeComponentImpl implements HomeComponent {
  /**
   * Every provider field is assigned exactly once, inside initialize, and is null before that; a
   * factory handed a field that had not yet been assigned would receive null in place of a
   * provider.
   */
  private Provider<app.library.settings.LibrarySettings> libraryConfigurationRepositoryProvider;

  private Provider<com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection> connectivityServiceConnectionProvider;

  private Provider<app.user.repository.UserManagerRepository> userManagerRepositoryProvider;

  private Provider<app.shortcut.repository.ShortcutRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<app.component.AppComponentHost> appProvider;

  private Provider<app.reader.settings.IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<app.entitlement.repository.CheckoutApi> entitlementApiRepositoryProvider;

  private Provider<app.entitlements.mapper.PriceMapper> providesPriceMapperProvider;

  private Provider<app.search.history.RecentSearch> provideRecentSearchRepositoryProvider;

  private Provider<app.analytics2.AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<app.entitlement.subscription.SubscriptionValidator> providesAccessSubscriptionValidationInteractorProvider;

  /**
   * Typed as HomeView although its value comes from HomePresenterFactory; inject hands this value
   * to the activity's presenter member.
   */
  private Provider<com.calnovo.baseapplication.common.presentation.home.view.activity.HomeView> provideHomePresenterProvider;

  private Provider<app.domain.interactor.SessionManager> provideHomeInteractorProvider;

  private Provider<e.i.e.review.flow.ReviewFlowController> providePlayStoreReviewInteractorProvider;

  private Provider<app.session.SessionTracker> provideLocalyticsRepositoryProvider;

  private Provider<app.domain.interactor.LibraryIssuesLoaderInteractor> provideLibraryIssuesLoaderInteractorProvider;

  private Provider<app.entitlement.repository.SubscriptionApi> fulfillmentApiRepositoryProvider;

  private Provider<app.entitlement.repository.CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<app.domain.interactor.IssuesFetcher> provideFetchIssuesInteractorProvider;

  private Provider<app.domain.interactor.CountryCurrencyInteractor> provideCountryCurrencyInteractorProvider;

  private Provider<app.data.dao.LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<app.entitlement.subscription.SubscriptionStateGateway> providesUnknownSubscriptionValidationInteractorProvider;

  private Provider<app.shortcut.presenter.ShortcutPresenter> provideLauncherShortcutsInteractorProvider;

  private Provider<app.navigation.AppNavigator> provideNavigatorProvider;

  private Provider<app.coroutine.CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<app.domain.interactor.LibraryInteractor> provideMyLibraryInteractorProvider;

  private Provider<app.domain.interactor.LibraryIssuesSyncInteractor> provideLibraryIssuesSyncInteractorProvider;

  /**
   * Cached IssueDownloadManager; the fetch-issues factory and the presenter factory both take this
   * provider, so they reach the same instance.
   */
  private Provider<IssueDownloadManager> provideCalnovoSdkInteractorProvider;

  private Provider<app.billing.google.GoogleBillingRepository> googleIapRepositoryProvider;

  private Provider<app.entitlement.issue.ClassicIssueValidator> providesClassicIssueValidationInteractorProvider;

  /**
   * Supplies the HomeScreen from HomeModule; its only consumer is the presenter factory.
   */
  private Provider<com.calnovo.baseapplication.common.presentation.home.view.activity.HomeScreen> provideViewProvider;

  private Provider<app.domain.interactor.ArchiveSyncer> archiveInteractorProvider;

  private Provider<app.data.dao.CountryConsentDao> projectConfigurationRepositoryProvider;

  private Provider<app.entitlement.issue.AccessIssueValidator> providesAccessIssueValidationInteractorProvider;

  private Provider<app.cydenex.entitlements.CydenexInteractor> providesCydenexInteractorProvider;

  private Provider<app.entitlements.mapper.IssueDetailMapper> providesIssueMapperProvider;

  private Provider<app.config.model.ConfigurationRepository> configurationRepositoryProvider;

  private Provider<app.entitlements.mapper.SubscriptionMapper> providesSubscriptionMapperProvider;

  private Provider<app.entitlement.subscription.SubscriptionValidationGateway> providesTimeSubscriptionValidationInteractorProvider;

  private Provider<app.entitlement.subscription.SubscriptionStateValidator> providesClassicSubscriptionValidationInteractorProvider;

  private Provider<app.entitlements.state.AccessStateProvider> providesValidationInteractorProvider;

  /**
   * Cached Activity from AppContextModule, read by the navigator factory and the recent-search
   * factory.
   */
  private Provider<Activity> activityProvider;

  /**
   * Private so that instances come only from HomeComponentBuilder.build, which has already checked
   * all three arguments.
   */
  private HomeComponentImpl(AppContextModule activityModuleParam, HomeModule homeModuleParam,
      AppComponent applicationComponentParam) {

    initialize(activityModuleParam, homeModuleParam, applicationComponentParam);

  }

  /**
   * Returns a new builder on each call; builders share no state.
   */
  public static HomeComponentBuilder builder() {
    return new HomeComponentBuilder();
  }

  /**
   * Assignment order follows dependencies: each factory call reads provider fields set on earlier
   * lines, so moving a line above one of its inputs passes null to that factory. Only provider
   * objects are created here; no repository, interactor or presenter exists until some get call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule activityModuleParam, final HomeModule homeModuleParam,
      final AppComponent applicationComponentParam) {

    // Comes first because the navigator factory on the next line and the recent-search factory at
    // the end both take it; DoubleCheck makes the Activity be fetched once per component.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));

    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, activityProvider));

    this.provideViewProvider = DoubleCheck.provider(HomeViewFactory.create(homeModuleParam));

    // Adapter with no cache of its own: each get asks AppComponent for the issue repository again.
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);

    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);

    // The review-flow controller is cached, so the IssueDownloadManager factory and the presenter
    // factory below receive the same controller instance.
    this.providePlayStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory.create(activityModuleParam, userManagerRepositoryProvider));

    this.appProvider = new AppProvider(applicationComponentParam);

    // The shortcut repository needs the AppComponentHost adapter just assigned, and the shortcut
    // presenter on the next line needs this repository, so these three assignments must keep this
    // order.
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(activityModuleParam, appProvider));

    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(activityModuleParam, provideLauncherShortcutsRepositoryProvider));

    // Needs the issue repository, review controller and shortcut presenter, all assigned above;
    // the result is shared with the fetch-issues interactor and the presenter.
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(activityModuleParam, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractorProvider, provideLauncherShortcutsInteractorProvider));

    this.provideLocalyticsRepositoryProvider = new LocalyticsRepositoryProvider(applicationComponentParam);

    // Takes the session tracker adapter and the user repository; the presenter is its only
    // consumer.
    this.provideHomeInteractorProvider = DoubleCheck.provider(HomeInteractorFactory.create(homeModuleParam, provideLocalyticsRepositoryProvider, userManagerRepositoryProvider));

    this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(applicationComponentParam);

    this.fulfillmentApiRepositoryProvider = new FulfillmentApiRepositoryProvider(applicationComponentParam);

    // Access subscription validation uses both the checkout API and the subscription API, while
    // the classic and time validators below use only the subscription API and the user repository.
    this.providesAccessSubscriptionValidationInteractorProvider = DoubleCheck.provider(AccessSubscriptionValidationInteractorFactory4.create(homeModuleParam, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));

    this.providesClassicSubscriptionValidationInteractorProvider = DoubleCheck.provider(ClassicSubscriptionValidationInteractorFactory3.create(homeModuleParam, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));

    this.providesTimeSubscriptionValidationInteractorProvider = DoubleCheck.provider(TimeSubscriptionValidationInteractorFactory3.create(homeModuleParam, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));

    // This validator and the next two take only the module, so their only ordering rule is to come
    // before the validation interactor.
    this.providesAccessIssueValidationInteractorProvider = DoubleCheck.provider(AccessIssueValidationInteractorFactory3.create(homeModuleParam));

    this.providesClassicIssueValidationInteractorProvider = DoubleCheck.provider(ClassicIssueValidationInteractorFactory3.create(homeModuleParam));

    this.providesUnknownSubscriptionValidationInteractorProvider = DoubleCheck.provider(UnknownSubscriptionValidationInteractorFactory3.create(homeModuleParam));

    // Combines the user repository, the checkout API and the six validators above, which is why it
    // must follow all of them; each validator is cached, so repeated gets return the same
    // validator objects.
    this.providesValidationInteractorProvider = DoubleCheck.provider(ValidationInteractorFactory.create(homeModuleParam, userManagerRepositoryProvider, entitlementApiRepositoryProvider, providesAccessSubscriptionValidationInteractorProvider, providesClassicSubscriptionValidationInteractorProvider, providesTimeSubscriptionValidationInteractorProvider, providesAccessIssueValidationInteractorProvider, providesClassicIssueValidationInteractorProvider, providesUnknownSubscriptionValidationInteractorProvider));

    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponentParam);

    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);

    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);

    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponentParam);

    // The country-currency interactor reads the catalog backend, user repository and
    // country-consent DAO, and it must precede the Cydenex interactor, which takes it as an input.
    this.provideCountryCurrencyInteractorProvider = DoubleCheck.provider(CountryCurrencyInteractorFactory4.create(homeModuleParam, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider));

    // Shares the catalog backend, configuration and library issue DAO adapters with other
    // consumers; being cached, the presenter sees one Cydenex interactor per component.
    this.providesCydenexInteractorProvider = DoubleCheck.provider(CydenexInteractorFactory3.create(homeModuleParam, newsstandsBackendRepositoryProvider, configurationRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCountryCurrencyInteractorProvider, userManagerRepositoryProvider));

    this.connectivityServiceConnectionProvider = new ConnectivityServiceConnectionProvider(applicationComponentParam);

    // Library sync reads the catalog backend, the issue DAO, the issue repository and the user
    // repository; the loader below wraps it.
    this.provideLibraryIssuesSyncInteractorProvider = DoubleCheck.provider(LibraryIssuesSyncInteractorFactory3.create(homeModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkRepositoryProvider, userManagerRepositoryProvider));

    this.archiveInteractorProvider = new ArchiveInteractorProvider(applicationComponentParam);

    // Chain of cached interactors: sync feeds the loader, the loader feeds my-library, and
    // my-library feeds fetch-issues, so these four lines must stay in this order.
    this.provideLibraryIssuesLoaderInteractorProvider = DoubleCheck.provider(LibraryIssuesLoaderInteractorFactory3.create(homeModuleParam, provideLibraryIssuesSyncInteractorProvider, archiveInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider));

    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);

    this.libraryConfigurationRepositoryProvider = new LibraryConfigurationRepositoryProvider(applicationComponentParam);

    // Gathers the loader with the user repository, analytics, library settings and issue DAO;
    // fetch-issues on the next line depends on it.
    this.provideMyLibraryInteractorProvider = DoubleCheck.provider(MyLibraryInteractorFactory2.create(homeModuleParam, provideLibraryIssuesLoaderInteractorProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, libraryConfigurationRepositoryProvider, newsstandsDatabaseRepositoryProvider));

    // Pairs the my-library interactor with the same cached IssueDownloadManager that the presenter
    // later receives.
    this.provideFetchIssuesInteractorProvider = DoubleCheck.provider(FetchIssuesInteractorFactory2.create(homeModuleParam, provideMyLibraryInteractorProvider, provideCalnovoSdkInteractorProvider));

    this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(applicationComponentParam);

    // The cached price mapper feeds both the subscription mapper and the issue mapper, so both
    // work with one shared instance.
    this.providesPriceMapperProvider = DoubleCheck.provider(PriceMapperFactory4.create(homeModuleParam, configurationRepositoryProvider, googleIapRepositoryProvider));

    this.providesSubscriptionMapperProvider = DoubleCheck.provider(SubscriptionMapperFactory3.create(homeModuleParam, configurationRepositoryProvider, providesPriceMapperProvider, googleIapRepositoryProvider));

    // Also depends on the subscription mapper, which fixes the order price, then subscription,
    // then issue mapper.
    this.providesIssueMapperProvider = DoubleCheck.provider(IssueMapperFactory3.create(homeModuleParam, providesPriceMapperProvider, configurationRepositoryProvider, providesSubscriptionMapperProvider));

    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);

    // Assigned after all of its inputs because it takes fourteen providers covering navigation,
    // the view, interactors, mappers and app-level services; since it receives providers, each
    // input is built only when the presenter is first requested.
    this.provideHomePresenterProvider = DoubleCheck.provider(HomePresenterFactory.create(homeModuleParam, provideNavigatorProvider, provideViewProvider, provideCalnovoSdkInteractorProvider, provideHomeInteractorProvider, providesValidationInteractorProvider, providesCydenexInteractorProvider, connectivityServiceConnectionProvider, userManagerRepositoryProvider, provideFetchIssuesInteractorProvider, providesIssueMapperProvider, providePlayStoreReviewInteractorProvider, configurationRepositoryProvider, provideCoroutineDispatchersProvider, appProvider));

    // Needs only the module and the cached Activity, and nothing depends on it, so its one
    // ordering rule is to follow the activity provider.
    this.provideRecentSearchRepositoryProvider = DoubleCheck.provider(RecentSearchRepositoryByActivityFactory.create(homeModuleParam, activityProvider));
  }

  /**
   * Sets two members on an activity that already exists, presenter first and then the
   * recent-search repository. The first presenter get builds the whole presenter graph; calling
   * inject twice on one component returns the cached presenter both times, so two activities
   * injected by the same component would share it.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivityMembersInjector.injectPresenter(instance, provideHomePresenterProvider.get());
    HomeActivityMembersInjector.injectRecentSearchRepository(instance, provideRecentSearchRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  // The providers below expose dependencies of the application component to this component.
  private static class LibraryConfigurationRepositoryProvider implements Provider<app.library.settings.LibrarySettings> {
    /**
     * Held so that each get can ask the parent component again; the adapter stores no value of its
     * own.
     */
    private final AppComponent applicationComponent;

    LibraryConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.library.settings.LibrarySettings get() {
      // Its only consumer is the my-library interactor factory.
      app.library.settings.LibrarySettings instance = applicationComponent.libraryConfigurationRepository();
      // A null from AppComponent fails here with a NullPointerException carrying this message, at
      // the moment a consumer calls get, instead of reaching a factory.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Only the presenter factory consumes this adapter.
   */
  private static class ConnectivityServiceConnectionProvider implements Provider<com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection> {
    private final AppComponent applicationComponent;

    ConnectivityServiceConnectionProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection get() {
      com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection instance = applicationComponent.connectivityServiceConnection();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * The most widely used adapter: the review controller, home interactor, all three subscription
   * validators, validation interactor, country-currency, Cydenex, library sync, loader, my-library
   * and presenter factories each take it. Because it is uncached, two gets mean two calls to
   * userManagerRepository on AppComponent.
   */
  private static class UserManagerRepositoryProvider implements Provider<app.user.repository.UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.user.repository.UserManagerRepository get() {
      app.user.repository.UserManagerRepository instance = applicationComponent.userManagerRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Consumed by the shortcut repository factory and the presenter factory.
   */
  private static class AppProvider implements Provider<app.component.AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.component.AppComponentHost get() {
      app.component.AppComponentHost instance = applicationComponent.app();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Consumed by the IssueDownloadManager factory and the library sync factory.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<app.reader.settings.IssueRepository2> {
    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.reader.settings.IssueRepository2 get() {
      app.reader.settings.IssueRepository2 instance = applicationComponent.calnovoSdkRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Consumed by the access subscription validator factory and the validation interactor factory.
   */
  private static class EntitlementApiRepositoryProvider implements Provider<app.entitlement.repository.CheckoutApi> {
    private final AppComponent applicationComponent;

    EntitlementApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.entitlement.repository.CheckoutApi get() {
      app.entitlement.repository.CheckoutApi instance = applicationComponent.entitlementApiRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * The home interactor factory is its only consumer.
   */
  private static class LocalyticsRepositoryProvider implements Provider<app.session.SessionTracker> {
    private final AppComponent applicationComponent;

    LocalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.session.SessionTracker get() {
      app.session.SessionTracker instance = applicationComponent.provideLocalyticsRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Consumed by the access, classic and time subscription validator factories.
   */
  private static class FulfillmentApiRepositoryProvider implements Provider<app.entitlement.repository.SubscriptionApi> {
    private final AppComponent applicationComponent;

    FulfillmentApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.entitlement.repository.SubscriptionApi get() {
      app.entitlement.repository.SubscriptionApi instance = applicationComponent.fulfillmentApiRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Consumed by the country-currency, Cydenex and library sync factories.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<app.entitlement.repository.CatalogApi> {
    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.entitlement.repository.CatalogApi get() {
      app.entitlement.repository.CatalogApi instance = applicationComponent.newsstandsBackendRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Consumed by the Cydenex factory, all three mapper factories and the presenter factory.
   */
  private static class ConfigurationRepositoryProvider implements Provider<app.config.model.ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.config.model.ConfigurationRepository get() {
      app.config.model.ConfigurationRepository instance = applicationComponent.configurationRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Consumed by the Cydenex, library sync, loader and my-library factories.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<app.data.dao.LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.data.dao.LibraryIssueDao get() {
      app.data.dao.LibraryIssueDao instance = applicationComponent.newsstandsDatabaseRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Its only consumer is the country-currency interactor factory.
   */
  private static class ProjectConfigurationRepositoryProvider implements Provider<app.data.dao.CountryConsentDao> {
    private final AppComponent applicationComponent;

    ProjectConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.data.dao.CountryConsentDao get() {
      app.data.dao.CountryConsentDao instance = applicationComponent.projectConfigurationRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Its only consumer is the library issues loader factory.
   */
  private static class ArchiveInteractorProvider implements Provider<app.domain.interactor.ArchiveSyncer> {
    private final AppComponent applicationComponent;

    ArchiveInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.domain.interactor.ArchiveSyncer get() {
      app.domain.interactor.ArchiveSyncer instance = applicationComponent.archiveInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Its only consumer is the my-library interactor factory.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<app.analytics2.AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.analytics2.AnalyticsRepository get() {
      app.analytics2.AnalyticsRepository instance = applicationComponent.calnovoAnalyticsRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Consumed by the price mapper factory and the subscription mapper factory.
   */
  private static class GoogleIapRepositoryProvider implements Provider<app.billing.google.GoogleBillingRepository> {
    private final AppComponent applicationComponent;

    GoogleIapRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.billing.google.GoogleBillingRepository get() {
      app.billing.google.GoogleBillingRepository instance = applicationComponent.googleIapRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Only the presenter factory consumes this adapter.
   */
  private static class CoroutineDispatchersProvider implements Provider<app.coroutine.CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.coroutine.CalnovoCoroutineDispatchers get() {
      app.coroutine.CalnovoCoroutineDispatchers instance = applicationComponent.provideCoroutineDispatchers();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Collects the three required inputs; setters can be called in any order, and calling one again
   * replaces its earlier value.
   */
  public static final class HomeComponentBuilder {
    private AppContextModule activityModule;

    private HomeModule homeModule;

    private AppComponent applicationComponent;

    private HomeComponentBuilder() {
    }

    public HomeComponentBuilder activityModule(AppContextModule activityModule) {
      // checkNotNull throws a NullPointerException for null, so a bad argument fails at the setter
      // instead of during build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public HomeComponentBuilder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public HomeComponentBuilder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each call creates a new component with empty caches, even when the same builder is used
     * twice.
     */
    public HomeComponent build() {
      // Throws IllegalStateException naming the missing type when a setter was skipped; for
      // example, omitting homeModule reports HomeModule on the next line.
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(homeModule, HomeModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new HomeComponentImpl(activityModule, homeModule, applicationComponent);
    }
  }
}
