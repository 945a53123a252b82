/*
 * Wires the presenter for MyLibraryIssuesByTitleActivity from an activity module, a
 * MyLibraryModule2 and the parent AppComponent. initialize builds the providers in dependency
 * order: ten are wrapped in DoubleCheck, and eleven nested classes forward to parent-component
 * methods on every call. One memoized IssueDownloadManager is shared by the AYCR, checkout and
 * presenter factories, so all three work on the same instance. inject only pulls the presenter and
 * sets it on the activity. The Builder must receive all three inputs before build.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.IssuesByTitleActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.entitlement.repository.CheckoutApi;
import app.recommendations2.RecommendationRepository;
import app.reader.settings.IssueRepository2;
import app.domain.interactor.ArchiveSyncer;
import app.domain.interactor.AycrCommonInteractor;
import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.RecommendationsInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.MyLibraryModule2;
import app.di.factory.AYCRCommonInteractorFactory;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.MyLibraryIssuesPresenterFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.RecommendationsInteractorFactory4;
import app.di.factory.CheckoutInteractorFactory3;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.navigation.AppNavigator;
import app.config.model.ConfigurationRepository;
import app.user.repository.UserManagerRepository;
import e.i.e.review.flow.ReviewFlowController;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for MyLibraryIssuesByTitleActivity. Its bindings come from an activity-scoped
 * AppContextModule, a MyLibraryModule2 and a parent AppComponent. Each instance holds its own scoped
 * objects, so a new one gives a new presenter and navigator.
 */
public final class MyLibraryIssuesByTitleSubcomponent implements MyLibraryIssuesByTitleComponent {
  private Provider<Activity> activity$app_releaseProvider;

  /**
   * One IssueDownloadManager per component, passed to the AYCR, checkout and presenter factories,
   * so state held in it is seen by all three.
   */
  private Provider<IssueDownloadManager> provideCalnovoSdkInteractor$app_releaseProvider;

  /**
   * Backed by the parent's provideCydenexConverter and used only by the recommendations interactor
   * factory.
   */
  private Provider<NewsstandsConverter> provideCydenexConverterProvider;

  /**
   * Parent-backed and used only by the launcher shortcuts repository factory.
   */
  private Provider<AppComponentHost> appProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractor$app_releaseProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractor$app_releaseProvider;

  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  private Provider<AycrCommonInteractor> provideAYCRCommonInteractorProvider;

  private Provider<ConnectivityRepository> connectivityRepositoryProvider;

  /**
   * Not memoized here; the review, AYCR and checkout factories each reach the parent through this
   * provider, so what they get depends on the parent's binding.
   */
  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<CheckoutInteractor> providesCheckoutInteractorProvider;

  private Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private Provider<RecommendationsInteractor> provideRecommendationsInteractor$app_releaseProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<RecommendationRepository> recommendationsRepositoryProvider;

  private Provider<ArchiveSyncer> archiveInteractorProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * The only object inject hands to the activity, typed as LibraryActionsListener to match the
   * activity's presenter field.
   */
  private Provider<com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryActionsListener> provideMyLibraryIssuesPresenterProvider;

