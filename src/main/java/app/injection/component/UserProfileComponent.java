/*
 * Builds the user profile screen's presenter and injects it. build() hands an activity module, a
 * UserProfileModule and the parent AppComponent to the constructor, whose initialize() creates one
 * provider per binding in dependency order. inject() then resolves the presenter and sets it
 * through UserProfileActivityMembersInjector. Values owned by the parent arrive through small
 * adapter classes that each call one AppComponent accessor. Because every provider defers its
 * work, nothing is built until inject() first asks for the presenter, which then pulls in the rest
 * of the chain.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivityMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.di.factory.CalnovoUserProfilePresenterFactory;
import app.di.factory.CommonSignInInteractorFactory5;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.MainViewFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.RecentSearchRepositoryFactory;
import app.di.factory.SignInTypeSocialFactory;
import app.di.factory.SocialFacebookRepositoryFactory;
import app.di.factory.SocialLoginInteractorFactory;
import app.di.factory.UserProfileInteractorFactory;
import app.di.factory.UserProfileModule;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.SocialLoginInteractor;
import app.domain.interactor.UserProfileInteractor;
import app.entitlement.repository.UserApi;
import app.interactor.auth.SignInDecorator;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import app.search.history.RecentSearch;
import app.session.SessionTracker;
import app.settings.mvp.AccountPresenter;
import app.settings.mvp.AccountView;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import app.user.session.UserSession;
import e.i.e.review.flow.ReviewFlowController;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for UserProfileActivity, built from an AppContextModule, a UserProfileModule and
 * the parent AppComponent. Module bindings are held once per component; AppComponent values are
 * fetched again on every get().
 */
public final class UserProfileComponent implements UserProfileActivityInjector {
  /**
   * Every provider field is assigned exactly once, in initialize(); the DoubleCheck-wrapped ones
   * hold module bindings and the rest hold adapter instances.
   */
  private Provider<AccountView> provideViewProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<SessionTracker> provideLocalyticsRepositoryProvider;

  private Provider<UserApi> authenticationBackendRepositoryProvider;

  /**
   * Typed Provider<UserSession>; it reaches the social login interactor as that factory's third
   * provider.
   */
  private Provider<UserSession> provideSocialFacebookRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  /**
   * Caches the Activity from the activity module; within this component NavigatorFactory is its
   * only consumer.
   */
  private Provider<Activity> activityProvider;

  private Provider<AppNavigator> provideNavigatorProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractorProvider;

  private Provider<AppComponentHost> appProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepositoryProvider;

  /**
   * Shared by the IssueDownloadManager binding and the user profile interactor, which therefore
   * receive the same ShortcutPresenter.
   */
  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractorProvider;

  /**
   * Shared by the common sign-in interactor and the user profile interactor, so both hold one
   * IssueDownloadManager instance.
   */
  private Provider<IssueDownloadManager> provideCalnovoSdkInteractorProvider;

  private Provider<SignInDecorator> provideCommonSignInInteractorProvider;

  /**
   * A String built from the host application; only the social login interactor takes it.
   */
  private Provider<String> provideSignInTypeSocialProvider;

  private Provider<SocialLoginInteractor> provideSocialLoginInteractorProvider;

  private Provider<RecentSearch> provideRecentSearchRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<UserProfileInteractor> provideUserProfileInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * The only provider inject() reads; resolving it pulls in the view, the user profile interactor,
   * the navigator and the dispatchers.
   */
  private Provider<AccountPresenter> provideCalnovoUserProfilePresenterProvider;

  /**
   * Private, so a component comes only from the builder, whose build() has already rejected any
   * missing argument.
   */
  private UserProfileComponent(AppContextModule activityModule,
      UserProfileModule userProfileModuleParam, AppComponent applicationComponentParam) {
    initialize(activityModule, userProfileModuleParam, applicationComponentParam);
  }

  public static UserProfileComponentBuilder builder() {
    return new UserProfileComponentBuilder();
  }

