package app.injection.component;

import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper;
import com.calnovo.baseapplication.common.data.database.mapper.mapping.LanguageMapper;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FilterIssuesDialogFragment;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueFilterViewMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import e.i.d.i.config.resources.ResourcesRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.di.factory.CategoriesInteractorFactory2;
import app.di.factory.CategoriesMapperFactory3;
import app.di.factory.NewsstandsModule;
import app.di.factory.FilterIssuesPresenterFactory;
import app.di.factory.FragmentModule;
import app.di.factory.LanguageMapperFactory2;
import app.di.factory.LauncherShortcutsInteractorFactory2;
import app.di.factory.LauncherShortcutsRepositoryFactory2;
import app.di.factory.NewsstandsInteractorFactory;
import app.di.factory.PlayStoreReviewInteractorFactory2;
import app.di.factory.CalnovoSdkInteractorFactory2;
import app.domain.interactor.CategoriesInteractor;
import app.domain.interactor.CydenexInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.CatalogApi;
import app.issue.view.FilterOptionsView;
import app.reader.settings.IssueRepository2;
import e.i.e.review.flow.ReviewFlowController;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the presenter graph for FilterIssuesDialogFragment. Dependencies owned by the application
 * come from AppComponent, and objects made from the two modules are created here. Each wrapped
 * provider is memoized per component instance, so a new component gives new interactors and a new
 * presenter.
 */
public final class DaggerFilterIssuesComponent implements IssueCustomComponent {

  /**
   * Repositories
   */
  private Provider<AppComponentHost> appProvider;
  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;
  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;
  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;
  private Provider<ShortcutRepository> launcherShortcutsRepositoryProvider;
  private Provider<UserManagerRepository> userManagerRepositoryProvider;
  private Provider<ResourcesRepository> resourcesRepositoryProvider;
  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Mappers
   */
  private Provider<CategoriesMapper> categoriesMapperProvider;
  private Provider<LanguageMapper> languageMapperProvider;

  /**
   * Interactors
   */
  private Provider<CydenexInteractor> newsstandsInteractorProvider;
  private Provider<IssueDownloadManager> calnovoSdkInteractorProvider;
  private Provider<ShortcutPresenter> launcherShortcutsInteractorProvider;
  private Provider<ReviewFlowController> playStoreReviewInteractorProvider;
  private Provider<CategoriesInteractor> categoriesInteractorProvider;

  /**
   * Presenters
   */
  private Provider<FilterOptionsView> filterIssuesPresenterProvider;
  private Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Entry point. All three inputs must be set on the returned builder before build(), or build()
   * throws.
   */
  public static DaggerFilterIssuesComponentBuilder builder() {
    return new DaggerFilterIssuesComponentBuilder();
  }

