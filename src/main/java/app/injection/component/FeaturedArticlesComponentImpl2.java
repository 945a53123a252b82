/*
 * Wires the featured-articles screen using Dagger. A builder collects a fragment module, a
 * featured-articles module and an application-level component. The constructor then builds a graph
 * of javax.inject providers that ends in a story presenter, and inject() hands that presenter to a
 * FeaturedArticlesFragment. Application-level objects are fetched lazily through small adapter
 * providers that ask the application component on every get and reject null. Module-built objects
 * are wrapped in DoubleCheck, so each one is created at most once per component instance.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.story.view.StoryRenderer;
import com.calnovo.baseapplication.common.presentation.story.view.StoryPresenter;
import com.calnovo.baseapplication.common.presentation.story.view.state.FeaturedArticlesFragment;
import com.calnovo.baseapplication.common.presentation.story.view.state.FeaturedArticlesViewInjector;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.di.factory.FeaturedArticleInteractorFactory;
import app.di.factory.FeaturedArticleModule2;
import app.di.factory.FeaturedArticlePresenterFactory;
import app.di.factory.FragmentModule;
import app.di.factory.LauncherShortcutsInteractorFactory2;
import app.di.factory.LauncherShortcutsRepositoryFactory2;
import app.di.factory.PlayStoreReviewInteractorFactory2;
import app.di.factory.StoryViewFactory;
import app.di.factory.CalnovoSdkInteractorFactory2;
import app.domain.interactor.FeaturedArticlesInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.ArticlesApi;
import app.reader.settings.IssueRepository2;
import e.i.e.review.flow.ReviewFlowController;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each provider field is assigned exactly once, in initialize. Fields wrapped in DoubleCheck keep
 * their first result, while the adapter-backed fields delegate to the application component on
 * every get.
 */
public final class FeaturedArticlesComponentImpl2 implements StoryComponent {
  private Provider<AppComponentHost> appProvider;

  /**
   * Memoized, so the presenter receives the same view object from the featured-articles module for
   * the whole life of this component.
   */
  private Provider<StoryRenderer> provideView$app_releaseProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<ArticlesApi> articlesRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Built by the featured-articles module from four application-level sources: the articles API,
   * the library issue DAO, analytics and configuration.
   */
  private Provider<FeaturedArticlesInteractor> provideFeaturedArticleInteractor$app_releaseProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractor$app_releaseProvider;

  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractor$app_releaseProvider;

  /**
   * Built by the fragment module from the SDK repository, the review flow controller and the
   * shortcut presenter.
   */
  private Provider<IssueDownloadManager> provideCalnovoSdkInteractor$app_releaseProvider;

  private Provider<NewsstandsConverter> provideCydenexConverterProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * Root of the graph and the only provider read outside initialize, by
   * injectFeaturedArticlesFragment.
   */
  private Provider<StoryPresenter> provideFeaturedArticlePresenter$app_releaseProvider;

  /**
   * Private, so the only way in is the builder's build(), which has already rejected any null
   * argument.
   */
  private FeaturedArticlesComponentImpl2(FragmentModule fragmentModuleParam,
      FeaturedArticleModule2 featuredArticlesModuleParam, AppComponent applicationComponentParam) {

    initialize(fragmentModuleParam, featuredArticlesModuleParam, applicationComponentParam);
  }

