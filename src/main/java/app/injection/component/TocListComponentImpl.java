/*
 * Builds the object graph behind a TocListActivity's presenter. The Builder requires an
 * AppContextModule, a TocListModule and an AppComponent, with no defaults. initialize assigns each
 * provider before the factory that takes it. Two branches meet at the presenter. One is the
 * IssueTocInteractor, built from the list module with the database, backend and analytics
 * repositories. The other is the IssueDownloadManager, built from the context module with the SDK
 * repository, a review flow controller and a shortcut presenter. The view and the coroutine
 * dispatchers also feed TocListPresenterFactory. DoubleCheck caches every module-built provider,
 * while the seven AppComponent adapters query the component on each get.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivityMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.di.factory.AppContextModule;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.TocListInteractorFactory;
import app.di.factory.TocListModule;
import app.di.factory.TocListPresenterFactory;
import app.di.factory.ViewFactory2;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.IssueTocInteractor;
import app.entitlement.repository.CatalogApi;
import app.issue.view.TocPresenter2;
import app.issue.view.TocView;
import app.reader.settings.IssueRepository2;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import e.i.e.review.flow.ReviewFlowController;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class TocListComponentImpl implements TocListComponent {
  /**
   * The TocListModule supplies this view and DoubleCheck caches it, so the presenter receives one
   * view for the component's lifetime.
   */
  private Provider<TocView> provideViewProvider;

  private Provider<IssueTocInteractor> provideTocListInteractorProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractorProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Typed as IssueDownloadManager and built from the SDK repository, the review flow controller
   * and the shortcut presenter.
   */
  private Provider<IssueDownloadManager> provideCalnovoSdkInteractorProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  /**
   * Typed as ShortcutPresenter; its factory takes the context module and the shortcut repository
   * provider below.
   */
  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractorProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepositoryProvider;

  /**
   * Exposes the AppComponent's app host, which the launcher shortcuts repository factory takes as
   * its only non-module input.
   */
  private Provider<AppComponentHost> appProvider;

  private Provider<TocPresenter2> provideTocListPresenterProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppContextModule activityModule, final TocListModule tocListModule,
      final AppComponent applicationComponent) {
    // The view comes first because the presenter factory at the end needs it; it depends only on
    // the list module.
    this.provideViewProvider = DoubleCheck.provider(ViewFactory2.create(tocListModule));
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponent);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponent);
    // The three repository adapters above must be assigned before this call, because it receives
    // the fields themselves.
    this.provideTocListInteractorProvider = DoubleCheck.provider(TocListInteractorFactory.create(tocListModule, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, calnovoAnalyticsRepositoryProvider));
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponent);
    // The review controller is built from the context module and the user manager repository, and
    // must come before the SDK interactor that takes it.
    this.providePlayStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory.create(activityModule, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponent);
    // In the shortcut chain, the app host feeds the shortcut repository, which feeds the shortcut
    // presenter; all three are assigned before the SDK interactor below.
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(activityModule, appProvider));
    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(activityModule, provideLauncherShortcutsRepositoryProvider));
    // Joins three inputs built above; only the SDK repository is uncached, while the review
    // controller and the shortcut presenter are DoubleCheck-wrapped single instances within this
    // component.
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(activityModule, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractorProvider, provideLauncherShortcutsInteractorProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // Assigned last because it consumes the view, both interactors and the dispatchers; nothing in
    // the chain is built until the first get of this provider.
    this.provideTocListPresenterProvider = DoubleCheck.provider(TocListPresenterFactory.create(tocListModule, provideViewProvider, provideTocListInteractorProvider, provideCalnovoSdkInteractorProvider, provideCoroutineDispatchersProvider));
  }

  private TocListActivity injectTocListActivity(TocListActivity instance) {
    // The first get here builds the whole chain, including the download manager and the shortcut
    // objects; a second inject on the same component receives the same presenter.
    TocListActivityMembersInjector.injectPresenter(instance, provideTocListPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(TocListActivity activity) {
    injectTocListActivity(activity);
  }

  /**
   * Reached only through Builder.build, after all three inputs have been checked.
   */
  private TocListComponentImpl(AppContextModule activityModuleParam, TocListModule tocListModuleParam,
      AppComponent applicationComponentParam) {

    initialize(activityModuleParam, tocListModuleParam, applicationComponentParam);
  }

  public static final class Builder {
    private AppContextModule activityModule;

    private TocListModule tocListModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(AppContextModule activityModule) {
      // A null argument is rejected here with a NullPointerException; a module that was never set
      // is caught later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public TocListComponent build() {
      // All three inputs are mandatory, unlike the legal information builder's optional module;
      // the first missing one makes build throw IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(tocListModule, TocListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new TocListComponentImpl(activityModule, tocListModule, applicationComponent);
    }

    public Builder tocListModule(TocListModule tocListModule) {
      this.tocListModule = Preconditions.checkNotNull(tocListModule);
      return this;
    }
  }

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

  /**
   * Forwards to the AppComponent's app method; as with the other nested adapters, a null result
   * throws NullPointerException with the message below on each get that meets it.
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
   * Supplies the IssueRepository2 for the download manager, fetched again from the AppComponent on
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
   * Supplies the LibraryIssueDao for the Toc list interactor; like every adapter here, it keeps
   * only the AppComponent reference and caches nothing.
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
}