  /**
   * Fields are assigned in dependency order. Each factory keeps the provider value it is given at
   * creation time, so a field read before its assignment would pass null and fail only later, on
   * get(). Keep any new provider below everything it consumes.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final NewsstandsModule filterIssuesModuleParam,
      final AppComponent applicationComponentParam) {

    /**
     * Repositories
     */
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponentParam);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    this.appProvider = new AppProvider(applicationComponentParam);
    // DoubleCheck wraps the factory so the repository is created once per component, on first
    // get(), and reused after that. appProvider must already be assigned above.
    this.launcherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(fragmentModuleParam, appProvider));
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);

    /**
     * Interactors
     */
    this.playStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(
        fragmentModuleParam,
        userManagerRepositoryProvider
    ));
    this.launcherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(
        fragmentModuleParam,
        launcherShortcutsRepositoryProvider
    ));
    // Depends on the review and shortcut interactors. Both must exist before this line, so these
    // three stay in this order.
    this.calnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(
        fragmentModuleParam,
        calnovoSdkRepositoryProvider,
        playStoreReviewInteractorProvider,
        launcherShortcutsInteractorProvider
    ));
    // The language mapper must be created before newsstandsInteractorProvider, which is its only
    // consumer here.
    this.languageMapperProvider = DoubleCheck.provider(LanguageMapperFactory2.create(filterIssuesModuleParam));
    // Shares the backend, database, analytics and user providers with the other interactors. Since
    // they delegate to AppComponent, all consumers see whatever instances that component returns.
    this.newsstandsInteractorProvider = DoubleCheck.provider(NewsstandsInteractorFactory.create(
        filterIssuesModuleParam,
        newsstandsBackendRepositoryProvider,
        newsstandsDatabaseRepositoryProvider,
        calnovoSdkInteractorProvider,
        calnovoAnalyticsRepositoryProvider,
        userManagerRepositoryProvider,
        languageMapperProvider
    ));

    /**
     * Mappers
     */
    this.categoriesMapperProvider = DoubleCheck.provider(CategoriesMapperFactory3.create(filterIssuesModuleParam));

    /**
     * Interactors
     */
    this.categoriesInteractorProvider = DoubleCheck.provider(CategoriesInteractorFactory2.create(
        filterIssuesModuleParam,
        newsstandsBackendRepositoryProvider,
        newsstandsDatabaseRepositoryProvider,
        categoriesMapperProvider
    ));

    /**
     * Repositories
     */
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponentParam);

    /**
     * Presenters
     */
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Memoized, so repeated inject() calls on this component hand out the same presenter instance.
    // A fresh presenter needs a fresh component.
    this.filterIssuesPresenterProvider = DoubleCheck.provider(FilterIssuesPresenterFactory.create(
        filterIssuesModuleParam,
        newsstandsInteractorProvider,
        categoriesInteractorProvider,
        resourcesRepositoryProvider,
        coroutineDispatchersProvider
    ));
  }

  /**
   * Field injection only: the fragment is created elsewhere, and this just sets its presenter. The
   * first call triggers creation of the whole presenter chain.
   */
  private FilterIssuesDialogFragment injectFilterIssuesDialogFragment(
      FilterIssuesDialogFragment instance) {
    IssueFilterViewMembersInjector.injectPresenter(instance,
        filterIssuesPresenterProvider.get());
    return instance;
  }

  /**
   * Can be called more than once. Every call injects the same memoized presenter.
   */
  @Override
  public void inject(final FilterIssuesDialogFragment fragment) {
    injectFilterIssuesDialogFragment(fragment);
  }

  /**
   * Collects the three required inputs. Each setter rejects null at once, and build() rejects
   * inputs that were never set, so the component never starts with a missing dependency.
   */
  public static final class DaggerFilterIssuesComponentBuilder {

    private FragmentModule fragmentModule;

    private NewsstandsModule filterIssuesModule;

    private AppComponent applicationComponent;

    public DaggerFilterIssuesComponentBuilder filterIssuesModule(
        final NewsstandsModule filterIssuesMod) {
      // Preconditions.checkNotNull throws NullPointerException here, at the call site, rather than
      // deep inside a factory later.
      this.filterIssuesModule = Preconditions.checkNotNull(filterIssuesMod);
      return this;
    }

    public DaggerFilterIssuesComponentBuilder fragmentModule(final FragmentModule fragmentMod) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentMod);
      return this;
    }

    public DaggerFilterIssuesComponentBuilder applicationComponent(
        final AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks the inputs in a fixed order and reports only the first one missing. If both modules
     * are unset, only FragmentModule is named.
     */
    public IssueCustomComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName()
            + " must be set");
      }
      if (filterIssuesModule == null) {
        throw new IllegalStateException(NewsstandsModule.class.getCanonicalName()
            + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize runs inside the constructor, so a component that has been returned is fully
      // wired.
      return new DaggerFilterIssuesComponent(fragmentModule, filterIssuesModule,
          applicationComponent);
    }

    /**
     * Private, so builder() is the only way to get an instance.
     */
    private DaggerFilterIssuesComponentBuilder() {
      // Intentionally empty
    }
  }

  private DaggerFilterIssuesComponent(final FragmentModule fragmentModuleParam,
      final NewsstandsModule filterIssuesModuleParam,
      final AppComponent applicationComponentParam) {

    initialize(fragmentModuleParam, filterIssuesModuleParam, applicationComponentParam);
  }

  /**
   * Adapts an AppComponent accessor to Provider. The accessor is called again on every get().
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {

    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(final AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override public CatalogApi get() {
      CatalogApi provided = applicationComponent.newsstandsBackendRepository();
      // A null from the application component is rejected here, because every consumer treats
      // these as non-null dependencies. Returning null from AppComponent surfaces as this
      // NullPointerException on first use.
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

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

  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {

    private final AppComponent applicationComponent;

    ResourcesRepositoryProvider(final AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override public ResourcesRepository get() {
      ResourcesRepository provided = applicationComponent.resourcesRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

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
