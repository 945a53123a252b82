/*
 * Builds the dependency graph that gives a PublicationsFragment its search results presenter. It
 * combines an AppComponent, a FragmentModule and a PublicationsModule. The builder gathers those
 * three inputs, the private constructor forwards them to initialize, and initialize links Provider
 * objects without creating anything. A single get on the presenter provider during inject then
 * builds the search interactor, the fragment navigator, the SDK interactor chain and their
 * repositories on demand. Objects wrapped in DoubleCheck are created once per component instance,
 * while the nested pass-through providers ask the application component on each get.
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
import app.di.factory.PublicationsModule;
import app.di.factory.PublicationsPresenterFactory;
import app.di.factory.SearchInteractorFactory2;
import app.di.factory.CalnovoSdkInteractorFactory2;
import app.domain.interactor.SearchInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.CatalogApi;
import app.navigation.AppNavigator;
import app.presenter.injection.generic.GenericPresenterMembersInjector;
import app.presenter.injection.generic.PublicationsFragment;
import app.presenter.injection.generic.SearchResultsView;
import app.reader.settings.IssueRepository2;
import e.i.e.review.flow.ReviewFlowController;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each component instance owns its memoized providers, so the fragment, navigator and presenter it
 * creates are shared only among injections through that same instance.
 */
public final class DaggerSearchPublicationsComponent implements IssueDetailComponent {

  /**
   * Fragment
   */
  private Provider<Fragment> fragmentProvider;

  /**
   * Navigation
   */
  private Provider<AppNavigator> navigatorProvider;

  /**
   * Repositories
   */
  private Provider<AppComponentHost> appProvider;
  /**
   * Only launcherShortcutsRepositoryProvider among these repository fields is wrapped in
   * DoubleCheck; the others delegate to the application component every time.
   */
  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;
  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;
  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;
  private Provider<ShortcutRepository> launcherShortcutsRepositoryProvider;
  private Provider<UserManagerRepository> userManagerRepositoryProvider;
  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Interactors
   */
  private Provider<SearchInteractor> searchInteractorProvider;
  /**
   * All interactor providers are memoized, and calnovoSdkInteractorProvider depends on the review
   * and shortcut interactors, so one of each exists per component.
   */
  private Provider<IssueDownloadManager> calnovoSdkInteractorProvider;
  private Provider<ShortcutPresenter> launcherShortcutsInteractorProvider;
  private Provider<ReviewFlowController> playStoreReviewInteractorProvider;

  /**
   * Presenters
   */
  private Provider<SearchResultsView> publicationsPresenterProvider;
  /**
   * A pass-through provider, read once in practice because its only consumer, the presenter, is
   * memoized.
   */
  private Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * The returned builder needs all three inputs before build will succeed.
   */
  public static DaggerSearchPublicationsComponentBuilder builder() {
    return new DaggerSearchPublicationsComponentBuilder();
  }

