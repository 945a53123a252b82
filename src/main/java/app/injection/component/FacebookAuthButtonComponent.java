/*
 * Assembles the objects a FacebookAuthButton view needs and hands it a ready presenter. The
 * Builder collects an activity-level module, a social sign-in module and the application
 * component, then the private constructor runs initialize once to wire every provider in
 * dependency order. Shared application-level objects are fetched from the AppComponent through
 * small adapter classes that reject null, while module-made objects are wrapped in Dagger's
 * DoubleCheck so each is created at most once per component instance. inject pulls the cached
 * presenter, which builds the sign-in chain on first use, and passes it to the view through
 * FacebookAuthButtonInjector.
 */
package app.injection.component;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.di.factory.AppContextModule;
import app.di.factory.CommonSignInInteractorFactory6;
import app.di.factory.FacebookAuthButtonPresenterFactory;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.SocialFacebookRepositoryFactory2;
import app.di.factory.SocialLoginInteractorFactory2;
import app.di.factory.SocialSignInModule;
import app.di.factory.SocialSignInTypeFactory;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.domain.interactor.UserSession;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.UserApi;
import app.interactor.auth.SignInDecorator;
import app.reader.settings.IssueRepository2;
import e.i.e.review.flow.ReviewFlowController;
import app.session.SessionTracker;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButtonInjector;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SocialLoginPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each built instance owns its own set of cached objects, so two components built separately give
 * two different presenters even for the same modules.
 */
public final class FacebookAuthButtonComponent implements AuthenticationFieldComponent {
  private Provider<AppComponentHost> appProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractorProvider;

  private Provider<IssueDownloadManager> provideCalnovoSdkInteractorProvider;

  private Provider<SessionTracker> provideLocalyticsRepositoryProvider;

  private Provider<SignInDecorator> provideCommonSignInInteractorProvider;

  /**
   * The sign-in type string is the only module-made value here that is not wrapped in DoubleCheck,
   * so each get() recomputes it through SocialSignInTypeFactory.
   */
  private Provider<String> provideSignInTypeSocialProvider;

  private Provider<UserApi> authenticationBackendRepositoryProvider;

  /**
   * Fully qualified because the type app.user.session.UserSession differs from the imported
   * app.domain.interactor.UserSession used by the field at 71.
   */
  private Provider<app.user.session.UserSession> provideSocialFacebookRepositoryProvider;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractorProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<UserSession> provideSocialLoginInteractorProvider;

  /**
   * Cached provider, so every inject call on one component instance receives the same presenter
   * object.
   */
  private Provider<SocialLoginPresenter> provideFacebookAuthButtonPresenterProvider;

