/*
 * Builds the object graph for the Auth0 sign-in screen and hands the finished presenter to an
 * Auth0AuthenticationActivity. A builder collects two modules and an AppComponent, and the private
 * constructor wires every provider once in a fixed order. App-wide objects are fetched from the
 * AppComponent through small adapter classes, while activity-level objects come from module
 * factories. A call to inject pulls the presenter, which in turn pulls the interactors,
 * repositories and the activity itself down the provider chain.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivityInjector;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.SignInView;

import app.analytics2.AnalyticsRepository;
import app.auth.Authenticator2;
import app.component.AppComponentHost;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.Auth0AuthenticationInteractorFactory2;
import app.di.factory.Auth0AuthenticationProviderFactory;
import app.di.factory.Auth0Module2;
import app.di.factory.AuthenticationPresenterFactory2;
import app.di.factory.CommonSignInInteractorFactory;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.SignInTypeFactory;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.domain.interactor.AuthAnalyticsTracker;
import app.domain.interactor.AuthenticationFlow;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.SignInApi;
import app.interactor.auth.SignInDecorator;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import e.i.e.review.flow.ReviewFlowController;
import app.session.SessionTracker;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each field holds a Provider rather than an object, so nothing is created until the first get()
 * call on the presenter provider during inject.
 */
@SuppressWarnings("all")
public final class DaggerAuth0AuthenticationComponent implements Auth0AuthenticationComponent {
  /**
   * Wrapped in DoubleCheck, so the activity obtained from the module is cached for the life of
   * this component and shared by the navigator and the authentication interactor.
   */
  private Provider<Activity> activityProvider;

  private Provider<AppNavigator> navigatorProvider;

  private Provider<Authenticator2> auth0AuthenticationProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<AppComponentHost> appProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<SignInApi> auth0AuthenticationApiRepositoryProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<ReviewFlowController> playStoreReviewInteractorProvider;

  private Provider<ShortcutRepository> launcherShortcutsRepositoryProvider;

  private Provider<ShortcutPresenter> launcherShortcutsInteractorProvider;

  private Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<SessionTracker> localyticsRepositoryProvider;

  private Provider<SignInDecorator> commonSignInInteractorProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() runs the SignInTypeFactory again rather than
   * reusing an earlier string.
   */
  private Provider<String> signInTypeProvider;

  private Provider<AuthenticationFlow> auth0AuthenticationInteractorProvider;

  private Provider<AuthAnalyticsTracker> trackingInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  private Provider<SignInView> authenticationPresenterProvider;

  /**
   * Reachable only through the builder, whose build() has already rejected any null argument.
   */
  private DaggerAuth0AuthenticationComponent(AppContextModule activityModuleParam,
      Auth0Module2 auth0AuthenticationModuleParam,
      AppComponent applicationComponentParam) {
    initialize(activityModuleParam, auth0AuthenticationModuleParam, applicationComponentParam);
  }

  /**
   * Callers must set all three inputs before build(), or build() throws.
   */
  public static Auth0AuthenticationComponentBuilder builder() {
    return new Auth0AuthenticationComponentBuilder();
  }

