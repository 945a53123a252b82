/*
 * Builds the Dagger object graph that gives an Auth0Presenter to Auth0SignInButton and
 * Auth0SignUpLabel views. The Builder collects an AppContextModule, an AppComponent and an
 * optional Auth0Module, and the private constructor then calls initialize once to fill every
 * Provider field. Objects owned by the parent AppComponent are reached through small bridge
 * Provider classes that call its accessor on each get(). Objects built here are wrapped in
 * DoubleCheck, so each is created on its first get() and reused after that. The two inject methods
 * are the entry points, and the first one to run causes the presenter to be created.
 */
package app.injection.component;

import android.app.Activity;

import app.analytics2.AnalyticsRepository;
import app.auth.Authenticator2;
import app.component.AppComponentHost;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.Auth0AuthButtonPresenterFactory;
import app.di.factory.Auth0AuthenticationInteractorFactory;
import app.di.factory.Auth0AuthenticationRepositoryFactory;
import app.di.factory.Auth0Module;
import app.di.factory.CommonSignInInteractorFactory7;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.SignInTypeFactory4;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.domain.interactor.AuthenticationFlow;
import app.domain.interactor.IssueDownloadManager;
import app.interactor.auth.SignInDecorator;
import app.entitlement.repository.SignInApi;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import e.i.e.review.flow.ReviewFlowController;
import app.session.SessionTracker;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0Presenter;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignInButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignInButtonMembersInjector;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignUpLabel;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignUpLabelMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AuthenticationCustomComponent. Instances come only from Builder.build(), since the
 * constructor is private. Each instance holds its own DoubleCheck caches, so two components built
 * from the same modules hand out different presenters.
 */
public final class DaggerAuth0SignInComponent implements AuthenticationCustomComponent {
  /**
   * Assigned inline in initialize while the navigator is wired, and read again later by the Auth0
   * authentication interactor, so its assignment must stay above that use.
   */
  private Provider<Activity> activityProvider;

  /**
   * Memoized, and both inject paths read this one provider, so a button and a label injected by
   * the same component share one Auth0Presenter.
   */
  private Provider<Auth0Presenter> auth0AuthButtonPresenterProvider;

  /**
   * Assigned inline as an argument to the presenter factory; nothing else in this class reads it.
   */
  private Provider<AuthenticationFlow> auth0AuthenticationInteractorProvider;

  private Provider<Authenticator2> auth0AuthenticationRepositoryProvider;

  private Provider<SignInApi> auth0AuthenticationApiRepositoryProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<SignInDecorator> commonSignInInteractorProvider;

  /**
   * Assigned inline inside the launcher-shortcuts wiring and reused by signInTypeProvider. Moving
   * the signInType line above that wiring would pass this field while it is still null.
   */
  private Provider<AppComponentHost> appProvider;

  private Provider<ShortcutPresenter> launcherShortcutsInteractorProvider;

  private Provider<ShortcutRepository> launcherShortcutsRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<ReviewFlowController> playStoreReviewInteractorProvider;

  private Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<SessionTracker> localyticsRepositoryProvider;

  /**
   * Only feeds the Auth0 authentication repository factory.
   */
  private Provider<AppNavigator> navigatorProvider;

  /**
   * Unlike most providers here it is not wrapped in DoubleCheck, so nothing in this class caches
   * the String and each get() goes through the factory.
   */
  private Provider<String> signInTypeProvider;

