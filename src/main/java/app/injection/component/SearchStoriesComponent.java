/*
 * Builds the presenter for a stories fragment, typed as SearchResultsView, and sets it on the
 * fragment. Dependencies that come from the application component are wrapped in small delegating
 * providers, which query it again on every get. Objects built by module factories are wrapped in
 * DoubleCheck, so each is created at most once per component. initialize assigns these providers
 * so that each factory gets fields that are already set. The chain runs from repositories to the
 * search interactor, from fragment to navigator, from user manager to review flow, and from app to
 * shortcut repository to shortcut presenter. Those feed the issue download manager, and everything
 * ends in the presenter. The Builder requires all three inputs.
 */
package app.injection.component;

import androidx.fragment.app.Fragment;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.di.factory.FragmentFactory;
import app.di.factory.FragmentModule;
import app.di.factory.FragmentNavigatorFactory;
import app.di.factory.LauncherShortcutsInteractorFactory2;
import app.di.factory.LauncherShortcutsRepositoryFactory2;
import app.di.factory.PlayStoreReviewInteractorFactory2;
import app.di.factory.PublicationsModule2;
import app.di.factory.PublicationsPresenterFactory2;
import app.di.factory.SearchInteractorFactory4;
import app.di.factory.CalnovoSdkInteractorFactory2;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.SearchInteractor;
import app.entitlement.repository.CatalogApi;
import app.navigation.AppNavigator;
import app.presenter.injection.generic.GenericPresenterMembersInjector;
import app.presenter.injection.generic.SearchResultsView;
import app.presenter.injection.generic.StoriesFragment;
import app.reader.settings.IssueRepository2;
import e.i.e.review.flow.ReviewFlowController;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchStoriesComponent implements IssueDetailSectionComponent {
  /**
   * Memoized fragment from the fragment module. The navigator factory is built from it.
   */
  private Provider<Fragment> fragmentProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * One search interactor per component, built from the backend, database and configuration
   * delegates.
   */
  private Provider<SearchInteractor> searchInteractorProvider;

  private Provider<AppNavigator> navigatorProvider;

  private Provider<AppComponentHost> appProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Despite the field name, it holds ReviewFlowController instances built from the user manager
   * repository.
   */
  private Provider<ReviewFlowController> playStoreReviewInteractorProvider;

  private Provider<ShortcutRepository> launcherShortcutsRepositoryProvider;

  private Provider<ShortcutPresenter> launcherShortcutsInteractorProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  /**
   * Memoized IssueDownloadManager combining the SDK repository, the review flow and the shortcut
   * presenter.
   */
  private Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * The root of the graph. It is the only provider read by the injection method.
   */
  private Provider<SearchResultsView> publicationsPresenterProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public static Builder builder() {
    return new Builder();
  }

  // Wires the application-level providers into the scoped (double-checked) providers of this screen.
  @SuppressWarnings("unchecked")
  private void initialize(
      final FragmentModule fragmentModuleParam,
      final PublicationsModule2 searchStoriesModuleParam,
      final AppComponent applicationComponentParam) {
    // The three delegates have no dependencies of their own, so they come first. The search
    // interactor on the next lines is built from them.
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponentParam);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
    // The interactor is memoized, but its three source providers are not. Each call to their get
    // still goes to the application component.
    this.searchInteractorProvider = DoubleCheck.provider(SearchInteractorFactory4.create(searchStoriesModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, configurationRepositoryProvider));
    // The fragment provider must exist before the navigator factory below is built from it.
    this.fragmentProvider = DoubleCheck.provider(FragmentFactory.create(fragmentModuleParam));
    this.navigatorProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(fragmentModuleParam, fragmentProvider));
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    // Depends on userManagerRepositoryProvider, which is assigned on the line just above.
    this.playStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(fragmentModuleParam, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponentParam);
    // appProvider is set just above. The shortcut repository must come before the shortcut
    // presenter, which is built from it.
    this.launcherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(fragmentModuleParam, appProvider));
    this.launcherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(fragmentModuleParam, launcherShortcutsRepositoryProvider));
    // All three inputs are assigned on earlier lines. Moving this line up would pass a null field
    // to the factory.
    this.calnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(fragmentModuleParam, calnovoSdkRepositoryProvider, playStoreReviewInteractorProvider, launcherShortcutsInteractorProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Assigned last because it takes six earlier providers. The first get builds the presenter and
    // pulls in the interactor, navigator and download manager. Later gets return that same
    // instance.
    this.publicationsPresenterProvider = DoubleCheck.provider(PublicationsPresenterFactory2.create(searchStoriesModuleParam, searchInteractorProvider, navigatorProvider, calnovoAnalyticsRepositoryProvider, calnovoSdkInteractorProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * Every fragment injected through one component receives the same presenter instance. The
   * argument is returned unchanged.
   */
  private StoriesFragment injectSearchStoriesFragment(StoriesFragment instance) {
    GenericPresenterMembersInjector.injectPresenter(instance, publicationsPresenterProvider.get());
    return instance;
  }

  /**
   * The result of the helper is discarded. The fragment is changed in place.
   */
  @Override
  public void inject(StoriesFragment searchStoriesFragment) {
    injectSearchStoriesFragment(searchStoriesFragment);
  }

  /**
   * Private, so a component exists only after Builder.build has checked every input.
   */
  private SearchStoriesComponent(
      FragmentModule fragmentModuleParam,
      PublicationsModule2 searchStoriesModuleParam,
      AppComponent applicationComponentParam) {
    initialize(fragmentModuleParam, searchStoriesModuleParam, applicationComponentParam);
  }

  /**
   * Unlike the Gigya builder, this one supplies no default module. All three inputs must be set.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private PublicationsModule2 searchStoriesModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately with a NullPointerException. Calling a setter again replaces the
     * earlier value.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder searchStoriesModule(PublicationsModule2 searchStoriesModule) {
      this.searchStoriesModule = Preconditions.checkNotNull(searchStoriesModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first unset input, checked in the order fragment
     * module, stories module, application component.
     */
    public IssueDetailSectionComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(searchStoriesModule, PublicationsModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new SearchStoriesComponent(fragmentModule, searchStoriesModule, applicationComponent);
    }
  }

  /**
   * Each of these static nested classes adapts one application component accessor to a Provider.
   * None caches its result.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      // A null from the application component becomes a NullPointerException with this message at
      // get time, not at build time.
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates to the database repository accessor and is read only by the search interactor
   * factory.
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
   * Supplies configuration to the search interactor, fetching it again from the application
   * component on each get.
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
   * Passed to the presenter factory, and queried again on each get.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the IssueRepository2 that the download manager factory uses.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the review flow factory, and is queried again on each get.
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
   * Returns the app host used by the shortcut repository factory.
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
   * Supplies the coroutine dispatchers passed to the presenter factory, with no caching of its
   * own.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