  private MyLibraryIssuesByTitleSubcomponent(AppContextModule activityModuleParam,
      MyLibraryModule2 myLibraryIssuesByTitleModuleParam, AppComponent applicationComponentParam) {
    initialize(activityModuleParam, myLibraryIssuesByTitleModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule activityModuleParam,
      final MyLibraryModule2 myLibraryIssuesByTitleModuleParam,
      final AppComponent applicationComponentParam) {
    // Every factory call below reads provider fields at the moment it runs, so each field is
    // assigned before the first line that passes it on; for example, the download manager factory
    // needs the SDK repository, review and shortcuts providers set just above it.
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    // The parent-backed providers are cheap wrappers with no dependencies of their own, so they
    // can be created anywhere above their first use.
    this.appProvider = new AppProvider(applicationComponentParam);
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    // The review controller depends on the user repository, which is why
    // UserManagerRepositoryProvider is created one line earlier.
    this.providePlayStoreReviewInteractor$app_releaseProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory.create(activityModuleParam, userManagerRepositoryProvider));
    // Shortcuts form a chain: the repository uses the app host, and the interactor on the next
    // line uses this memoized repository, so the interactor always sees one repository per
    // component.
    this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(activityModuleParam, appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(activityModuleParam, provideLauncherShortcutsRepository$app_releaseProvider));
    // Four inputs, three of them memoized on this component, so repeated gets of this manager
    // reuse the same activity module, review controller and shortcuts interactor.
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(activityModuleParam, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractor$app_releaseProvider, provideLauncherShortcutsInteractor$app_releaseProvider));
    this.connectivityRepositoryProvider = new ConnectivityRepositoryProvider(applicationComponentParam);
    // Combines user state, connectivity and the shared download manager; memoized, so the
    // presenter gets one AYCR interactor per component.
    this.provideAYCRCommonInteractorProvider = DoubleCheck.provider(AYCRCommonInteractorFactory.create(myLibraryIssuesByTitleModuleParam, userManagerRepositoryProvider, connectivityRepositoryProvider, provideCalnovoSdkInteractor$app_releaseProvider));
    // Receives the memoized Activity provider, so the navigator and the activity it is built with
    // are each created at most once per component.
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, activity$app_releaseProvider));
    this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(applicationComponentParam);
    // Checkout also takes the shared download manager, so it and the AYCR interactor operate on
    // the same IssueDownloadManager instance.
    this.providesCheckoutInteractorProvider = DoubleCheck.provider(CheckoutInteractorFactory3.create(myLibraryIssuesByTitleModuleParam, entitlementApiRepositoryProvider, userManagerRepositoryProvider, provideCalnovoSdkInteractor$app_releaseProvider));
    // The five parent-backed providers from here to the recommendations repository are each used
    // only by the recommendations or presenter factory just below.
    this.archiveInteractorProvider = new ArchiveInteractorProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.provideCydenexConverterProvider = new NewsstandsConverterProvider(applicationComponentParam);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(applicationComponentParam);
    // Recommendations need configuration, the recommendations repository and the newsstand
    // converter, all forwarded from the parent on each get.
    this.provideRecommendationsInteractor$app_releaseProvider = DoubleCheck.provider(RecommendationsInteractorFactory4.create(myLibraryIssuesByTitleModuleParam, configurationRepositoryProvider, recommendationsRepositoryProvider, provideCydenexConverterProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // The presenter takes eight providers; because it is memoized, a second inject on this
    // component gives a second activity the same presenter, along with the same download manager,
    // navigator and interactors.
    this.provideMyLibraryIssuesPresenterProvider = DoubleCheck.provider(MyLibraryIssuesPresenterFactory.create(myLibraryIssuesByTitleModuleParam, provideCalnovoSdkInteractor$app_releaseProvider, provideAYCRCommonInteractorProvider, providesCheckoutInteractorProvider, provideNavigator$app_releaseProvider, archiveInteractorProvider, calnovoAnalyticsRepositoryProvider, provideRecommendationsInteractor$app_releaseProvider, provideCoroutineDispatchersProvider));
  }

  @Override
  public void inject(MyLibraryIssuesByTitleActivity activity) {
    injectMyLibraryIssuesByTitleActivity(activity);
  }

  private MyLibraryIssuesByTitleActivity injectMyLibraryIssuesByTitleActivity(
      MyLibraryIssuesByTitleActivity instance) {
    // The first call creates the presenter, because DoubleCheck defers the factory until get;
    // later calls return the stored instance.
    IssuesByTitleActivityMembersInjector.injectPresenter(instance, provideMyLibraryIssuesPresenterProvider.get());
    return instance;
  }

  /**
   * Each nested provider holds the parent component and asks it again on every get, so any caching
   * is the parent's, not this component's.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      AppComponentHost instance = applicationComponent.app();
      // A null from the parent is turned into a NullPointerException here, at the point of use,
      // rather than being passed into a factory.
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  /**
   * Supplies the IssueRepository2 that the download manager factory uses.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      IssueRepository2 instance = applicationComponent.calnovoSdkRepository();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  /**
   * Bridges the parent's provideCydenexConverter method to the NewsstandsConverter type that the
   * recommendations factory expects.
   */
  private static class NewsstandsConverterProvider implements Provider<NewsstandsConverter> {
    private final AppComponent applicationComponent;

    NewsstandsConverterProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsConverter get() {
      NewsstandsConverter instance = applicationComponent.provideCydenexConverter();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  /**
   * Read by three factories; each get is a fresh call to the parent's userManagerRepository.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      UserManagerRepository instance = applicationComponent.userManagerRepository();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class ConnectivityRepositoryProvider implements Provider<ConnectivityRepository> {
    private final AppComponent applicationComponent;

    ConnectivityRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConnectivityRepository get() {
      ConnectivityRepository instance = applicationComponent.connectivityRepository();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  /**
   * The parent's entitlementApiRepository method returns a CheckoutApi, which only the checkout
   * interactor factory consumes.
   */
  private static class EntitlementApiRepositoryProvider implements Provider<CheckoutApi> {
    private final AppComponent applicationComponent;

    EntitlementApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CheckoutApi get() {
      CheckoutApi instance = applicationComponent.entitlementApiRepository();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  /**
   * Supplies the ArchiveSyncer passed straight to the presenter factory.
   */
  private static class ArchiveInteractorProvider implements Provider<ArchiveSyncer> {
    private final AppComponent applicationComponent;

    ArchiveInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArchiveSyncer get() {
      ArchiveSyncer instance = applicationComponent.archiveInteractor();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      AnalyticsRepository instance = applicationComponent.calnovoAnalyticsRepository();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      ConfigurationRepository instance = applicationComponent.configurationRepository();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class RecommendationsRepositoryProvider implements Provider<RecommendationRepository> {
    private final AppComponent applicationComponent;

    RecommendationsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RecommendationRepository get() {
      RecommendationRepository instance = applicationComponent.recommendationsRepository();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  /**
   * Supplies the coroutine dispatchers handed to the presenter; they are fetched anew from the
   * parent on each get.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      CalnovoCoroutineDispatchers instance = applicationComponent.provideCoroutineDispatchers();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  /**
   * Collects the three inputs; a setter can be called again to replace a value before build.
   */
  public static final class Builder {
    private AppContextModule activityModule;

    private MyLibraryModule2 myLibraryIssuesByTitleModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null at once, so at build time a missing value can only mean its setter was never
     * called.
     */
    public Builder activityModule(AppContextModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder myLibraryIssuesByTitleModule(MyLibraryModule2 myLibraryIssuesByTitleModule) {
      this.myLibraryIssuesByTitleModule = Preconditions.checkNotNull(myLibraryIssuesByTitleModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * All three inputs are required, and each one left unset makes build throw
     * IllegalStateException naming that class.
     */
    public MyLibraryIssuesByTitleComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(myLibraryIssuesByTitleModule, MyLibraryModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new MyLibraryIssuesByTitleSubcomponent(activityModule, myLibraryIssuesByTitleModule, applicationComponent);
    }
  }
}
