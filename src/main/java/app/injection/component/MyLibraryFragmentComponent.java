/*
 * Builds the object graph for the library screen and fills a MyLibraryFragment with its presenter
 * and push notification manager. A Builder collects the fragment, library and interactor modules
 * plus an AppComponent, and build() hands them to the private constructor, which runs initialize()
 * once to wire every provider. Bindings this class creates itself are wrapped in DoubleCheck, so
 * each is built on its first get() and then reused for the component's lifetime. Bindings taken
 * from the AppComponent go through small nested provider classes that ask it again on every get().
 * Calling inject() pulls the presenter, which in turn creates the interactors it depends on.
 */
package app.injection.component;

import androidx.fragment.app.Fragment;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryFragmentView;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesView;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.MyLibraryFragment;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.PushNotificationMembersInjector;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.di.factory.AycrCommonInteractorFactory;
import app.di.factory.CheckoutInteractorFactory;
import app.di.factory.FetchIssuesInteractorFactory;
import app.di.factory.FragmentFactory;
import app.di.factory.FragmentModule;
import app.di.factory.FragmentNavigatorFactory;
import app.di.factory.InteractorModule;
import app.di.factory.IssueViewSortingInteractorFactory;
import app.di.factory.LauncherShortcutsInteractorFactory2;
import app.di.factory.LauncherShortcutsRepositoryFactory2;
import app.di.factory.LibraryIssuesLoaderInteractorFactory2;
import app.di.factory.LibraryIssuesSyncInteractorFactory2;
import app.di.factory.MyLibraryInteractorFactory;
import app.di.factory.MyLibraryModule3;
import app.di.factory.MyLibraryPresenterFactory2;
import app.di.factory.MyLibraryViewFactory;
import app.di.factory.PlayStoreReviewInteractorFactory2;
import app.di.factory.RecommendationsInteractorModuleFactory;
import app.di.factory.CalnovoSdkInteractorFactory2;
import app.domain.interactor.ArchiveSyncer;
import app.domain.interactor.AycrCommonInteractor;
import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.IssueSorter;
import app.domain.interactor.IssuesFetcher;
import app.domain.interactor.LibraryInteractor;
import app.domain.interactor.LibraryIssuesLoaderInteractor;
import app.domain.interactor.LibraryIssuesSyncInteractor;
import app.domain.interactor.RecommendationsInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.CheckoutApi;
import app.library.settings.LibrarySettings;
import app.library.sync.LibrarySyncManager;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import app.recommendations2.RecommendationRepository;
import e.i.e.review.flow.ReviewFlowController;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;

import javax.inject.Provider;

/**
 * Each instance holds its own memoized providers. Two components built separately therefore yield
 * two separate presenters and interactor sets, while repeated inject calls on one component share
 * them.
 */
public final class MyLibraryFragmentComponent implements MyLibraryInjector2 {
  /**
   * Fields assigned in initialize() through DoubleCheck.provider cache their first result. Fields
   * assigned one of the nested provider classes keep no value and call into the AppComponent each
   * time.
   */
  private Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private Provider<ArchiveSyncer> archiveInteractorProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<LibrarySettings> libraryConfigurationRepositoryProvider;

  private Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private Provider<AppComponentHost> appProvider;

  private Provider<RecommendationRepository> recommendationsRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<NewsstandsConverter> provideCydenexConverterProvider;

  private Provider<IssueSorter> provideIssueViewSortingInteractor$app_releaseProvider;

  private Provider<LibraryIssuesSyncInteractor> provideLibraryIssuesSyncInteractor$app_releaseProvider;

  private Provider<LibraryIssuesLoaderInteractor> provideLibraryIssuesLoaderInteractor$app_releaseProvider;

  private Provider<LibraryInteractor> provideMyLibraryInteractor$app_releaseProvider;

  private Provider<CheckoutInteractor> providesCheckoutInteractor$app_releaseProvider;

  private Provider<IssueDownloadManager> provideCalnovoSdkInteractor$app_releaseProvider;

  private Provider<AycrCommonInteractor> provideAYCRCommonInteractor$app_releaseProvider;

  private Provider<Fragment> fragment$app_releaseProvider;

  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  private Provider<IssuesFetcher> provideFetchIssuesInteractor$app_releaseProvider;