  public static FeaturedArticlesComponentBuilder builder() {
    return new FeaturedArticlesComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final FeaturedArticleModule2 featuredArticlesModuleParam, final AppComponent applicationComponentParam) {
    // Assignment order matters throughout this method: every factory call receives provider
    // fields, not instances, so each field it takes must already be assigned above it.
    this.provideView$app_releaseProvider =
        DoubleCheck.provider(StoryViewFactory.create(featuredArticlesModuleParam));

    this.articlesRepositoryProvider = new ArticlesRepositoryProvider(applicationComponentParam);
    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider =
        new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider =
        new ConfigurationRepositoryProvider(applicationComponentParam);
    // Takes the four adapter providers assigned just above. Wrapping the result in DoubleCheck
    // means the interactor, and the repositories it pulls, are resolved once on first use rather
    // than when the component is built.
    this.provideFeaturedArticleInteractor$app_releaseProvider = DoubleCheck.provider(FeaturedArticleInteractorFactory.create(featuredArticlesModuleParam, articlesRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, configurationRepositoryProvider));
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    // Depends only on the user manager provider from the previous line.
    this.providePlayStoreReviewInteractor$app_releaseProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(fragmentModuleParam, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponentParam);
    // The shortcut chain runs in two steps: the host-app adapter feeds the repository on this
    // line, and that memoized repository feeds the shortcut presenter on the next line.
    this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(fragmentModuleParam, appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(fragmentModuleParam, provideLauncherShortcutsRepository$app_releaseProvider));
    // Must come after the review controller and shortcut presenter providers, because it captures
    // both along with the SDK repository adapter.
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(fragmentModuleParam, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractor$app_releaseProvider, provideLauncherShortcutsInteractor$app_releaseProvider));
    this.provideCydenexConverterProvider = new NewsstandsConverterProvider(applicationComponentParam);
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Assigned last because it takes six providers from above, three of them memoized. Nothing is
    // built here; construction happens on the first get.
    this.provideFeaturedArticlePresenter$app_releaseProvider = DoubleCheck.provider(FeaturedArticlePresenterFactory.create(featuredArticlesModuleParam, provideView$app_releaseProvider, provideFeaturedArticleInteractor$app_releaseProvider, provideCalnovoSdkInteractor$app_releaseProvider, provideCydenexConverterProvider, provideCoroutineDispatchersProvider));
  }

  private FeaturedArticlesFragment injectFeaturedArticlesFragment(
      FeaturedArticlesFragment instance) {
    // The first get builds the presenter and, through it, the view, interactors and adapters.
    // Every later injection from the same component receives that same presenter instance.
    FeaturedArticlesViewInjector.injectFeaturedArticlesPresenter(instance, provideFeaturedArticlePresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(FeaturedArticlesFragment fragmentParam) {
    // The returned fragment is the argument itself, so it is discarded here.
    injectFeaturedArticlesFragment(fragmentParam);
  }

  /**
   * Each setter rejects null at once, and build() refuses to run if any of the three setters was
   * never called.
   */
  public static final class FeaturedArticlesComponentBuilder {
    private FragmentModule fragmentModule;

    private FeaturedArticleModule2 featuredArticlesModule;

    private AppComponent applicationComponent;

    private FeaturedArticlesComponentBuilder() {
    }

    public FeaturedArticlesComponentBuilder fragmentModule(FragmentModule fragmentModule) {
      // Calling a setter twice keeps only the last value.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public FeaturedArticlesComponentBuilder featuredArticlesModule(
        FeaturedArticleModule2 featuredArticlesModule) {
      this.featuredArticlesModule = Preconditions.checkNotNull(featuredArticlesModule);
      return this;
    }

    public FeaturedArticlesComponentBuilder applicationComponent(
        AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * For example, builder().fragmentModule(f).applicationComponent(a).build() stops at the second
     * check, naming FeaturedArticleModule2, before any provider exists.
     */
    public StoryComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(featuredArticlesModule, FeaturedArticleModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new FeaturedArticlesComponentImpl2(fragmentModule, featuredArticlesModule, applicationComponent);
    }
  }

  /**
   * Adapter with no caching of its own: each get calls articlesRepository() again, so whether
   * callers share one object depends entirely on the application component.
   */
  private static class ArticlesRepositoryProvider implements Provider<ArticlesApi> {
    private final AppComponent applicationComponent;

    ArticlesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArticlesApi get() {
      // A null from the application component is turned into an immediate failure carrying this
      // message, instead of leaking into the interactor.
      ArticlesApi instance = Preconditions.checkNotNull(applicationComponent.articlesRepository(), "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same adapter pattern for the library issue DAO; its only consumer is the featured-article
   * interactor factory.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      LibraryIssueDao instance = Preconditions.checkNotNull(applicationComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Supplies analytics to the featured-article interactor factory, its only consumer here.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      AnalyticsRepository instance = Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Supplies configuration to the featured-article interactor, its only consumer here.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      ConfigurationRepository instance = Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Its only consumer is the SDK interactor factory. Every get re-reads calnovoSdkRepository()
   * from the application component.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      IssueRepository2 instance = Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Its only consumer is the review flow controller factory.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      UserManagerRepository instance = Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Supplies the host app object to the shortcut repository factory, its only consumer here.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      AppComponentHost instance = Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Read directly by the presenter factory rather than through any memoized interactor, so each
   * presenter creation asks the application component again.
   */
  private static class NewsstandsConverterProvider implements Provider<NewsstandsConverter> {
    private final AppComponent applicationComponent;

    NewsstandsConverterProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsConverter get() {
      NewsstandsConverter instance = Preconditions.checkNotNull(applicationComponent.provideCydenexConverter(), "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Supplies coroutine dispatchers to the presenter factory, the only place this provider is used.
   * A null result fails here with the same message as the other adapters.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      CalnovoCoroutineDispatchers instance = Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }
}
