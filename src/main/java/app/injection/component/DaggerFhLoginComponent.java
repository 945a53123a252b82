/*
 * Wires the objects a FhLoginActivity needs and hands it a FhLoginPresenter. The Builder collects
 * two modules and the parent AppComponent, the constructor runs initialize once to link every
 * Provider field, and inject then pulls the presenter through that chain. Resolving the presenter
 * first time walks down from the SignInHandler to the SignInDecorator, the IssueDownloadManager,
 * and from there to the ReviewFlowController and ShortcutPresenter, with leaf objects read from
 * AppComponent. The fields are written only inside initialize and read afterwards, so a component
 * is usable only once build() has returned it.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivity;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivityInjector;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginPresenter;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.di.factory.AppContextModule;
import app.di.factory.CommonSignInInteractorFactory2;
import app.di.factory.FhLoginConsoleResponseMapperFactory;
import app.di.factory.FhLoginPresenterFactory;
import app.di.factory.FhSignInInteractorFactory;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.SignInTypeModule;
import app.di.factory.SignInTypeFactory2;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.domain.interactor.AuthAnalyticsTracker;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.UserApi;
import app.interactor.auth.SignInDecorator;
import app.domain.interactor.SignInHandler;
import app.reader.settings.IssueRepository2;
import app.session.SessionTracker;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import e.i.b.d.c.c.console.ConsoleMessageMapper;
import e.i.d.i.config.resources.ResourcesRepository;
import e.i.b.d.a.identifier.PassThroughIdFormatter;
import e.i.e.review.flow.ReviewFlowController;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component that builds the FhLoginActivity graph from ActivityModule2, SignInTypeModule and
 * the parent AppComponent. Parent-owned objects are fetched through AppComponent on every get(),
 * while bindings wrapped in DoubleCheck are created once per component instance.
 */
public final class DaggerFhLoginComponent implements FhLoginComponent {
  /**
   * UserApi source from the parent, read by only one factory, the SignInHandler binding.
   */
  private Provider<UserApi> authenticationBackendRepositoryProvider;

  /**
   * One UserManagerRepository source shared by three factories: the ReviewFlowController,
   * SignInDecorator and SignInHandler bindings all read through this same Provider.
   */
  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractor$app_releaseProvider;

  /**
   * AppComponentHost source feeding both the ShortcutRepository factory and the sign-in type
   * String factory.
   */
  private Provider<AppComponentHost> appProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractor$app_releaseProvider;

  private Provider<IssueDownloadManager> provideCalnovoSdkInteractor$app_releaseProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<SessionTracker> provideLocalyticsRepositoryProvider;

  private Provider<SignInDecorator> provideCommonSignInInteractor$app_releaseProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  private Provider<PassThroughIdFormatter> provideFhRemoteIdFormatterProvider;

  /**
   * Sign-in type String; unlike the memoized bindings around it this one is not wrapped in
   * DoubleCheck, so every get() on it runs the factory again.
   */
  private Provider<String> provideSignInType$app_releaseProvider;

  private Provider<SignInHandler> provideFHSignInInteractorProvider;

  private Provider<AuthAnalyticsTracker> trackingInteractorProvider;