  /**
   * Order matters here, because each factory receives the Provider reference at create time;
   * passing a field that is still unassigned would hand the factory null.
   */
  private void initialize(final AppContextModule activityModuleParam,
      final Auth0Module2 auth0AuthenticationModuleParam,
      final AppComponent applicationComponentParam) {
    // DoubleCheck.provider memoises the first get() result, so one activity, navigator and Auth0
    // provider instance exist per component.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, activityProvider));
    this.auth0AuthenticationProvider = DoubleCheck.provider(Auth0AuthenticationProviderFactory.create(auth0AuthenticationModuleParam, navigatorProvider));
    // These adapters are unscoped: every get() calls the AppComponent method again, and any
    // sharing depends on that component.
    this.auth0AuthenticationApiRepositoryProvider = new Auth0AuthenticationApiRepositoryProvider(applicationComponentParam);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    this.playStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory.create(activityModuleParam, userManagerRepositoryProvider));
    // Assigned before the two uses that follow, the shortcuts repository factory and the sign-in
    // type factory.
    this.appProvider = new AppProvider(applicationComponentParam);
    this.launcherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(activityModuleParam, appProvider));
    this.launcherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(activityModuleParam, launcherShortcutsRepositoryProvider));
    // The SDK interactor combines the issue repository, review interactor and shortcuts
    // interactor, all assigned above, and is cached for this component.
    this.calnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(activityModuleParam, calnovoSdkRepositoryProvider, playStoreReviewInteractorProvider, launcherShortcutsInteractorProvider));
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.localyticsRepositoryProvider = new LocalyticsRepositoryProvider(applicationComponentParam);
    // The common sign-in interactor collects six dependencies, and the authentication interactor
    // later consumes it as a single cached instance.
    this.commonSignInInteractorProvider = DoubleCheck.provider(CommonSignInInteractorFactory.create(auth0AuthenticationModuleParam, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider));
    this.signInTypeProvider = SignInTypeFactory.create(auth0AuthenticationModuleParam, appProvider);
    // The authentication interactor gathers the activity, the Auth0 provider, the sign-in API,
    // common sign-in, user manager, analytics and sign-in type; it needs every provider above
    // except the tracker and dispatchers.
    this.auth0AuthenticationInteractorProvider = DoubleCheck.provider(Auth0AuthenticationInteractorFactory2.create(auth0AuthenticationModuleParam, activityProvider, auth0AuthenticationProvider, auth0AuthenticationApiRepositoryProvider, commonSignInInteractorProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, signInTypeProvider));
    this.trackingInteractorProvider = new TrackingInteractorProvider(applicationComponentParam);
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Last in the chain: a get() here resolves the interactor, which resolves the Auth0 provider,
    // then the navigator, then the activity.
    this.authenticationPresenterProvider = DoubleCheck.provider(AuthenticationPresenterFactory2.create(auth0AuthenticationModuleParam, auth0AuthenticationInteractorProvider, trackingInteractorProvider, coroutineDispatchersProvider));
  }

  /**
   * Because the presenter provider is cached, injecting two activities with the same component
   * instance gives both the same presenter object.
   */
  private Auth0AuthenticationActivity injectAuth0AuthenticationActivity(
      Auth0AuthenticationActivity instance) {
    Auth0AuthenticationActivityInjector.injectAuth0AuthenticationPresenter(instance, authenticationPresenterProvider.get());
    return instance;
  }

  /**
   * Sets the presenter on the activity; a component built for one activity should not be reused
   * for another, since the cached activity provider would still return the first one.
   */
  @Override
  public void inject(Auth0AuthenticationActivity auth0AuthenticationActivity) {
    injectAuth0AuthenticationActivity(auth0AuthenticationActivity);
  }

  /**
   * Adapts the AppComponent's sign-in API accessor to a Provider for the authentication interactor
   * factory.
   */
  private static class Auth0AuthenticationApiRepositoryProvider implements Provider<SignInApi> {
    private final AppComponent applicationComponent;

    Auth0AuthenticationApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Each call asks the AppComponent again and does not cache the result here.
     */
    @Override
    public SignInApi get() {
      SignInApi provided = applicationComponent.auth0AuthenticationApiRepository();
      // A null from the accessor fails immediately with a NullPointerException instead of reaching
      // a consumer.
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies the user DAO to the common sign-in interactor, with the same null check.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDao> {
    private final AppComponent applicationComponent;

    AuthenticationDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDao get() {
      UserDao provided = applicationComponent.authenticationDatabaseRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds three consumers: the review interactor, the common sign-in interactor and the
   * authentication interactor.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      UserManagerRepository provided = applicationComponent.userManagerRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies the library issue DAO consumed only by the common sign-in interactor.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      LibraryIssueDao provided = applicationComponent.newsstandsDatabaseRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies the issue repository consumed by the SDK interactor factory.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      IssueRepository2 provided = applicationComponent.calnovoSdkRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies the app host used by the shortcuts repository and by the sign-in type factory.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      AppComponentHost provided = applicationComponent.app();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies the analytics repository shared by the common sign-in and authentication interactors.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      AnalyticsRepository provided = applicationComponent.calnovoAnalyticsRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Reads provideLocalyticsRepository on the AppComponent and passes the result to the common
   * sign-in interactor.
   */
  private static class LocalyticsRepositoryProvider implements Provider<SessionTracker> {
    private final AppComponent applicationComponent;

    LocalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionTracker get() {
      SessionTracker provided = applicationComponent.provideLocalyticsRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies the tracker consumed only by the presenter factory.
   */
  private static class TrackingInteractorProvider implements Provider<AuthAnalyticsTracker> {
    private final AppComponent applicationComponent;

    TrackingInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthAnalyticsTracker get() {
      AuthAnalyticsTracker provided = applicationComponent.trackingInteractor();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies the coroutine dispatchers consumed only by the presenter factory.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      CalnovoCoroutineDispatchers provided = applicationComponent.provideCoroutineDispatchers();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Holds the three inputs until build(); each setter returns the builder for chaining.
   */
  public static final class Auth0AuthenticationComponentBuilder {
    private AppContextModule activityModule;

    private Auth0Module2 auth0AuthenticationModule;

    private AppComponent applicationComponent;

    private Auth0AuthenticationComponentBuilder() {
    }

    /**
     * Passing null throws at once instead of failing later in build().
     */
    public Auth0AuthenticationComponentBuilder activityModule(AppContextModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Auth0AuthenticationComponentBuilder auth0AuthenticationModule(
        Auth0Module2 auth0AuthenticationModule) {
      this.auth0AuthenticationModule = Preconditions.checkNotNull(auth0AuthenticationModule);
      return this;
    }

    public Auth0AuthenticationComponentBuilder applicationComponent(
        AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each checkBuilderRequirement throws if its field was never set, naming the absent type, so a
     * component is never built with a null module or parent.
     */
    public Auth0AuthenticationComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(auth0AuthenticationModule, Auth0Module2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerAuth0AuthenticationComponent(activityModule, auth0AuthenticationModule, applicationComponent);
    }
  }
}
