/*
 * Wires the dependencies that RestorePurchaseActivity needs and hands it a ready presenter.
 * Builder collects three modules and the parent AppComponent, build() checks them, and the private
 * constructor runs initialize(), which assigns every Provider field in dependency order. Bindings
 * owned by the parent are reached through small static Provider classes that forward each get() to
 * AppComponent and reject null, while objects made from the local modules are wrapped in
 * DoubleCheck so each is created once per component instance. inject() then asks presenterProvider
 * for the presenter, which pulls the whole chain of interactors into existence on first use.
 */
package app.injection.component;

import android.content.Context;

import app.analytics2.AnalyticsRepository;
import app.billing.google.GoogleBillingRepository;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.CountryConsentDao;
import app.data.dao.LibraryIssueDao;
import app.di.factory.AppContextModule;
import app.di.factory.ContextFactory;
import app.di.factory.CountryCurrencyInteractorFactory6;
import app.di.factory.GoogleInAppPurchaseInteractorFactory;
import app.di.factory.GuestUserMigrationInteractorFactory;
import app.di.factory.LibraryIssuesLoaderInteractorFactory4;
import app.di.factory.LibraryIssuesSyncInteractorFactory4;
import app.di.factory.LibrarySyncInteractorFactory2;
import app.di.factory.OwnerMigrationRepositoryFactory;
import app.di.factory.PresenterFactory2;
import app.di.factory.RestorePurchasesInteractorFactory;
import app.di.factory.SdkDatabaseHelperFactory;
import app.di.factory.SdkDatabaseModule;
import app.di.factory.SdkDatabaseRepositoryFactory;
import app.di.factory.StoreModule;
import app.domain.interactor.ArchiveSyncer;
import app.domain.interactor.CountryCurrencyInteractor;
import app.domain.interactor.GuestEntitlementsInteractor;
import app.domain.interactor.LibraryInteractor;
import app.domain.interactor.LibraryIssuesLoaderInteractor;
import app.domain.interactor.LibraryIssuesSyncInteractor;
import app.domain.interactor.PurchaseRestoreInteractor;
import app.domain.interactor.RestorePurchasesInteractor;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.PaymentApi;
import app.entitlement.repository.UserApi;
import app.library.settings.LibrarySettings;
import app.reader.settings.IssueRepository2;
import app.settings.mvp.RestorePurchasesPresenter;
import app.user.repository.UserManagerRepository;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.RestorePurchaseActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.RestorePurchaseActivityMembersInjector;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestorePurchaseComponent2 implements RestorePurchaseComponent {
  /**
   * Forwards to the parent component on every get(); consumed only by the library issues loader
   * factory.
   */
  private Provider<ArchiveSyncer> archiveInteractorProvider;

  private Provider<UserApi> authenticationBackendRepositoryProvider;

  private Provider<PaymentApi> commerceApiRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Fed only to the database helper factory, together with the activity-level Context.
   */
  private Provider<Integer> getProjectIdProvider;

  private Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  private Provider<LibrarySettings> libraryConfigurationRepositoryProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  private Provider<Context> contextProvider;

  private Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  private Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider;

  private Provider<PurchaseRestoreInteractor> googleInAppPurchaseInteractorProvider;

  private Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider;

  private Provider<LibraryIssuesLoaderInteractor> libraryIssuesLoaderInteractorProvider;

  private Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider;

  private Provider<LibraryInteractor> librarySyncInteractorProvider;

  /**
   * Scoped through DoubleCheck, so every inject() on the same component instance receives the same
   * presenter object; a new presenter needs a new component from build().
   */
  private Provider<RestorePurchasesPresenter> presenterProvider;

  private Provider<RestorePurchasesInteractor> restorePurchasesInteractorProvider;

  private Provider<DatabaseHelper> sdkDatabaseHelperProvider;

  private Provider<ContentOwnerMigrationRepository> ownerMigrationRepositoryProvider;

  private Provider<DatabaseRepository> sdkDatabaseRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  /**
   * Entry point for creating the component; the constructor is private, so Builder.build() is the
   * only way to get an instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory's create() is handed provider fields by value, so every
   * provider must be assigned before the line that passes it on, or that factory would hold null.
   * DoubleCheck wrappers create nothing yet; objects appear only when get() is first called during
   * inject().
   */
  private void initialize(final AppContextModule activityModuleParam,
      final StoreModule storeModuleParam, final SdkDatabaseModule sdkDatabaseModuleParam,
      final AppComponent applicationComponentParam) {

    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponentParam);

    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);

    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponentParam);

    // Needs the three forwarders assigned just above; StoreModule supplies the binding, and the
    // DoubleCheck wrapper memoizes the first instance for this component.
    this.countryCurrencyInteractorProvider = DoubleCheck
        .provider(CountryCurrencyInteractorFactory6.create(storeModuleParam, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider));

    this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(applicationComponentParam);

    this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(applicationComponentParam);

    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(applicationComponentParam);

    // Depends on countryCurrencyInteractorProvider, so that line must run first. Because this
    // provider is scoped, the restore purchases interactor and the presenter both receive the same
    // purchase interactor instance.
    this.googleInAppPurchaseInteractorProvider = DoubleCheck
        .provider(GoogleInAppPurchaseInteractorFactory.create(storeModuleParam, countryCurrencyInteractorProvider, authenticationBackendRepositoryProvider, googleIapRepositoryProvider, userManagerRepositoryProvider, 
            commerceApiRepositoryProvider));

    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);

    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);

    // First link of the library chain: this sync interactor feeds the loader, which feeds the
    // library sync interactor, which feeds the restore purchases interactor.
    this.libraryIssuesSyncInteractorProvider = DoubleCheck
        .provider(LibraryIssuesSyncInteractorFactory4.create(storeModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkRepositoryProvider, userManagerRepositoryProvider));

    this.archiveInteractorProvider = new ArchiveInteractorProvider(applicationComponentParam);

    // Combines the scoped sync interactor with the archive, database and user manager bindings
    // from the parent.
    this.libraryIssuesLoaderInteractorProvider = DoubleCheck
        .provider(LibraryIssuesLoaderInteractorFactory4.create(storeModuleParam, libraryIssuesSyncInteractorProvider, archiveInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider));

    this.libraryConfigurationRepositoryProvider = new LibraryConfigurationRepositoryProvider(applicationComponentParam);

    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);

    // Uses the loader built just above plus settings and analytics; assigning it earlier would
    // pass a null loader provider into the factory.
    this.librarySyncInteractorProvider = DoubleCheck
        .provider(LibrarySyncInteractorFactory2.create(storeModuleParam, libraryIssuesLoaderInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, libraryConfigurationRepositoryProvider, 
            calnovoAnalyticsRepositoryProvider));

    // Joins the purchase side and the library side: it receives the scoped purchase interactor and
    // the scoped library sync interactor, plus analytics.
    this.restorePurchasesInteractorProvider = DoubleCheck
        .provider(RestorePurchasesInteractorFactory.create(storeModuleParam, googleInAppPurchaseInteractorProvider, librarySyncInteractorProvider, calnovoAnalyticsRepositoryProvider));

    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);

    this.getProjectIdProvider = new ProjectIdProvider(applicationComponentParam);

    // Context comes from the AppContextModule passed to the builder, not from the parent
    // component, and is cached once per component.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(activityModuleParam));

    // The database helper needs both the project id from the parent and the cached Context, so
    // both providers are assigned first.
    this.sdkDatabaseHelperProvider = DoubleCheck
        .provider(SdkDatabaseHelperFactory.create(sdkDatabaseModuleParam, getProjectIdProvider, contextProvider));

    // Repository wraps the scoped helper, so all users in this component share one helper
    // instance.
    this.sdkDatabaseRepositoryProvider = DoubleCheck.provider(SdkDatabaseRepositoryFactory.create(sdkDatabaseModuleParam, sdkDatabaseHelperProvider));

    // Owner migration sits on top of the scoped database repository; these three database steps
    // must stay in this order.
    this.ownerMigrationRepositoryProvider = DoubleCheck.provider(OwnerMigrationRepositoryFactory.create(sdkDatabaseModuleParam, sdkDatabaseRepositoryProvider));

    // Built from SdkDatabaseModule rather than StoreModule, combining user, configuration,
    // authentication and analytics bindings with the owner migration repository.
    this.guestUserMigrationInteractorProvider = DoubleCheck
        .provider(GuestUserMigrationInteractorFactory.create(sdkDatabaseModuleParam, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationBackendRepositoryProvider, calnovoAnalyticsRepositoryProvider, 
            ownerMigrationRepositoryProvider));

    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);

    // Last assignment because the presenter depends on the restore, guest migration and purchase
    // interactors and on the dispatchers, all assigned above.
    this.presenterProvider = DoubleCheck
        .provider(PresenterFactory2.create(storeModuleParam, restorePurchasesInteractorProvider, guestUserMigrationInteractorProvider, googleInAppPurchaseInteractorProvider, coroutineDispatchersProvider));
  }

  /**
   * Calling presenterProvider.get() here triggers creation of the presenter and, on the first
   * call, every scoped object it depends on; later calls reuse them.
   */
  private RestorePurchaseActivity injectRestorePurchaseActivity(
      RestorePurchaseActivity instance) {
    RestorePurchaseActivityMembersInjector
        .injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(RestorePurchaseActivity activity) {
    injectRestorePurchaseActivity(activity);
  }

  /**
   * Only reachable from Builder.build(), which guarantees all four arguments are non-null before
   * initialize() wires them.
   */
  private RestorePurchaseComponent2(AppContextModule activityModuleParam,
      StoreModule storeModuleParam, SdkDatabaseModule sdkDatabaseModuleParam,
      AppComponent applicationComponentParam) {
    initialize(activityModuleParam, storeModuleParam, sdkDatabaseModuleParam, applicationComponentParam);
  }

  /**
   * Each setter rejects null at once through checkNotNull and returns the same builder for
   * chaining; calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private AppContextModule activityModule;

    private StoreModule storeModule;

    private SdkDatabaseModule sdkDatabaseModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(AppContextModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Despite its name, this setter stores the StoreModule used by most interactor factories and
     * the presenter factory.
     */
    public Builder restorePurchasesModule(StoreModule storeModule) {
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    /**
     * Stores the SdkDatabaseModule; this one is optional because build() supplies a default.
     */
    public Builder guestUserMigrationModule(SdkDatabaseModule sdkDatabaseModule) {
      this.sdkDatabaseModule = Preconditions.checkNotNull(sdkDatabaseModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Missing required inputs make checkBuilderRequirement throw IllegalStateException; only
     * sdkDatabaseModule falls back to a fresh no-arg instance. Each build() yields a separate
     * component with its own cached objects.
     */
    public RestorePurchaseComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(storeModule, StoreModule.class);
      if (sdkDatabaseModule == null) {
        this.sdkDatabaseModule = new SdkDatabaseModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new RestorePurchaseComponent2(activityModule, storeModule, sdkDatabaseModule, applicationComponent);
    }
  }

  /**
   * Each forwarder below keeps the parent component and calls it on every get() without caching; a
   * null result throws NullPointerException with the message shown.
   */
  private static class ArchiveInteractorProvider implements Provider<ArchiveSyncer> {
    private final AppComponent applicationComponent;

    ArchiveInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArchiveSyncer get() {
      ArchiveSyncer provided = applicationComponent.archiveInteractor();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by two factories: the Google purchase interactor and the guest user migration
   * interactor.
   */
  private static class AuthenticationBackendRepositoryProvider implements Provider<UserApi> {
    private final AppComponent applicationComponent;

    AuthenticationBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserApi get() {
      UserApi provided = applicationComponent.authenticationBackendRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the Google purchase interactor factory.
   */
  private static class CommerceApiRepositoryProvider implements Provider<PaymentApi> {
    private final AppComponent applicationComponent;

    CommerceApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentApi get() {
      PaymentApi provided = applicationComponent.commerceApiRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the guest user migration interactor factory.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      ConfigurationRepository provided = applicationComponent.configurationRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the presenter factory; not wrapped in DoubleCheck here, so any caching depends on
   * the parent.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      CalnovoCoroutineDispatchers provided = applicationComponent.provideCoroutineDispatchers();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the billing repository, used only by the Google purchase interactor factory.
   */
  private static class GoogleIapRepositoryProvider implements Provider<GoogleBillingRepository> {
    private final AppComponent applicationComponent;

    GoogleIapRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GoogleBillingRepository get() {
      GoogleBillingRepository provided = applicationComponent.googleIapRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies library settings, used only by the library sync interactor factory.
   */
  private static class LibraryConfigurationRepositoryProvider implements Provider<LibrarySettings> {
    private final AppComponent applicationComponent;

    LibraryConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibrarySettings get() {
      LibrarySettings provided = applicationComponent.libraryConfigurationRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the country currency interactor and the library issues sync interactor.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      CatalogApi provided = applicationComponent.newsstandsBackendRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by three factories in the library chain: issues sync, issues loader and library sync.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      LibraryIssueDao provided = applicationComponent.newsstandsDatabaseRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies a CountryConsentDao despite the name; used only by the country currency interactor
   * factory.
   */
  private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDao> {
    private final AppComponent applicationComponent;

    ProjectConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDao get() {
      CountryConsentDao provided = applicationComponent.projectConfigurationRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike every other forwarder here, this one returns the parent's value without a null check.
   */
  private static class ProjectIdProvider implements Provider<Integer> {
    private final AppComponent applicationComponent;

    ProjectIdProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      return applicationComponent.getProjectId();
    }
  }

  /**
   * The most widely shared binding: six factories receive it, from the country currency interactor
   * to the guest user migration interactor.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      UserManagerRepository provided = applicationComponent.userManagerRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by three factories: library sync, restore purchases and guest user migration.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      AnalyticsRepository provided = applicationComponent.calnovoAnalyticsRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies an IssueRepository2, used only by the library issues sync interactor factory.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      IssueRepository2 provided = applicationComponent.calnovoSdkRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }
}
