/*
 * Wires up the thank-you screen and hands its presenter to a ThankYouActivity. The builder
 * collects an AppContextModule, a ThankYouModule and an AppComponent, and build() passes them to
 * the private constructor. There, initialize() links providers in dependency order: some come from
 * module factories and are memoized with DoubleCheck, and others forward to the AppComponent on
 * every get(). The presenter sits at the top and draws on a purchase interactor, a view, a
 * navigator, an SDK interactor, a recommendations interactor and coroutine dispatchers. Every
 * field is set once in initialize() and is only read after that.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivityMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.RecommendationsInteractorFactory2;
import app.di.factory.ThankYouInteractorFactory;
import app.di.factory.ThankYouModule;
import app.di.factory.ThankYouPresenterFactory;
import app.di.factory.ViewFactory;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.domain.interactor.ErrorReporter;
import app.domain.interactor.RecommendationsInteractorImpl;
import app.domain.interactor.PurchaseTracker;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.PaymentApi;
import app.issue.view.OrderDetailView;
import app.issue.view.SubscriptionView2;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import app.recommendations2.RecommendationRepository;
import e.i.e.review.flow.ReviewFlowController;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThankYouComponentImpl implements ThankYouActivityComponent {
  /**
   * Top of the graph. It is a memoized OrderDetailView, handed to the activity as its presenter,
   * and each inject() on one component receives the same instance.
   */
  private Provider<OrderDetailView> provideThankYouPresenterProvider;

  /**
   * This field and the next three forward to the AppComponent and feed the thank-you interactor
   * factory. Each get() asks the AppComponent again.
   */
  private Provider<PaymentApi> commerceApiRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Shared by two consumers: the thank-you interactor and the review controller.
   */
  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<ErrorReporter> provideErrorLogRepositoryProvider;

  /**
   * Memoized interactor built from the thank-you module and the four providers above it.
   */
  private Provider<PurchaseTracker> provideThankYouInteractorProvider;

  /**
   * Memoized view built from the thank-you module alone.
   */
  private Provider<SubscriptionView2> provideViewProvider;

  /**
   * Memoized Activity taken from the AppContextModule. The navigator is built on top of it.
   */
  private Provider<Activity> activityProvider;

  /**
   * Memoized navigator, built from the AppContextModule and the activity provider.
   */
  private Provider<AppNavigator> provideNavigatorProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  /**
   * Memoized review controller, built from the AppContextModule and the user-manager provider.
   */
  private Provider<ReviewFlowController> providePlayStoreReviewInteractorProvider;

  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractorProvider;

  /**
   * Memoized. The shortcut presenter above is built from this provider, and this provider is built
   * from appProvider.
   */
  private Provider<ShortcutRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<AppComponentHost> appProvider;

  /**
   * Memoized. It combines the issue repository, the review controller and the shortcut presenter.
   */
  private Provider<IssueDownloadManager> provideCalnovoSdkInteractorProvider;

  /**
   * This field and the next two forward to the AppComponent and feed only the recommendations
   * interactor.
   */
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<RecommendationRepository> recommendationsRepositoryProvider;

  private Provider<NewsstandsConverter> provideCydenexConverterProvider;

  /**
   * Memoized interactor built from the thank-you module plus the configuration, recommendation and
   * converter providers.
   */
  private Provider<RecommendationsInteractorImpl> provideRecommendationsInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * Private, so instances come only from the builder, which has already rejected any missing or
   * null argument.
   */
  private ThankYouComponentImpl(AppContextModule activityModule, ThankYouModule thankYouModuleParam,
      AppComponent applicationComponentParam) {

    initialize(activityModule, thankYouModuleParam, applicationComponentParam);

  }

  /**
   * Returns a fresh builder each time, with no inputs set.
   */
  public static ThankYouComponentBuilder builder() {
    return new ThankYouComponentBuilder();
  }

  /**
   * Assigns the provider fields in dependency order. Each factory's create() captures the field
   * values as they stand at that moment, so using a field before its assignment would bake in
   * null. Nothing beyond provider objects is made here: memoized and forwarding providers do no
   * work until get() is first called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule activityModule,
      final ThankYouModule thankYouModuleParam, final AppComponent applicationComponentParam) {
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    this.provideErrorLogRepositoryProvider = new ErrorLogRepositoryProvider(applicationComponentParam);
    // Requires the payment, analytics, user-manager and error-reporter providers, and all four are
    // assigned just above.
    this.provideThankYouInteractorProvider = DoubleCheck.provider(ThankYouInteractorFactory.create(thankYouModuleParam, commerceApiRepositoryProvider, calnovoAnalyticsRepositoryProvider, userManagerRepositoryProvider, provideErrorLogRepositoryProvider));
    this.provideViewProvider = DoubleCheck.provider(ViewFactory.create(thankYouModuleParam));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    // Needs activityProvider from the line before. Because both are memoized, the navigator holds
    // the same Activity instance that the component hands out.
    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModule, activityProvider));
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    // Reuses the user-manager provider that was already passed to the thank-you interactor,
    // instead of creating a second one.
    this.providePlayStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory.create(activityModule, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponentParam);
    // The repository comes before the interactor that wraps it, so both share one
    // ShortcutRepository per component.
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(activityModule, appProvider));
    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(activityModule, provideLauncherShortcutsRepositoryProvider));
    // Needs the issue repository, review controller and shortcut presenter providers, all assigned
    // above.
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(activityModule, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractorProvider, provideLauncherShortcutsInteractorProvider));
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(applicationComponentParam);
    this.provideCydenexConverterProvider = new NewsstandsConverterProvider(applicationComponentParam);
    // Takes the configuration, recommendation and converter providers from the three lines before.
    this.provideRecommendationsInteractorProvider = DoubleCheck.provider(RecommendationsInteractorFactory2.create(thankYouModuleParam, configurationRepositoryProvider, recommendationsRepositoryProvider, provideCydenexConverterProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Comes last because it depends on six providers from earlier steps. DoubleCheck makes the
    // presenter a single instance per component.
    this.provideThankYouPresenterProvider = DoubleCheck.provider(ThankYouPresenterFactory.create(thankYouModuleParam, provideThankYouInteractorProvider, provideViewProvider, provideNavigatorProvider, provideCalnovoSdkInteractorProvider, provideRecommendationsInteractorProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * Entry point for the activity. It delegates to the private injector and ignores the returned
   * instance.
   */
  @Override
  public void inject(ThankYouActivity target) {
    injectThankYouActivity(target);
  }

  /**
   * The first get() on the presenter provider builds every memoized dependency beneath it. The
   * result is stored on the activity through ThankYouActivityMembersInjector, and the same
   * activity is returned.
   */
  private ThankYouActivity injectThankYouActivity(ThankYouActivity instance) {
    ThankYouActivityMembersInjector.injectPresenter(instance, provideThankYouPresenterProvider.get());
    return instance;
  }

  /**
   * Adapts commerceApiRepository() to a Provider<PaymentApi>. Each get() calls it again, and a
   * null result raises a NullPointerException with the given message.
   */
  private static class CommerceApiRepositoryProvider implements Provider<PaymentApi> {
    private final AppComponent applicationComponent;

    CommerceApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentApi get() {
      PaymentApi provided = applicationComponent.commerceApiRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern, for the AnalyticsRepository.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      AnalyticsRepository provided = applicationComponent.calnovoAnalyticsRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern, for the UserManagerRepository.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      UserManagerRepository provided = applicationComponent.userManagerRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern, for the ErrorReporter returned by provideErrorLogRepository().
   */
  private static class ErrorLogRepositoryProvider implements Provider<ErrorReporter> {
    private final AppComponent applicationComponent;

    ErrorLogRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ErrorReporter get() {
      ErrorReporter provided = applicationComponent.provideErrorLogRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern, for the IssueRepository2 taken from calnovoSdkRepository().
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      IssueRepository2 provided = applicationComponent.calnovoSdkRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern, for the AppComponentHost returned by app().
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      AppComponentHost provided = applicationComponent.app();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern, for the ConfigurationRepository.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      ConfigurationRepository provided = applicationComponent.configurationRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern, for the RecommendationRepository.
   */
  private static class RecommendationsRepositoryProvider implements Provider<RecommendationRepository> {
    private final AppComponent applicationComponent;

    RecommendationsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RecommendationRepository get() {
      RecommendationRepository provided = applicationComponent.recommendationsRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern, for the NewsstandsConverter returned by provideCydenexConverter().
   */
  private static class NewsstandsConverterProvider implements Provider<NewsstandsConverter> {
    private final AppComponent applicationComponent;

    NewsstandsConverterProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsConverter get() {
      NewsstandsConverter provided = applicationComponent.provideCydenexConverter();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern, for the coroutine dispatchers handed to the presenter.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      CalnovoCoroutineDispatchers provided = applicationComponent.provideCoroutineDispatchers();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the three required inputs. Each setter throws a NullPointerException on null at once,
   * and a later call replaces the earlier value.
   */
  public static final class ThankYouComponentBuilder {
    private AppContextModule activityModule;

    private ThankYouModule thankYouModuleParam;

    private AppComponent applicationComponentParam;

    private ThankYouComponentBuilder() {
    }

    public ThankYouComponentBuilder activityModule(AppContextModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ThankYouComponentBuilder thankYouModule(ThankYouModule thankYouModule) {
      this.thankYouModuleParam = Preconditions.checkNotNull(thankYouModule);
      return this;
    }

    public ThankYouComponentBuilder applicationComponent(
        AppComponent applicationComponent) {
      this.applicationComponentParam = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException for the first input still unset, checking in the order activity
     * module, thank-you module, app component. Otherwise it returns a new component, so each call
     * gets separate memoized instances.
     */
    public ThankYouActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(thankYouModuleParam, ThankYouModule.class);
      Preconditions.checkBuilderRequirement(applicationComponentParam, AppComponent.class);
      return new ThankYouComponentImpl(activityModule, thankYouModuleParam, applicationComponentParam);
    }
  }
}