  /**
   * Entry point for creating the component; Builder.build decides which inputs are required.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor and fills each Provider field. Order matters because each
   * factory receives the Provider objects it is given at creation time, so a field read before its
   * assignment would be passed as null. Nested assignments, such as activityProvider inside the
   * navigator wiring, store a provider at its first point of use. Only providers and factories are
   * made here; DoubleCheck defers building the real objects to the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AppContextModule activityModuleParam,
      final Auth0Module auth0AuthModuleParam,
      final AppComponent applicationComponent) {
    // The innermost assignment runs first, so the chain builds activity, then navigator, then the
    // Auth0 authentication repository, and activityProvider is set once this statement ends.
    this.auth0AuthenticationRepositoryProvider =
        DoubleCheck.provider(
            Auth0AuthenticationRepositoryFactory.create(
                auth0AuthModuleParam,
                navigatorProvider =
                    DoubleCheck.provider(
                        NavigatorFactory.create(
                            activityModuleParam,
                            activityProvider =
                                DoubleCheck.provider(
                                    ActivityFactory.create(activityModuleParam))))));
    // The next five fields are bridges into the parent component and are not memoized here, so the
    // parent decides whether each get() returns the same object.
    this.auth0AuthenticationApiRepositoryProvider =
        new Auth0AuthenticationApiRepositoryProvider(applicationComponent);
    this.authenticationDatabaseRepositoryProvider =
        new AuthenticationDatabaseRepositoryProvider(applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponent);
    // DoubleCheck memoizes, so every consumer in this component gets the same instance, created on
    // the first get(). It must be set before calnovoSdkInteractorProvider, which captures it.
    this.playStoreReviewInteractorProvider =
        DoubleCheck.provider(
            PlayStoreReviewInteractorFactory.create(
                activityModuleParam, userManagerRepositoryProvider));
    // launcherShortcutsRepositoryProvider and appProvider are stored while being passed in;
    // appProvider is needed again for signInTypeProvider below.
    this.launcherShortcutsInteractorProvider =
        DoubleCheck.provider(
            LauncherShortcutsInteractorFactory.create(
                activityModuleParam,
                launcherShortcutsRepositoryProvider =
                    DoubleCheck.provider(
                        LauncherShortcutsRepositoryFactory.create(
                            activityModuleParam,
                            appProvider = new AppProvider(applicationComponent)))));
    // Receives the SDK repository bridge and the review and shortcuts interactors, so it must come
    // after all three are assigned.
    this.calnovoSdkInteractorProvider =
        DoubleCheck.provider(
            CalnovoSdkInteractorFactory.create(
                activityModuleParam,
                calnovoSdkRepositoryProvider,
                playStoreReviewInteractorProvider,
                launcherShortcutsInteractorProvider));
    this.calnovoAnalyticsRepositoryProvider =
        new CalnovoAnalyticsRepositoryProvider(applicationComponent);
    this.localyticsRepositoryProvider = new LocalyticsRepositoryProvider(applicationComponent);
    // The common sign-in interactor takes the module plus six providers, all assigned above,
    // including the SDK interactor just built.
    this.commonSignInInteractorProvider =
        DoubleCheck.provider(
            CommonSignInInteractorFactory7.create(
                auth0AuthModuleParam,
                authenticationDatabaseRepositoryProvider,
                userManagerRepositoryProvider,
                newsstandsDatabaseRepositoryProvider,
                calnovoSdkInteractorProvider,
                calnovoAnalyticsRepositoryProvider,
                localyticsRepositoryProvider));
    this.signInTypeProvider = SignInTypeFactory4.create(auth0AuthModuleParam, appProvider);
    // Comes last because it needs nearly everything. The Auth0 authentication interactor, assigned
    // inline here, takes the activity, repository, API bridge, common sign-in interactor, user
    // manager, analytics and sign-in type providers.
    this.auth0AuthButtonPresenterProvider =
        DoubleCheck.provider(
            Auth0AuthButtonPresenterFactory.create(
                auth0AuthModuleParam,
                auth0AuthenticationInteractorProvider =
                    DoubleCheck.provider(
                        Auth0AuthenticationInteractorFactory.create(
                            auth0AuthModuleParam,
                            activityProvider,
                            auth0AuthenticationRepositoryProvider,
                            auth0AuthenticationApiRepositoryProvider,
                            commonSignInInteractorProvider,
                            userManagerRepositoryProvider,
                            calnovoAnalyticsRepositoryProvider,
                            signInTypeProvider)),
                calnovoAnalyticsRepositoryProvider));
  }

  /**
   * Sets the presenter through the members injector and returns the same instance. For example, if
   * a button is injected first, auth0AuthButtonPresenterProvider.get() creates and stores the
   * presenter, and a later label injection gets that stored object back.
   */
  private Auth0SignInButton injectAuth0SignInButton(Auth0SignInButton instance) {
    Auth0SignInButtonMembersInjector.injectPresenter(
        instance, auth0AuthButtonPresenterProvider.get());
    return instance;
  }

  /**
   * Mirrors injectAuth0SignInButton and reads the same memoized presenter provider.
   */
  private Auth0SignUpLabel injectAuth0SignUpLabel(Auth0SignUpLabel instance) {
    Auth0SignUpLabelMembersInjector.injectPresenter(
        instance, auth0AuthButtonPresenterProvider.get());
    return instance;
  }

