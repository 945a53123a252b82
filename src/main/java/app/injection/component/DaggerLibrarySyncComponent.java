/*
 * Wires the object graph that gives a LibrarySyncService its LibraryPresenter. The Builder
 * requires a MyLibraryModule4 and an AppComponent, and initialize assigns Provider fields
 * bottom-up. Adapter classes forward to AppComponent accessors. Factory providers wrapped in
 * DoubleCheck build the sync, loader and library interactors, and the presenter provider combines
 * them with the view. inject reads the cached presenter and sets it on the service, so every
 * service injected through one component instance gets the same presenter.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService;
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncServiceMembersInjector;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryPresenter;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryView;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.di.factory.LibraryIssuesLoaderInteractorFactory;
import app.di.factory.LibraryIssuesSyncInteractorFactory;
import app.di.factory.LibrarySyncInteractorFactory;
import app.di.factory.MyLibraryModule4;
import app.di.factory.MyLibraryPresenterFactory;
import app.di.factory.MyLibraryViewFactory2;
import app.domain.interactor.ArchiveSyncer;
import app.domain.interactor.LibraryInteractor;
import app.domain.interactor.LibraryIssuesLoaderInteractor;
import app.domain.interactor.LibraryIssuesSyncInteractor;
import app.entitlement.repository.CatalogApi;
import app.library.settings.LibrarySettings;
import app.reader.settings.IssueRepository2;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements LibrarySyncServiceInjector, which is also the type Builder.build() returns.
 */
public final class DaggerLibrarySyncComponent implements LibrarySyncServiceInjector {
  /**
   * Built from the CatalogApi, LibraryIssueDao, IssueRepository2 and user manager adapters; its
   * only consumer is the loader interactor, not the presenter.
   */
  private Provider<LibraryIssuesSyncInteractor> libraryIssuesSyncInteractorProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<ArchiveSyncer> archiveInteractorProvider;

  /**
   * Combines the sync interactor with the ArchiveSyncer, the LibraryIssueDao, the user manager and
   * the UserDao; its only consumer is librarySyncInteractorProvider.
   */
  private Provider<LibraryIssuesLoaderInteractor> libraryIssuesLoaderInteractorProvider;

  private Provider<LibrarySettings> libraryConfigurationRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * The LibraryInteractor the presenter receives, built on top of the loader interactor.
   */
  private Provider<LibraryInteractor> librarySyncInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  private Provider<MyLibraryView> viewProvider;

  private Provider<LibraryPresenter> presenterProvider;

  private DaggerLibrarySyncComponent(MyLibraryModule4 librarySyncServiceModule,
      AppComponent applicationComponent) {
    initialize(librarySyncServiceModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order follows dependencies: sync interactor, then loader, then library interactor, then
   * presenter. Each create() receives the field values current at the call, so moving a line above
   * the assignment of a provider it uses would pass null. newsstandsDatabaseRepositoryProvider and
   * userManagerRepositoryProvider are each passed to three factories, but they are uncached
   * adapters, so every get() on them reaches the AppComponent again.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MyLibraryModule4 librarySyncServiceModule,
      final AppComponent applicationComponent) {
    this.viewProvider = DoubleCheck.provider(MyLibraryViewFactory2.create(librarySyncServiceModule));
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponent);
    this.libraryIssuesSyncInteractorProvider = DoubleCheck.provider(LibraryIssuesSyncInteractorFactory.create(librarySyncServiceModule, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkRepositoryProvider, userManagerRepositoryProvider));
    this.archiveInteractorProvider = new ArchiveInteractorProvider(applicationComponent);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponent);
    this.libraryIssuesLoaderInteractorProvider = DoubleCheck.provider(LibraryIssuesLoaderInteractorFactory.create(librarySyncServiceModule, libraryIssuesSyncInteractorProvider, archiveInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, authenticationDatabaseRepositoryProvider));
    this.libraryConfigurationRepositoryProvider = new LibraryConfigurationRepositoryProvider(applicationComponent);
    // Shared by the library interactor and the presenter.
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponent);
    this.librarySyncInteractorProvider = DoubleCheck.provider(LibrarySyncInteractorFactory.create(librarySyncServiceModule, libraryIssuesLoaderInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, libraryConfigurationRepositoryProvider, calnovoAnalyticsRepositoryProvider));
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // The presenter takes the module, the view, the library interactor, analytics and dispatchers;
    // the sync and loader interactors are not passed here directly.
    this.presenterProvider = DoubleCheck.provider(MyLibraryPresenterFactory.create(librarySyncServiceModule, viewProvider, librarySyncInteractorProvider, calnovoAnalyticsRepositoryProvider, coroutineDispatchersProvider));
  }

  /**
   * Only the presenter is injected, and repeated calls on one component share the cached
   * presenter. Returns the instance it was given.
   */
  private LibrarySyncService injectLibrarySyncService(LibrarySyncService instance) {
    LibrarySyncServiceMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(LibrarySyncService librarySyncService) {
    injectLibrarySyncService(librarySyncService);
  }

  public static final class Builder {
    private MyLibraryModule4 librarySyncServiceModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder librarySyncServiceModule(MyLibraryModule4 librarySyncServiceModule) {
      this.librarySyncServiceModule = Preconditions.checkNotNull(librarySyncServiceModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both inputs are mandatory and have no defaults; a missing one makes checkBuilderRequirement
     * throw IllegalStateException before any provider is created.
     */
    public LibrarySyncServiceInjector build() {
      Preconditions.checkBuilderRequirement(librarySyncServiceModule, MyLibraryModule4.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerLibrarySyncComponent(librarySyncServiceModule, applicationComponent);
    }
  }

  /**
   * Adapts an AppComponent accessor to Provider. Each get() calls the accessor again and throws
   * NullPointerException with the message below on a null result. The other adapter classes in
   * this file follow the same pattern.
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

  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDao> {
    private final AppComponent applicationComponent;

    AuthenticationDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDao get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The ArchiveSyncer comes from the AppComponent rather than from the module, so this component
   * does not cache it.
   */
  private static class ArchiveInteractorProvider implements Provider<ArchiveSyncer> {
    private final AppComponent applicationComponent;

    ArchiveInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArchiveSyncer get() {
      return Preconditions.checkNotNull(applicationComponent.archiveInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LibraryConfigurationRepositoryProvider implements Provider<LibrarySettings> {
    private final AppComponent applicationComponent;

    LibraryConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibrarySettings get() {
      return Preconditions.checkNotNull(applicationComponent.libraryConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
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
