/*
 * Wires a StorefrontPresenter, together with everything it needs, into a StorefrontFragment. A
 * Builder collects a FragmentModule, a StorefrontModule and an AppComponent, and build() checks
 * all three before the constructor runs initialize, which creates one provider per dependency.
 * Values owned by the AppComponent are reached through small nested adapters that call its getter
 * on every get() and reject null. Objects made from the two modules are wrapped in DoubleCheck, so
 * each one is built once per component instance. inject asks the presenter provider for its value,
 * which pulls the view, the interactors, the navigator, the configuration, the dispatchers and the
 * review controller through the chain, and then sets it on the fragment.
 */
package app.injection.component;

import androidx.fragment.app.Fragment;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import e.i.d.i.config.resources.ResourcesRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.di.factory.FragmentFactory;
import app.di.factory.FragmentModule;
import app.di.factory.FragmentNavigatorFactory;
import app.di.factory.LauncherShortcutsInteractorFactory2;
import app.di.factory.LauncherShortcutsRepositoryFactory2;
import app.di.factory.PlayStoreReviewInteractorFactory2;
import app.di.factory.RecommendationsInteractorFactory5;
import app.di.factory.CalnovoSdkInteractorFactory2;
import app.di.factory.StorefrontDataViewFactory;
import app.di.factory.StorefrontInteractorFactory;
import app.di.factory.StorefrontModule;
import app.di.factory.StorefrontPresenterFactory;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.RecommendationsInteractor;
import app.domain.interactor.StorefrontRepository;
import app.entitlement.repository.CatalogApi;
import app.issue.injection.PresenterMembersInjector;
import app.issue.injection.StorefrontFragment;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import app.recommendations2.RecommendationRepository;
import e.i.e.review.flow.ReviewFlowController;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import storefront.presentation.StorefrontPresenter;
import storefront.presentation.StorefrontView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerStorefrontFragmentComponent implements ReaderComponent {
  private Provider<AppComponentHost> appProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<NewsstandsConverter> provideCydenexConverterProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<RecommendationRepository> recommendationsRepositoryProvider;

  /**
   * Consumed only by the navigator factory; because it is cached, the navigator is built around
   * one Fragment for the life of this component.
   */
  private Provider<Fragment> fragment$app_releaseProvider;

  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  private Provider<StorefrontView> provideStorefrontDataViewProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<StorefrontRepository> provideStorefrontInteractor$app_releaseProvider;

  private Provider<IssueDownloadManager> provideCalnovoSdkInteractor$app_releaseProvider;

  private Provider<RecommendationsInteractor> provideRecommendationsInteractor$app_releaseProvider;

  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractor$app_releaseProvider;

  /**
   * Cached and passed to both the SDK interactor and the presenter, so those two share a single
   * ReviewFlowController instance.
   */
  private Provider<ReviewFlowController> providePlayStoreReviewInteractor$app_releaseProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<StorefrontPresenter> provideStorefrontPresenter$app_releaseProvider;

  /**
   * The AppComponent is not stored as a field here; only the adapter providers created in
   * initialize keep a reference to it.
   */
  private DaggerStorefrontFragmentComponent(FragmentModule fragmentModuleParam,
                                            StorefrontModule storefrontModuleParam,
                                            AppComponent appComponentParam) {
    initialize(fragmentModuleParam, storefrontModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory's create receives the current value of the provider
   * fields it is given, so every provider must be assigned before any line that passes it on, or
   * the factory would hold null and fail when it resolves that dependency.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
                          final StorefrontModule storefrontModuleParam,
      final AppComponent appComponentParam) {
    this.provideStorefrontDataViewProvider = DoubleCheck.provider(StorefrontDataViewFactory.create(storefrontModuleParam));
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(appComponentParam);
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(appComponentParam);
    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(appComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(appComponentParam);
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(appComponentParam);
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(appComponentParam);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(appComponentParam);
    this.provideCydenexConverterProvider = new NewsstandsConverterProvider(appComponentParam);
    // The storefront interactor takes all eight providers assigned just above. Only the interactor
    // itself is cached; its AppComponent inputs are fetched afresh whenever it calls get().
    this.provideStorefrontInteractor$app_releaseProvider = DoubleCheck.provider(StorefrontInteractorFactory.create(storefrontModuleParam, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, recommendationsRepositoryProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, resourcesRepositoryProvider, configurationRepositoryProvider, provideCydenexConverterProvider));
    this.fragment$app_releaseProvider = DoubleCheck.provider(FragmentFactory.create(fragmentModuleParam));
    // Depends on the fragment provider assigned one line earlier, which is why that one comes
    // first.
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(fragmentModuleParam, fragment$app_releaseProvider));
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(appComponentParam);
    // Needs userManagerRepositoryProvider, which was set further up, so this line can run here.
    this.providePlayStoreReviewInteractor$app_releaseProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(fragmentModuleParam, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(appComponentParam);
    // Starts a chain: appProvider feeds the shortcuts repository, which feeds the shortcuts
    // interactor, which in turn goes, with the SDK repository and the review controller, into the
    // SDK interactor. The order of these lines follows that chain.
    this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(fragmentModuleParam, appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(fragmentModuleParam, provideLauncherShortcutsRepository$app_releaseProvider));
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(fragmentModuleParam, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractor$app_releaseProvider, provideLauncherShortcutsInteractor$app_releaseProvider));
    this.provideRecommendationsInteractor$app_releaseProvider = DoubleCheck.provider(RecommendationsInteractorFactory5.create(storefrontModuleParam, configurationRepositoryProvider, recommendationsRepositoryProvider, provideCydenexConverterProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(appComponentParam);
    // Assigned last because the presenter factory takes nine inputs, nearly every provider built
    // above; moving this line earlier would pass it providers that are still null.
    this.provideStorefrontPresenter$app_releaseProvider = DoubleCheck.provider(StorefrontPresenterFactory.create(storefrontModuleParam, provideStorefrontDataViewProvider, provideStorefrontInteractor$app_releaseProvider, provideNavigator$app_releaseProvider, provideCalnovoSdkInteractor$app_releaseProvider, provideRecommendationsInteractor$app_releaseProvider, configurationRepositoryProvider, provideCoroutineDispatchersProvider, providePlayStoreReviewInteractor$app_releaseProvider));
  }

  private StorefrontFragment injectStorefrontFragment(StorefrontFragment instance) {
    // The first get() on the cached presenter provider triggers construction of the whole
    // dependency tree. Injecting a second fragment with the same component instance gives it the
    // same presenter.
    PresenterMembersInjector.injectPresenter(instance, provideStorefrontPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(StorefrontFragment storefrontFragment) {
    injectStorefrontFragment(storefrontFragment);
  }

  /**
   * Adapts one AppComponent getter to a Provider. It does no caching, so each get() calls the
   * getter again and throws NullPointerException if that getter returns null. The classes below
   * follow the same pattern. This one is read only by the storefront interactor.
   */
  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final AppComponent appComponent;

    ResourcesRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourcesRepository get() {
      return Preconditions.checkNotNull(appComponent.resourcesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the storefront interactor.
   */
  private static class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent appComponent;

    AnalyticsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(appComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by both the storefront interactor and the review controller; each gets whatever the
   * AppComponent returns at the moment of its own get().
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent appComponent;

    UserManagerRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(appComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the storefront interactor and the recommendations interactor.
   */
  private static class RecommendationsRepositoryProvider implements Provider<RecommendationRepository> {
    private final AppComponent appComponent;

    RecommendationsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecommendationRepository get() {
      return Preconditions.checkNotNull(appComponent.recommendationsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the storefront interactor.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
    private final AppComponent appComponent;

    NewsstandsBackendRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CatalogApi get() {
      return Preconditions.checkNotNull(appComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the storefront interactor.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
    private final AppComponent appComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LibraryIssueDao get() {
      return Preconditions.checkNotNull(appComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by the storefront interactor, the recommendations interactor and the presenter, which is
   * the widest use of any adapter here.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent appComponent;

    ConfigurationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(appComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the storefront interactor and the recommendations interactor.
   */
  private static class NewsstandsConverterProvider implements Provider<NewsstandsConverter> {
    private final AppComponent appComponent;

    NewsstandsConverterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NewsstandsConverter get() {
      return Preconditions.checkNotNull(appComponent.provideCydenexConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the SDK interactor factory.
   */
  private static class SdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent appComponent;

    SdkRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IssueRepository2 get() {
      return Preconditions.checkNotNull(appComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the launcher shortcuts repository factory.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent appComponent;

    AppProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppComponentHost get() {
      return Preconditions.checkNotNull(appComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the presenter factory.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent appComponent;

    CoroutineDispatchersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return Preconditions.checkNotNull(appComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each setter rejects null immediately, and build() refuses to proceed until all three fields
   * are set.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private StorefrontModule storefrontModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * The result is typed as ReaderComponent, so callers see only that interface and its inject
     * method, not this class.
     */
    public ReaderComponent build() {
      // A missing value throws IllegalStateException naming the class that was not supplied; the
      // checks run in the order of these three lines.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(storefrontModule, StorefrontModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerStorefrontFragmentComponent(fragmentModule, storefrontModule, applicationComponent);
    }

    /**
     * Rejects null immediately, so the later build() check catches only a setter that was never
     * called.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder storefrontModule(StorefrontModule storefrontModule) {
      this.storefrontModule = Preconditions.checkNotNull(storefrontModule);
      return this;
    }

    /**
     * Sets the component on which this scope will be dependent
     */
    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
