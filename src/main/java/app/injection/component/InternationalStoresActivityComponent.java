/*
 * Wires the international stores screen from three inputs: an activity-level module, the store
 * module and the application component. The constructor builds the whole provider graph at once.
 * Objects owned by the application component come through small delegating providers. Screen-level
 * objects come from module factories wrapped in DoubleCheck, so each is created at most once per
 * component instance. The presenter sits at the top, pulling in the view, the newsstands and
 * categories interactors, the navigator, the converter and the coroutine dispatchers. Calling
 * inject hands that single presenter to the activity.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper;
import com.calnovo.baseapplication.common.data.database.mapper.mapping.LanguageMapper;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivityMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.data.dao.LibraryIssueDao;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.CategoriesInteractorFactory;
import app.di.factory.CategoriesMapperFactory2;
import app.di.factory.InternationalStoreModule;
import app.di.factory.InternationalStorePresenterFactory;
import app.di.factory.InternationalStoreViewFactory;
import app.di.factory.LanguageMapperFactory;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.NewsstandsInteractorFactory;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.domain.interactor.CategoriesInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.CydenexInteractor;
import app.entitlement.repository.CatalogApi;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import app.settings.mvp.CydenexPresenter;
import app.settings.mvp.CydenexView;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import e.i.e.review.flow.ReviewFlowController;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternationalStoresActivityComponent implements InternationalStoresComponent {
  private Provider<Activity> activityProvider;

  /**
   * Root of the graph and wrapped in DoubleCheck. Its first get builds the view, interactors and
   * navigator it needs, and later gets return that same presenter.
   */
  private Provider<CydenexPresenter> provideInternationalStorePresenterProvider;

  private Provider<AppNavigator> provideNavigatorProvider;

  private Provider<CydenexInteractor> provideNewsstandsInteractorProvider;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractorProvider;

  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractorProvider;

  private Provider<CydenexView> provideInternationalStoreViewProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepositoryProvider;

  /**
   * Delegates to the application component on every get. Only the launcher shortcuts repository
   * factory receives it.
   */
  private Provider<AppComponentHost> appProvider;

  private Provider<NewsstandsConverter> provideCydenexConverterProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<IssueDownloadManager> provideCalnovoSdkInteractorProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<CategoriesMapper> provideCategoriesMapperProvider;

  private Provider<LanguageMapper> provideLanguageMapperProvider;

  private Provider<CategoriesInteractor> provideCategoriesInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected missing inputs.
   * All wiring finishes here, before any inject call.
   */
  private InternationalStoresActivityComponent(AppContextModule activityModuleParam,
      InternationalStoreModule internationalStoreModuleParam,
      AppComponent applicationComponentParam) {
    initialize(activityModuleParam, internationalStoreModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each factory receives provider objects by value when create runs, so
   * a field must be set before the line that passes it on, or the factory would capture null.
   * Nothing is instantiated yet, because the DoubleCheck wrappers defer creation until the first
   * get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule activityModuleParam,
      final InternationalStoreModule internationalStoreModuleParam,
      final AppComponent applicationComponentParam) {
    // DoubleCheck keeps one view for this component, so the presenter and anything else asking get
    // the same instance.
    this.provideInternationalStoreViewProvider = DoubleCheck.provider(
        InternationalStoreViewFactory
            .create(internationalStoreModuleParam));
    // Plain delegating providers with no caching. Each get asks the application component again,
    // so that component decides the lifetime of these objects.
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(
        applicationComponentParam);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(
        applicationComponentParam);
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(
        applicationComponentParam);
    // Must come after the user manager provider above, which this factory takes.
    this.providePlayStoreReviewInteractorProvider = DoubleCheck.provider(
        PlayStoreReviewInteractorFactory.create(activityModuleParam,
            userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponentParam);
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(
        LauncherShortcutsRepositoryFactory.create(activityModuleParam, appProvider));
    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(
        LauncherShortcutsInteractorFactory
            .create(activityModuleParam, provideLauncherShortcutsRepositoryProvider));
    // Takes the SDK repository, review flow controller and shortcut presenter providers built just
    // before it. Moving it above any of them would hand the factory a null.
    this.provideCalnovoSdkInteractorProvider = DoubleCheck
        .provider(CalnovoSdkInteractorFactory
            .create(activityModuleParam, calnovoSdkRepositoryProvider,
                providePlayStoreReviewInteractorProvider,
                provideLauncherShortcutsInteractorProvider));
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(
        applicationComponentParam);
    this.provideLanguageMapperProvider = DoubleCheck
        .provider(LanguageMapperFactory.create(internationalStoreModuleParam));
    // Receives the same backend, database and user manager providers as other factories here.
    // Because those delegate, every consumer sees whatever instances the application component
    // returns.
    this.provideNewsstandsInteractorProvider = DoubleCheck.provider(
        NewsstandsInteractorFactory.create(internationalStoreModuleParam,
            newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider,
            provideCalnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider,
            userManagerRepositoryProvider,
            provideLanguageMapperProvider));
    // The navigator factory gets the memoized activity provider, so every get it makes returns the
    // same Activity object.
    this.activityProvider = DoubleCheck
        .provider(ActivityFactory.create(activityModuleParam));
    this.provideNavigatorProvider = DoubleCheck
        .provider(NavigatorFactory.create(activityModuleParam, activityProvider));
    this.provideCydenexConverterProvider = new NewsstandsConverterProvider(
        applicationComponentParam);
    this.provideCategoriesMapperProvider = DoubleCheck
        .provider(CategoriesMapperFactory2.create(internationalStoreModuleParam));
    // Shares the backend and database providers with the newsstands interactor above, but gets its
    // own categories mapper.
    this.provideCategoriesInteractorProvider = DoubleCheck.provider(
        CategoriesInteractorFactory.create(internationalStoreModuleParam,
            newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider,
            provideCategoriesMapperProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(
        applicationComponentParam);
    // Built last because it takes six of the providers above. Its first get cascades into creating
    // each memoized dependency that has not been created yet.
    this.provideInternationalStorePresenterProvider = DoubleCheck.provider(
        InternationalStorePresenterFactory.create(internationalStoreModuleParam,
            provideInternationalStoreViewProvider, provideNewsstandsInteractorProvider,
            provideNavigatorProvider,
            provideCydenexConverterProvider, provideCategoriesInteractorProvider,
            provideCoroutineDispatchersProvider));
  }

  /**
   * The presenter provider is memoized. Injecting several activities through one component
   * therefore gives them all the same presenter, and a fresh presenter needs a new component.
   */
  private InternationalStoresActivity injectInternationalStoresActivity(
      InternationalStoresActivity instance) {
    InternationalStoresActivityMembersInjector.injectPresenter(instance,
        provideInternationalStorePresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(InternationalStoresActivity activity) {
    injectInternationalStoresActivity(activity);
  }

  /**
   * Each setter throws NullPointerException on a null argument. Build then throws
   * IllegalStateException for the first input never set, checking the activity module, then the
   * store module, then the application component.
   */
  public static final class Builder {
    private AppContextModule activityModule;

    private InternationalStoreModule internationalStoreModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(AppContextModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder internationalStoreModule(InternationalStoreModule internationalStoreModule) {
      this.internationalStoreModule = Preconditions.checkNotNull(internationalStoreModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public InternationalStoresComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(internationalStoreModule, InternationalStoreModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new InternationalStoresActivityComponent(activityModule, internationalStoreModule,
          applicationComponent);
    }
  }

  /**
   * Adapts one application component method to a Provider. Get throws NullPointerException with
   * the message below if that method returns null, so a null never reaches a factory.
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
   * Same delegating pattern for the catalog API: a fresh call to the application component on each
   * get.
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
   * Feeds the SDK interactor factory, and like the others re-asks the application component on
   * every get.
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
   * Shared by the review flow factory and the newsstands interactor factory. Each of their gets
   * goes back to the application component.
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

  private static class NewsstandsConverterProvider implements Provider<NewsstandsConverter> {
    private final AppComponent applicationComponent;

    NewsstandsConverterProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsConverter get() {
      return Preconditions.checkNotNull(applicationComponent.provideCydenexConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the presenter factory consumes this. A null from the application component fails here
   * with NullPointerException.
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