  /**
   * Order of assignment matters: each field is passed to later factories as a provider reference,
   * so a field used before its own assignment would hand a null provider to that factory; for
   * example the review controller at 84 needs the user manager provider set at 78.
   */
  private void initialize(final AppContextModule activityModuleParam,
      final SocialSignInModule facebookAuthModuleParam,
      final AppComponent applicationComponentParam) {
    // Adapter providers do no caching of their own; every get() asks the application component
    // again, so any reuse of these objects depends on how AppComponent scopes them.
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(applicationComponentParam);
    // DoubleCheck memoizes: the first get() runs the factory and later calls, from any thread,
    // return that same object.
    this.provideSocialFacebookRepositoryProvider = DoubleCheck.provider(SocialFacebookRepositoryFactory2.create(facebookAuthModuleParam));
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponentParam);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    this.providePlayStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory.create(activityModuleParam, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponentParam);
    // The shortcut repository needs the host app object, so appProvider is assigned on the line
    // before.
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(activityModuleParam, appProvider));
    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(activityModuleParam, provideLauncherShortcutsRepositoryProvider));
    // The issue download manager combines the issue repository, the review controller and the
    // shortcut presenter, all three wired above, so this line must stay after 84 and 87.
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(activityModuleParam, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractorProvider, provideLauncherShortcutsInteractorProvider));
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.provideLocalyticsRepositoryProvider = new LocalyticsRepositoryProvider(applicationComponentParam);
    // The sign-in decorator draws on seven inputs: the social module, the user DAO, the user
    // manager, the library issue DAO, the download manager from 88, analytics and the session
    // tracker.
    this.provideCommonSignInInteractorProvider = DoubleCheck.provider(CommonSignInInteractorFactory6.create(facebookAuthModuleParam, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCalnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, provideLocalyticsRepositoryProvider));
    this.provideSignInTypeSocialProvider = SocialSignInTypeFactory.create(facebookAuthModuleParam, appProvider);
    // The social login interactor joins the backend user API, the Facebook user session, the
    // sign-in decorator from 91, the sign-in type string and the user manager; it must follow all
    // of them.
    this.provideSocialLoginInteractorProvider = DoubleCheck.provider(SocialLoginInteractorFactory2.create(facebookAuthModuleParam, authenticationBackendRepositoryProvider, provideSocialFacebookRepositoryProvider, provideCommonSignInInteractorProvider, provideSignInTypeSocialProvider, userManagerRepositoryProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Wired last because it depends on the social login interactor from 93; nothing else in the
    // component depends on it.
    this.provideFacebookAuthButtonPresenterProvider = DoubleCheck.provider(FacebookAuthButtonPresenterFactory.create(facebookAuthModuleParam, userManagerRepositoryProvider, provideSocialLoginInteractorProvider, calnovoAnalyticsRepositoryProvider, provideCoroutineDispatchersProvider));
  }

  @Override
  public void inject(FacebookAuthButton facebookAuthButton) {
    // The injected instance returned by the helper is discarded; the caller already holds the
    // view.
    injectFacebookAuthButton(facebookAuthButton);
  }

  private FacebookAuthButton injectFacebookAuthButton(FacebookAuthButton instance) {
    // The first call here triggers the lazy chain: the presenter's get() builds the login
    // interactor, which builds the decorator and download manager, and so on; later calls reuse
    // the cached presenter.
    FacebookAuthButtonInjector.injectPresenter(instance, provideFacebookAuthButtonPresenterProvider.get());
    return instance;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reachable only through Builder.build, which has already checked that all three arguments are
   * present.
   */
  private FacebookAuthButtonComponent(AppContextModule activityModuleParam,
      SocialSignInModule facebookAuthModuleParam, AppComponent applicationComponentParam) {
    initialize(activityModuleParam, facebookAuthModuleParam, applicationComponentParam);

  }

  /**
   * Setters may be called in any order and repeated, with the last value winning; nothing is built
   * until build().
   */
  public static final class Builder {
    private AppContextModule activityModule;

    private SocialSignInModule facebookAuthModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public AuthenticationFieldComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type when a setter
      // was never called, so a missing module fails at build time instead of at first injection.
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(facebookAuthModule, SocialSignInModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new FacebookAuthButtonComponent(activityModule, facebookAuthModule, applicationComponent);
    }

    public Builder activityModule(AppContextModule activityModule) {
      // Rejects null with a NullPointerException at the call site, so build() only ever sees unset
      // or non-null values.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder facebookAuthModule(SocialSignInModule facebookAuthModule) {
      this.facebookAuthModule = Preconditions.checkNotNull(facebookAuthModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Bridges AppComponent.app() into a Provider so module factories can take it like any other
   * dependency.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      // A null from the application component is turned into a NullPointerException carrying this
      // message rather than passed on to a consumer.
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the dispatchers the presenter at 95 runs its work on; fetched from the application
   * component on every get().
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
   * Supplies the SessionTracker consumed only by the sign-in decorator at 91.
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
   * Supplies the LibraryIssueDao consumed only by the sign-in decorator at 91.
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
   * Supplies the user manager, which four providers in initialize take: review controller, sign-in
   * decorator, social login interactor and presenter.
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
   * Supplies the UserDao consumed only by the sign-in decorator at 91.
   */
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
   * Supplies the UserApi consumed only by the social login interactor at 93.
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
   * Supplies the IssueRepository2 feeding the download manager at 88.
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
   * Supplies analytics to both the sign-in decorator and the presenter; each asks separately
   * through this adapter.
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
}