  private Provider<LibrarySyncManager> syncLibraryServiceRepositoryProvider;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractor$app_releaseProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractor$app_releaseProvider;

  private Provider<RecommendationsInteractor> provideRecommendationsInteractor$app_releaseProvider;

  private Provider<LibraryFragmentView> provideMyLibraryView$app_releaseProvider;

  private Provider<MyLibraryIssuesView> provideMyLibraryPresenter$app_releaseProvider;

  /**
   * Kept after initialize() because injectMyLibraryFragment reads pushNotificationManager() from
   * it directly, since no provider field exists for that binding.
   */
  private final AppComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected missing
   * required modules.
   */
  private MyLibraryFragmentComponent(
      FragmentModule fragmentModuleParam,
      MyLibraryModule3 myLibraryModuleParam,
      InteractorModule aYCRModuleParam,
      AppComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
    initialize(fragmentModuleParam, myLibraryModuleParam, aYCRModuleParam, applicationComponentParam);
  }

  /**
   * Returns a fresh Builder on each call; builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each factory call receives the current value of the fields it reads,
   * so moving a line above the assignment of a field it uses would pass null. For example, the
   * loader interactor reads the sync interactor provider, which must already be set. DoubleCheck
   * defers creation until the first get(), so no wrapped object is built here; construction
   * happens when inject() asks the presenter provider for its value.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final FragmentModule fragmentModuleParam,
      final MyLibraryModule3 myLibraryModuleParam,
      final InteractorModule aYCRModuleParam,
      final AppComponent applicationComponentParam) {

    // Depends only on the library module, and is consumed by the presenter factory alone.
    this.provideMyLibraryView$app_releaseProvider = DoubleCheck.provider(MyLibraryViewFactory.create(myLibraryModuleParam));

    this.newsstandsBackendRepositoryProvider = new CatalogApiProvider(applicationComponentParam);

    this.newsstandsDatabaseRepositoryProvider = new LibraryIssueDaoProvider(applicationComponentParam);

    this.calnovoSdkRepositoryProvider = new IssueRepository2Provider(applicationComponentParam);

    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);

    // Combines the catalog API, the local issue DAO, the issue repository and the user manager.
    // Because it is memoized, the loader interactor built next receives this same instance.
    this.provideLibraryIssuesSyncInteractor$app_releaseProvider = DoubleCheck.provider(LibraryIssuesSyncInteractorFactory2.create(myLibraryModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkRepositoryProvider, userManagerRepositoryProvider));

    this.archiveInteractorProvider = new ArchiveInteractorProvider(applicationComponentParam);

    // Reads the sync interactor provider assigned just above, together with the archive syncer,
    // DAO and user manager.
    this.provideLibraryIssuesLoaderInteractor$app_releaseProvider = DoubleCheck.provider(LibraryIssuesLoaderInteractorFactory2.create(myLibraryModuleParam, provideLibraryIssuesSyncInteractor$app_releaseProvider, archiveInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider));

    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);

    this.libraryConfigurationRepositoryProvider = new LibrarySettingsProvider(applicationComponentParam);

    // Feeds both the fetch-issues interactor and the presenter. Because the provider is memoized,
    // both receive one shared LibraryInteractor.
    this.provideMyLibraryInteractor$app_releaseProvider = DoubleCheck.provider(MyLibraryInteractorFactory.create(myLibraryModuleParam, provideLibraryIssuesLoaderInteractor$app_releaseProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, newsstandsDatabaseRepositoryProvider, libraryConfigurationRepositoryProvider));

    // Needs nothing beyond the library module.
    this.provideIssueViewSortingInteractor$app_releaseProvider = DoubleCheck.provider(IssueViewSortingInteractorFactory.create(myLibraryModuleParam));

    this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(applicationComponentParam);

    this.connectivityRepositoryProvider = new ConnectivityRepositoryProvider(applicationComponentParam);

    this.appProvider = new AppProvider(applicationComponentParam);

    // The review controller depends on the fragment module and the user manager.
    this.providePlayStoreReviewInteractor$app_releaseProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(fragmentModuleParam, userManagerRepositoryProvider));

    // The shortcuts repository needs the AppComponentHost, so appProvider must be assigned before
    // this line.
    this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(fragmentModuleParam, appProvider));

    // Wraps the shortcut repository provider assigned on the previous line.
    this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(fragmentModuleParam, provideLauncherShortcutsRepository$app_releaseProvider));

    // The download manager is built from the issue repository plus the review and shortcut
    // providers above. It is memoized, so the checkout, AYCR common and fetch-issues interactors
    // and the presenter all get one instance per component.
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(fragmentModuleParam, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractor$app_releaseProvider, provideLauncherShortcutsInteractor$app_releaseProvider));

    // Uses aYCRModuleParam, which build() replaces with a new InteractorModule when the caller
    // never set one.
    this.providesCheckoutInteractor$app_releaseProvider = DoubleCheck.provider(CheckoutInteractorFactory.create(aYCRModuleParam, entitlementApiRepositoryProvider, userManagerRepositoryProvider, provideCalnovoSdkInteractor$app_releaseProvider));

    // The connectivity repository is read here and nowhere else in this graph.
    this.provideAYCRCommonInteractor$app_releaseProvider = DoubleCheck.provider(AycrCommonInteractorFactory.create(aYCRModuleParam, userManagerRepositoryProvider, connectivityRepositoryProvider, provideCalnovoSdkInteractor$app_releaseProvider));

    // The fragment comes from fragmentModule and is cached, so the navigator always sees the same
    // Fragment object.
    this.fragment$app_releaseProvider = DoubleCheck.provider(FragmentFactory.create(fragmentModuleParam));

    // Must follow the fragment provider assignment, because it receives that field.
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(fragmentModuleParam, fragment$app_releaseProvider));

    // Merges the library interactor with the shared download manager; both must already be
    // assigned.
    this.provideFetchIssuesInteractor$app_releaseProvider = DoubleCheck.provider(FetchIssuesInteractorFactory.create(myLibraryModuleParam, provideMyLibraryInteractor$app_releaseProvider, provideCalnovoSdkInteractor$app_releaseProvider));

    this.syncLibraryServiceRepositoryProvider = new SyncLibraryServiceRepositoryProvider(applicationComponentParam);

    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);

    this.recommendationsRepositoryProvider = new RecommendationRepositoryProvider(applicationComponentParam);

    this.provideCydenexConverterProvider = new NewsstandsConverterProvider(applicationComponentParam);

    // The configuration repository, recommendation repository and converter are read only by this
    // binding.
    this.provideRecommendationsInteractor$app_releaseProvider = DoubleCheck.provider(RecommendationsInteractorModuleFactory.create(myLibraryModuleParam, configurationRepositoryProvider, recommendationsRepositoryProvider, provideCydenexConverterProvider));

    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);

    // Assigned last because it reads nearly every earlier field. Its first get() triggers creation
    // of each memoized dependency that has not been built yet.
    this.provideMyLibraryPresenter$app_releaseProvider = DoubleCheck.provider(MyLibraryPresenterFactory2.create(myLibraryModuleParam, provideMyLibraryView$app_releaseProvider, provideMyLibraryInteractor$app_releaseProvider, provideIssueViewSortingInteractor$app_releaseProvider, providesCheckoutInteractor$app_releaseProvider, provideCalnovoSdkInteractor$app_releaseProvider, provideAYCRCommonInteractor$app_releaseProvider, calnovoAnalyticsRepositoryProvider, provideNavigator$app_releaseProvider, archiveInteractorProvider, provideFetchIssuesInteractor$app_releaseProvider, syncLibraryServiceRepositoryProvider, provideRecommendationsInteractor$app_releaseProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * The presenter comes from a memoized provider, so injecting twice with one component hands both
   * fragments the same presenter. The push notification manager is fetched from the AppComponent
   * on every call instead.
   */
  private MyLibraryFragment injectMyLibraryFragment(MyLibraryFragment instance) {
    PushNotificationMembersInjector.injectInjectedPresenter(instance, provideMyLibraryPresenter$app_releaseProvider.get());
    // Throws NullPointerException with this message if the AppComponent returns null, before the
    // fragment field is set.
    PushNotificationMembersInjector.injectPushNotificationManager(instance, Preconditions.checkNotNull(applicationComponent.pushNotificationManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the fragment in place; the instance returned by the helper is discarded.
   */
  @Override
  public void inject(MyLibraryFragment myLibraryFragment) {
    injectMyLibraryFragment(myLibraryFragment);
  }

  /**
   * Adapts one AppComponent accessor to a Provider. It caches nothing, so each get() calls the
   * accessor again and throws NullPointerException if it returns null. The classes below follow
   * the same pattern for other accessors.
   */
  private static final class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      // Read only by the presenter factory.
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class NewsstandsConverterProvider implements Provider<NewsstandsConverter> {
    private final AppComponent applicationComponent;

    NewsstandsConverterProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsConverter get() {
      // Used only by the recommendations interactor.
      return Preconditions.checkNotNull(applicationComponent.provideCydenexConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class RecommendationRepositoryProvider implements Provider<RecommendationRepository> {
    private final AppComponent applicationComponent;

    RecommendationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RecommendationRepository get() {
      // Also consumed only by the recommendations interactor.
      return Preconditions.checkNotNull(applicationComponent.recommendationsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      // Feeds the recommendations interactor and nothing else in this graph.
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class SyncLibraryServiceRepositoryProvider implements Provider<LibrarySyncManager> {
    private final AppComponent applicationComponent;

    SyncLibraryServiceRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibrarySyncManager get() {
      // Passed straight to the presenter factory.
      return Preconditions.checkNotNull(applicationComponent.syncLibraryServiceRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class ConnectivityRepositoryProvider implements Provider<ConnectivityRepository> {
    private final AppComponent applicationComponent;

    ConnectivityRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConnectivityRepository get() {
      // Consumed only by the AYCR common interactor.
      return Preconditions.checkNotNull(applicationComponent.connectivityRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      // Supplies the shortcuts repository with its AppComponentHost.
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class EntitlementApiRepositoryProvider implements Provider<CheckoutApi> {
    private final AppComponent applicationComponent;

    EntitlementApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CheckoutApi get() {
      // Read only by the checkout interactor.
      return Preconditions.checkNotNull(applicationComponent.entitlementApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class LibrarySettingsProvider implements Provider<LibrarySettings> {
    private final AppComponent applicationComponent;

    LibrarySettingsProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibrarySettings get() {
      // Read only by the library interactor.
      return Preconditions.checkNotNull(applicationComponent.libraryConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      // Shared by the library interactor and the presenter. Whether both get the same object
      // depends on the AppComponent, since nothing here caches it.
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class ArchiveInteractorProvider implements Provider<ArchiveSyncer> {
    private final AppComponent applicationComponent;

    ArchiveInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArchiveSyncer get() {
      // Used by the loader interactor and directly by the presenter.
      return Preconditions.checkNotNull(applicationComponent.archiveInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      // The most widely read binding here: the sync, loader, library, review, checkout and AYCR
      // common bindings all request it.
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class IssueRepository2Provider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    IssueRepository2Provider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      // Feeds the sync interactor and the download manager.
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class LibraryIssueDaoProvider implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    LibraryIssueDaoProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      // Read by the sync, loader and library interactors.
      return Preconditions.checkNotNull(applicationComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class CatalogApiProvider implements Provider<CatalogApi> {
    private final AppComponent applicationComponent;

    CatalogApiProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      // Consumed only by the sync interactor.
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Setters may be called in any order and repeated, with the last value kept. Each setter throws
   * at once on null instead of deferring the failure to build().
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private MyLibraryModule3 myLibraryModule;

    private InteractorModule aYCRModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder aYCRModule(InteractorModule aYCRModule) {
      this.aYCRModule = Preconditions.checkNotNull(aYCRModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * fragmentModule, myLibraryModule and applicationComponent are required, and a missing one
     * throws IllegalStateException. Each call constructs a new component with its own cached
     * providers.
     */
    public MyLibraryInjector2 build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(myLibraryModule, MyLibraryModule3.class);
      // Only this module is optional. The default is stored back into the Builder, so a second
      // build() reuses that same InteractorModule.
      if (aYCRModule == null) {
        this.aYCRModule = new InteractorModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new MyLibraryFragmentComponent(fragmentModule, myLibraryModule, aYCRModule, applicationComponent);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder myLibraryModule(MyLibraryModule3 myLibraryModule) {
      this.myLibraryModule = Preconditions.checkNotNull(myLibraryModule);
      return this;
    }
  }
}