  /**
   * Each provider is assigned before the factory that takes it, since factories keep the Provider
   * reference they are given.
   */
  private void initialize(final AppContextModule activityModule,
      final UserProfileModule userProfileModuleParam, final AppComponent applicationComponentParam) {
    // The view binding needs only the profile module; its first consumer is the presenter, wired
    // at the end.
    this.provideViewProvider = DoubleCheck.provider(MainViewFactory.create(userProfileModuleParam));
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponentParam);
    // This adapter must exist before the review controller, both sign-in factories and the user
    // profile interactor take it below.
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.provideLocalyticsRepositoryProvider = new LocalyticsRepositoryProvider(applicationComponentParam);
    this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(applicationComponentParam);
    // The UserSession binding comes from the profile module and is cached, so the social login
    // interactor sees one instance per component.
    this.provideSocialFacebookRepositoryProvider = DoubleCheck.provider(SocialFacebookRepositoryFactory.create(userProfileModuleParam));
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);
    // Cached, so the navigator and any later reader see one Activity per component.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    // Reads activityProvider from the line above; with the two lines swapped, NavigatorFactory
    // would receive a still-null field.
    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModule, activityProvider));
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    // Takes the user manager adapter, so the parent component is reached when this controller is
    // first resolved.
    this.providePlayStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory.create(activityModule, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponentParam);
    // Depends on appProvider from the previous line, and the shortcuts interactor on the next line
    // depends on this repository.
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(activityModule, appProvider));
    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(activityModule, provideLauncherShortcutsRepositoryProvider));
    // Combines the parent's IssueRepository2 with the review controller and the shortcuts
    // interactor; its DoubleCheck makes the resulting IssueDownloadManager one instance for both
    // later consumers.
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(activityModule, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractorProvider, provideLauncherShortcutsInteractorProvider));
    // Five parent adapters plus the shared IssueDownloadManager binding; the social login
    // interactor below consumes the result.
    this.provideCommonSignInInteractorProvider = DoubleCheck.provider(CommonSignInInteractorFactory5.create(userProfileModuleParam, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCalnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, provideLocalyticsRepositoryProvider));
    // The sign-in type String is computed once per component from the host and then cached.
    this.provideSignInTypeSocialProvider = DoubleCheck.provider(SignInTypeSocialFactory.create(userProfileModuleParam, appProvider));
    // Needs the common sign-in binding and the social sign-in type string, so both are assigned
    // earlier.
    this.provideSocialLoginInteractorProvider = DoubleCheck.provider(SocialLoginInteractorFactory.create(userProfileModuleParam, userManagerRepositoryProvider, authenticationBackendRepositoryProvider, provideSocialFacebookRepositoryProvider, provideCommonSignInInteractorProvider, provideSignInTypeSocialProvider));
    // Recent searches come from the profile module alone and feed only the user profile
    // interactor.
    this.provideRecentSearchRepositoryProvider = DoubleCheck.provider(RecentSearchRepositoryFactory.create(userProfileModuleParam));
    // Placed this late because its only consumer is the user profile interactor on the next line;
    // adapters need only precede their consumers.
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
    // Ten dependencies in the order the factory's create() declares. Several are cached bindings
    // assigned earlier, so this interactor shares its IssueDownloadManager and ShortcutPresenter
    // with the other consumers.
    this.provideUserProfileInteractorProvider = DoubleCheck.provider(UserProfileInteractorFactory.create(userProfileModuleParam, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, provideLocalyticsRepositoryProvider, provideSocialLoginInteractorProvider, provideRecentSearchRepositoryProvider, configurationRepositoryProvider, provideCalnovoSdkInteractorProvider, newsstandsDatabaseRepositoryProvider, provideLauncherShortcutsInteractorProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // The presenter is the root binding, so it is assigned last, when every provider it takes
    // already exists; DoubleCheck keeps one presenter per component.
    this.provideCalnovoUserProfilePresenterProvider = DoubleCheck.provider(CalnovoUserProfilePresenterFactory.create(userProfileModuleParam, provideViewProvider, provideUserProfileInteractorProvider, provideNavigatorProvider, provideCoroutineDispatchersProvider));
  }

  @Override
  public void inject(UserProfileActivity activity) {
    // The first call builds the presenter and its whole dependency chain; later calls on this
    // component inject that same presenter again.
    UserProfileActivityMembersInjector.injectUserProfilePresenter(activity, provideCalnovoUserProfilePresenterProvider.get());
  }

  /**
   * The adapters below turn one AppComponent accessor each into a Provider; a null from the parent
   * throws at get().
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDao> {
    /**
     * Held for the component's lifetime; the accessor is called only from get(), when a consumer
     * asks.
     */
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
   * The most widely shared adapter: the review controller, both sign-in factories and the user
   * profile interactor all hold this one instance.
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
   * Feeds the common sign-in interactor and the user profile interactor.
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
   * Yields the parent's SessionTracker; the common sign-in and user profile interactors consume
   * it.
   */
  private static class LocalyticsRepositoryProvider implements Provider<SessionTracker> {
    private final AppComponent applicationComponent;

    LocalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionTracker get() {
      return Preconditions.checkNotNull(applicationComponent.provideLocalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the social login interactor uses the UserApi this yields.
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
   * Read by the common sign-in interactor and the user profile interactor.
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
   * Read only by the IssueDownloadManager binding.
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
   * Feeds both the launcher shortcuts repository and the social sign-in type, each reading the
   * host through this one adapter.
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
   * The user profile interactor is its only consumer.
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
   * The presenter factory takes this adapter directly, so dispatchers come from the parent with no
   * DoubleCheck of their own.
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

  /**
   * Setters reject null at once; build() rejects any of the three never set.
   */
  public static final class UserProfileComponentBuilder {
    private AppContextModule activityModule;

    private UserProfileModule userProfileModule;

    private AppComponent applicationComponent;

    private UserProfileComponentBuilder() {
    }

    /**
     * A second call replaces the earlier module; only the last value reaches build().
     */
    public UserProfileComponentBuilder activityModule(AppContextModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public UserProfileComponentBuilder userProfileModule(UserProfileModule userProfileModule) {
      this.userProfileModule = Preconditions.checkNotNull(userProfileModule);
      return this;
    }

    /**
     * The parent component is stored as given; the adapters built from it later call its
     * accessors.
     */
    public UserProfileComponentBuilder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks run in the order shown, so with all three missing the exception names
     * AppContextModule. Each call returns a new component: two builds from one builder share the
     * module objects but keep separate caches, and therefore separate presenters.
     */
    public UserProfileActivityInjector build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(userProfileModule, UserProfileModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new UserProfileComponent(activityModule, userProfileModule, applicationComponent);
    }
  }
}