  /**
   * Fields must be assigned before any factory call that receives them, since each factory is
   * handed the field's current value. A reordering that passes an unassigned field would give that
   * factory null. No get is called during wiring.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final PublicationsModule searchPublicationsModuleParam,
      final AppComponent applicationComponentParam) {

    /**
     * Repositories
     */
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponentParam);
    // Together with the backend provider above and the configuration provider below, this must
    // exist before the search interactor factory call that takes all three.
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);

    /**
     * Interactors
     */
    this.searchInteractorProvider = DoubleCheck.provider(SearchInteractorFactory2.create(
        searchPublicationsModuleParam,
        newsstandsBackendRepositoryProvider,
        newsstandsDatabaseRepositoryProvider,
        configurationRepositoryProvider
    ));

    /**
     * Navigation
     */
    this.fragmentProvider = DoubleCheck.provider(FragmentFactory.create(fragmentModuleParam));
    // Needs fragmentProvider from the line above. Both are memoized, so the navigator is built
    // around a single Fragment instance per component.
    this.navigatorProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(
        fragmentModuleParam,
        fragmentProvider
    ));

    /**
     * Repositories
     */
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    this.appProvider = new AppProvider(applicationComponentParam);
    // Depends on appProvider assigned just before it, so these two lines keep their order.
    this.launcherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(fragmentModuleParam, appProvider));

    /**
     * Interactors
     */
    this.playStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(
        fragmentModuleParam,
        userManagerRepositoryProvider
    ));
    // Paired with the review interactor above as inputs to the SDK interactor below, so both must
    // be assigned first.
    this.launcherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(
        fragmentModuleParam,
        launcherShortcutsRepositoryProvider
    ));
    // This chain matches the one used for filtering issues, but here its consumer is the
    // publications presenter.
    this.calnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(
        fragmentModuleParam,
        calnovoSdkRepositoryProvider,
        playStoreReviewInteractorProvider,
        launcherShortcutsInteractorProvider
    ));

    /**
     * Presenters
     */
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Assigned last because it takes the search interactor, navigator, analytics, SDK interactor
    // and dispatchers. Memoized, so every fragment injected through this component receives the
    // same presenter.
    this.publicationsPresenterProvider = DoubleCheck.provider(PublicationsPresenterFactory.create(
        searchPublicationsModuleParam,
        searchInteractorProvider,
        navigatorProvider,
        calnovoAnalyticsRepositoryProvider,
        calnovoSdkInteractorProvider,
        coroutineDispatchersProvider
    ));
  }

  /**
   * The first presenter get pulls the full chain, for example presenter, then search interactor,
   * then backend, database and configuration repositories, plus the navigator and fragment. Later
   * calls reuse the cached presenter.
   */
  private PublicationsFragment injectSearchPublicationsFragment(
      PublicationsFragment instance) {
    GenericPresenterMembersInjector.injectPresenter(instance,
        publicationsPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(final PublicationsFragment fragment) {
    // The fragment is changed in place, and the returned instance is not used.
    injectSearchPublicationsFragment(fragment);
  }

  /**
   * Setters reject null at once through Preconditions.checkNotNull, which throws
   * NullPointerException, and a repeated call replaces the stored value.
   */
  public static final class DaggerSearchPublicationsComponentBuilder {

    private FragmentModule fragmentModule;

    private PublicationsModule searchPublicationsModule;

    private AppComponent applicationComponent;

    public DaggerSearchPublicationsComponentBuilder searchPublicationsModule(
        final PublicationsModule searchPublicationsMod) {
      // The stored PublicationsModule supplies the search interactor and presenter factories.
      this.searchPublicationsModule = Preconditions.checkNotNull(searchPublicationsMod);
      return this;
    }

    public DaggerSearchPublicationsComponentBuilder fragmentModule(
        final FragmentModule fragmentMod) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentMod);
      return this;
    }

    public DaggerSearchPublicationsComponentBuilder applicationComponent(
        final AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks run in the order fragment module, publications module, application component, and
     * only the first missing one is named. With nothing set, the message names FragmentModule.
     * Each successful call returns a fresh component.
     */
    public IssueDetailComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName()
            + " must be set");
      }
      if (searchPublicationsModule == null) {
        throw new IllegalStateException(PublicationsModule.class.getCanonicalName()
            + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchPublicationsComponent(fragmentModule, searchPublicationsModule,
          applicationComponent);
    }

    /**
     * Private, so instances come only from builder().
     */
    private DaggerSearchPublicationsComponentBuilder() {
      // Intentionally empty
    }
  }

  /**
   * Every field is set inside initialize before the constructor returns.
   */
  private DaggerSearchPublicationsComponent(final FragmentModule fragmentModuleParam,
      final PublicationsModule searchPublicationsModuleParam,
      final AppComponent applicationComponentParam) {

    initialize(fragmentModuleParam, searchPublicationsModuleParam, applicationComponentParam);
  }

  /**
   * Calls app() on every get without caching. A null result becomes an immediate
   * NullPointerException instead of surfacing later in the shortcut repository factory.
   */
  private static class AppProvider implements Provider<AppComponentHost> {

    private final AppComponent applicationComponent;

    AppProvider(final AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override public AppComponentHost get() {
      AppComponentHost provided = applicationComponent.app();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Shared with the database provider by the search interactor factory.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {

    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(final AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override public CatalogApi get() {
      CatalogApi provided = applicationComponent.newsstandsBackendRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Queried each time a consumer asks; only the memoized search interactor limits this to one call
   * per component.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {

    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(final AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override public LibraryIssueDao get() {
      LibraryIssueDao provided = applicationComponent.newsstandsDatabaseRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Input to the SDK interactor factory only.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {

    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(final AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override public IssueRepository2 get() {
      IssueRepository2 provided = applicationComponent.calnovoSdkRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Consumed only by the review interactor factory in this component.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {

    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(final AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override public UserManagerRepository get() {
      UserManagerRepository provided = applicationComponent.userManagerRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Passed straight to the presenter factory, so it is read when the presenter is first built.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {

    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(final AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override public AnalyticsRepository get() {
      AnalyticsRepository provided = applicationComponent.calnovoAnalyticsRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Used only by the search interactor factory. It calls configurationRepository on each get and
   * throws NullPointerException if that returns null.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(final AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override public ConfigurationRepository get() {
      ConfigurationRepository provided = applicationComponent.configurationRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Reads provideCoroutineDispatchers on every get. The null check here matches the other
   * pass-through providers.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(final AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override public CalnovoCoroutineDispatchers get() {
      CalnovoCoroutineDispatchers provided = applicationComponent.provideCoroutineDispatchers();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