  /**
   * Interface method. It delegates to the private helper and ignores the returned instance.
   */
  @Override
  public void inject(Auth0SignInButton auth0SignInButton) {
    injectAuth0SignInButton(auth0SignInButton);
  }

  /**
   * Private, so only Builder.build can call it, after its required-input checks; all wiring
   * happens in initialize.
   */
  private DaggerAuth0SignInComponent(
      AppContextModule activityModuleParam,
      Auth0Module auth0AuthModuleParam,
      AppComponent applicationComponent) {

    initialize(activityModuleParam, auth0AuthModuleParam, applicationComponent);
  }

  @Override
  public void inject(Auth0SignUpLabel auth0SignUpLabel) {
    injectAuth0SignUpLabel(auth0SignUpLabel);
  }

  /**
   * Collects the three inputs. Each setter rejects null at once through
   * Preconditions.checkNotNull, and setters may be called in any order or repeated, with the last
   * value kept.
   */
  public static final class Builder {
    private AppContextModule activityModule;

    private AppComponent applicationComponent;

    private Auth0Module auth0AuthModule;

    private Builder() {}

    public Builder activityModule(AppContextModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(
        AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder auth0AuthModule(Auth0Module auth0AuthModule) {
      this.auth0AuthModule = Preconditions.checkNotNull(auth0AuthModule);
      return this;
    }

    /**
     * activityModule and applicationComponent are required, and
     * Preconditions.checkBuilderRequirement throws, naming the class, if either was never set.
     */
    public AuthenticationCustomComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      // auth0AuthModule is optional. When it is unset, a new Auth0Module is made with its
      // no-argument constructor and stored in the builder, so a second build() reuses that same
      // module.
      if (auth0AuthModule == null) {
        this.auth0AuthModule = new Auth0Module();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerAuth0SignInComponent(activityModule, auth0AuthModule, applicationComponent);
    }
  }

  /**
   * Bridge from this component to the parent AppComponent. Each get() calls the parent's accessor
   * again, with no caching here, and treats a null result as an error by throwing a
   * NullPointerException with the message below.
   */
  private static class Auth0AuthenticationApiRepositoryProvider
      implements Provider<SignInApi> {
    private final AppComponent applicationComponent;

    Auth0AuthenticationApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SignInApi get() {
      SignInApi instance =
          applicationComponent.auth0AuthenticationApiRepository();
      return Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same bridge pattern, for authenticationDatabaseRepository().
   */
  private static class AuthenticationDatabaseRepositoryProvider
      implements Provider<UserDao> {
    private final AppComponent applicationComponent;

    AuthenticationDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDao get() {
      UserDao instance =
          applicationComponent.authenticationDatabaseRepository();
      return Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same bridge pattern, for userManagerRepository(), which the review interactor, common sign-in
   * interactor and Auth0 authentication interactor factories all receive.
   */
  private static class UserManagerRepositoryProvider
      implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      UserManagerRepository instance = applicationComponent.userManagerRepository();
      return Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same bridge pattern, for newsstandsDatabaseRepository(), used only by the common sign-in
   * interactor.
   */
  private static class NewsstandsDatabaseRepositoryProvider
      implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      LibraryIssueDao instance =
          applicationComponent.newsstandsDatabaseRepository();
      return Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same bridge pattern, for calnovoSdkRepository().
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      IssueRepository2 instance = applicationComponent.calnovoSdkRepository();
      return Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same bridge pattern, for app(); it feeds both the launcher-shortcuts repository and the
   * sign-in type factory.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      AppComponentHost instance = applicationComponent.app();
      return Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same bridge pattern, for calnovoAnalyticsRepository(). It is shared by the sign-in, Auth0
   * interactor and presenter factories.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      AnalyticsRepository instance = applicationComponent.calnovoAnalyticsRepository();
      return Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same bridge pattern; the parent accessor it calls is provideLocalyticsRepository(), returned
   * here as a SessionTracker for the common sign-in interactor.
   */
  private static class LocalyticsRepositoryProvider implements Provider<SessionTracker> {
    private final AppComponent applicationComponent;

    LocalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionTracker get() {
      SessionTracker instance = applicationComponent.provideLocalyticsRepository();
      return Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
    }
  }
}