  private Provider<ConsoleMessageMapper> providesFhLoginConsoleResponseMapperProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * Root binding handed to the activity; every other field exists to build this presenter.
   */
  private Provider<FhLoginPresenter> provideFhLoginPresenterProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that all three
   * inputs are non-null.
   */
  private DaggerFhLoginComponent(
      AppContextModule activityModule,
      SignInTypeModule fhLoginModule,
      AppComponent applicationComponent) {
    initialize(activityModule, fhLoginModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the current value of a Provider field, so
   * passing a field before it is assigned would hand that factory a null Provider. Dependencies
   * therefore come first, for example the ShortcutRepository provider is set before the
   * ShortcutPresenter factory that takes it, and the presenter is assigned last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AppContextModule activityModule,
      final SignInTypeModule fhLoginModule,
      final AppComponent applicationComponent) {
    this.authenticationBackendRepositoryProvider =
        new AuthenticationBackendRepositoryProvider(applicationComponent);
    this.userManagerRepositoryProvider =
        new UserManagerRepositoryProvider(applicationComponent);
    this.authenticationDatabaseRepositoryProvider =
        new AuthenticationDatabaseRepositoryProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.calnovoSdkRepositoryProvider =
        new CalnovoSdkRepositoryProvider(applicationComponent);
    // DoubleCheck locks on the first get(), so even concurrent first calls end up with one
    // ReviewFlowController for this component.
    this.providePlayStoreReviewInteractor$app_releaseProvider =
        DoubleCheck.provider(
            PlayStoreReviewInteractorFactory.create(
                activityModule, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponent);
    this.provideLauncherShortcutsRepository$app_releaseProvider =
        DoubleCheck.provider(
            LauncherShortcutsRepositoryFactory.create(activityModule, appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider =
        DoubleCheck.provider(
            LauncherShortcutsInteractorFactory.create(
                activityModule, provideLauncherShortcutsRepository$app_releaseProvider));
    // The IssueDownloadManager needs three providers; because two of them are memoized, the review
    // controller and shortcut presenter it receives are the very objects any other binding here
    // would get.
    this.provideCalnovoSdkInteractor$app_releaseProvider =
        DoubleCheck.provider(
            CalnovoSdkInteractorFactory.create(
                activityModule,
                calnovoSdkRepositoryProvider,
                providePlayStoreReviewInteractor$app_releaseProvider,
                provideLauncherShortcutsInteractor$app_releaseProvider));
    this.calnovoAnalyticsRepositoryProvider =
        new CalnovoAnalyticsRepositoryProvider(applicationComponent);
    this.provideLocalyticsRepositoryProvider =
        new LocalyticsRepositoryProvider(applicationComponent);
    // The SignInDecorator mixes parent-owned sources (UserDao, UserManagerRepository,
    // LibraryIssueDao, AnalyticsRepository, SessionTracker) with the memoized
    // IssueDownloadManager, and is the sole consumer of all of them except UserManagerRepository.
    this.provideCommonSignInInteractor$app_releaseProvider =
        DoubleCheck.provider(
            CommonSignInInteractorFactory2.create(
                fhLoginModule,
                authenticationDatabaseRepositoryProvider,
                userManagerRepositoryProvider,
                newsstandsDatabaseRepositoryProvider,
                provideCalnovoSdkInteractor$app_releaseProvider,
                calnovoAnalyticsRepositoryProvider,
                provideLocalyticsRepositoryProvider));
    this.resourcesRepositoryProvider =
        new ResourcesRepositoryProvider(applicationComponent);
    this.provideFhRemoteIdFormatterProvider =
        new RemoteIdFormatterProvider(applicationComponent);
    // Combines fhLoginModule with the AppComponentHost provider; the result is consumed only by
    // the SignInHandler factory.
    this.provideSignInType$app_releaseProvider =
        SignInTypeFactory2.create(fhLoginModule, appProvider);
    // The SignInHandler gathers the backend UserApi, the SignInDecorator, ResourcesRepository, the
    // PassThroughIdFormatter and the sign-in type, and is memoized so the presenter and any later
    // reader share one handler.
    this.provideFHSignInInteractorProvider =
        DoubleCheck.provider(
            FhSignInInteractorFactory.create(
                fhLoginModule,
                authenticationBackendRepositoryProvider,
                userManagerRepositoryProvider,
                provideCommonSignInInteractor$app_releaseProvider,
                resourcesRepositoryProvider,
                provideFhRemoteIdFormatterProvider,
                provideSignInType$app_releaseProvider));
    this.trackingInteractorProvider =
        new TrackingInteractorProvider(applicationComponent);
    this.providesFhLoginConsoleResponseMapperProvider =
        DoubleCheck.provider(
            FhLoginConsoleResponseMapperFactory.create(fhLoginModule));
    this.provideCoroutineDispatchersProvider =
        new CoroutineDispatchersProvider(applicationComponent);
    // The first get() here triggers the whole chain: SignInHandler, then SignInDecorator, then
    // IssueDownloadManager, then ReviewFlowController and ShortcutPresenter, which itself pulls
    // ShortcutRepository. ResourcesRepository is read again here from the parent, alongside the
    // tracker, the console mapper and the coroutine dispatchers.
    this.provideFhLoginPresenterProvider =
        DoubleCheck.provider(
            FhLoginPresenterFactory.create(
                fhLoginModule,
                provideFHSignInInteractorProvider,
                resourcesRepositoryProvider,
                trackingInteractorProvider,
                providesFhLoginConsoleResponseMapperProvider,
                provideCoroutineDispatchersProvider));
  }

  /**
   * Because the presenter provider is memoized, injecting two activities through one component
   * gives both the same FhLoginPresenter; a fresh presenter needs a fresh component.
   */
  @Override
  public void inject(FhLoginActivity activity) {
    injectFhLoginActivity(activity);
  }

  /**
   * Sets the presenter through FhLoginActivityInjector and returns the instance it was given;
   * inject ignores that return value.
   */
  private FhLoginActivity injectFhLoginActivity(FhLoginActivity instance) {
    FhLoginActivityInjector.injectPresenter(instance, provideFhLoginPresenterProvider.get());
    return instance;
  }

  /**
   * All three setters must be called before build(); each rejects null at once, and calling one
   * twice keeps the last value.
   */
  public static final class Builder {
    private AppContextModule activityModule;

    private SignInTypeModule fhLoginModule;

    private AppComponent applicationComponent;

    private Builder() {}

    /**
     * A missing input makes checkBuilderRequirement throw IllegalStateException naming that class;
     * checks run in the order activityModule, fhLoginModule, applicationComponent, so a builder
     * missing both modules reports AppContextModule.
     */
    public FhLoginComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(fhLoginModule, SignInTypeModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerFhLoginComponent(activityModule, fhLoginModule, applicationComponent);
    }

    public Builder activityModule(AppContextModule activityModule) {
      // checkNotNull throws NullPointerException here, so a null never reaches build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder fhLoginModule(SignInTypeModule fhLoginModule) {
      this.fhLoginModule = Preconditions.checkNotNull(fhLoginModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent method to a Provider: get() calls authenticationBackendRepository()
   * each time and throws NullPointerException with the message below rather than pass a null into
   * a factory.
   */
  private static class AuthenticationBackendRepositoryProvider implements Provider<UserApi> {
    private final AppComponent applicationComponent;

    AuthenticationBackendRepositoryProvider(
        AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(
              applicationComponent.authenticationBackendRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for userManagerRepository(); it keeps no cache, so each of its three consumers
   * asks the parent directly.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(
              applicationComponent.userManagerRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards authenticationDatabaseRepository() as a UserDao, read only by the SignInDecorator
   * factory.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDao> {
    private final AppComponent applicationComponent;

    AuthenticationDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDao get() {
      return Preconditions.checkNotNull(
              applicationComponent.authenticationDatabaseRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards newsstandsDatabaseRepository() as a LibraryIssueDao, also read only by the
   * SignInDecorator factory.
   */
  private static class NewsstandsDatabaseRepositoryProvider
      implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      return Preconditions.checkNotNull(
              applicationComponent.newsstandsDatabaseRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards the parent's IssueRepository2, the one parent object the IssueDownloadManager factory
   * takes directly.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      return Preconditions.checkNotNull(
              applicationComponent.calnovoSdkRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards app(); read by both the ShortcutRepository factory and the sign-in type factory.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      return Preconditions.checkNotNull(
              applicationComponent.app(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards the parent's AnalyticsRepository into the SignInDecorator binding.
   */
  private static class CalnovoAnalyticsRepositoryProvider
      implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(
              applicationComponent.calnovoAnalyticsRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards the parent's SessionTracker method; the SignInDecorator is its only consumer.
   */
  private static class LocalyticsRepositoryProvider implements Provider<SessionTracker> {
    private final AppComponent applicationComponent;

    LocalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionTracker get() {
      return Preconditions.checkNotNull(
              applicationComponent.provideLocalyticsRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards resourcesRepository(); both the SignInHandler and the presenter read through this one
   * Provider.
   */
  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final AppComponent applicationComponent;

    ResourcesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesRepository get() {
      return Preconditions.checkNotNull(
              applicationComponent.resourcesRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards provideFhRemoteIdFormatter(), consumed only by the SignInHandler factory.
   */
  private static class RemoteIdFormatterProvider implements Provider<PassThroughIdFormatter> {
    private final AppComponent applicationComponent;

    RemoteIdFormatterProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PassThroughIdFormatter get() {
      return Preconditions.checkNotNull(
              applicationComponent.provideFhRemoteIdFormatter(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards trackingInteractor() as the AuthAnalyticsTracker given to the presenter.
   */
  private static class TrackingInteractorProvider implements Provider<AuthAnalyticsTracker> {
    private final AppComponent applicationComponent;

    TrackingInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthAnalyticsTracker get() {
      return Preconditions.checkNotNull(
              applicationComponent.trackingInteractor(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards provideCoroutineDispatchers(), the last parent object the presenter factory needs.
   */
  private static class CoroutineDispatchersProvider
      implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return Preconditions.checkNotNull(
              applicationComponent.provideCoroutineDispatchers(),
              "Cannot return null from a non-@Nullable component method");
    }
  }
}
