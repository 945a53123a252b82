/*
 * Wires up the featured-articles screen and hands its presenter to a FeaturedArticlesFragment. The
 * builder collects a FragmentModule, a NewsModule and an AppComponent, and build() passes them to
 * the private constructor. There, initialize() links a chain of providers: some come from the
 * module factories and are memoized with DoubleCheck, and others forward to the AppComponent.
 * inject() takes the presenter from the top of that chain, and the presenter's provider in turn
 * asks each provider below it for its dependencies. Every field is set once in initialize() and is
 * only read after that.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.story.view.StoryRenderer;
import com.calnovo.baseapplication.common.presentation.story.view.StoryPresenter;
import com.calnovo.baseapplication.common.presentation.story.view.state.FeaturedArticlesFragment;
import com.calnovo.baseapplication.common.presentation.story.view.state.FeaturedArticlesViewInjector;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.data.dao.LibraryIssueDao;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.di.factory.FeaturedArticlePresenterFactory2;
import app.di.factory.FragmentModule;
import app.di.factory.LatestNewsInteractorFactory;
import app.di.factory.LauncherShortcutsInteractorFactory2;
import app.di.factory.LauncherShortcutsRepositoryFactory2;
import app.di.factory.NewsModule;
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

public final class FeaturedArticlesComponentImpl implements StoryComponent {
  /**
   * Top of the graph. Because it is wrapped in DoubleCheck, every inject() call on one component
   * instance receives the same StoryPresenter.
   */
  private Provider<StoryPresenter> provideFeaturedArticlePresenterProvider;

  /**
   * Built from the NewsModule and memoized, so the presenter is given one StoryRenderer for the
   * life of this component.
   */
  private Provider<StoryRenderer> provideViewProvider;

  /**
   * This field and the next three forward to the AppComponent and feed the latest-news interactor
   * factory. Each get() asks the AppComponent again, so whether the same object comes back depends
   * on the AppComponent.
   */
  private Provider<ArticlesApi> newsRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Memoized interactor built from the news module and the four forwarding providers above it.
   */
  private Provider<FeaturedArticlesInteractor> provideLatestNewsInteractorProvider;

  /**
   * Memoized. It is built from the fragment module and the user-manager provider, and it is
   * consumed only by the SDK interactor.
   */
  private Provider<ReviewFlowController> providePlayStoreReviewInteractorProvider;

  /**
   * Memoized. It depends on the shortcut repository provider, which in turn depends on
   * appProvider.
   */
  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractorProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<AppComponentHost> appProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  /**
   * Memoized. It combines the issue repository, the review controller and the shortcut presenter
   * into the single interactor passed to the presenter factory.
   */
  private Provider<IssueDownloadManager> provideCalnovoSdkInteractorProvider;

  /**
   * Forwards to the AppComponent's provideCydenexConverter(). It is passed straight to the
   * presenter factory, with no wrapper in between.
   */
  private Provider<NewsstandsConverter> provideCydenexConverterProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * Private, so instances come only from the builder, which has already rejected any missing or
   * null argument.
   */
  private FeaturedArticlesComponentImpl(FragmentModule fragmentModuleParam,
      NewsModule latestNewsModuleParam, AppComponent applicationComponentParam) {

    initialize(fragmentModuleParam, latestNewsModuleParam, applicationComponentParam);

  }

  /**
   * Returns a fresh builder each time. None of its inputs are set yet, so build() fails until all
   * three setters have been called.
   */
  public static FeaturedArticlesComponentBuilder builder() {
    return new FeaturedArticlesComponentBuilder();
  }

  /**
   * Assigns the provider fields in dependency order. Each factory's create() receives the field
   * values as they stand at that moment, so a provider passed in before its own assignment would
   * be captured as null. Only provider objects are made here: DoubleCheck and the forwarding
   * classes do no work until get() is first called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final NewsModule latestNewsModuleParam, final AppComponent applicationComponentParam) {
    this.provideViewProvider = DoubleCheck.provider(StoryViewFactory.create(latestNewsModuleParam));
    this.newsRepositoryProvider = new NewsRepositoryProvider(applicationComponentParam);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
    // Takes the four forwarding providers created just before it, which is why those four
    // assignments come first.
    this.provideLatestNewsInteractorProvider = DoubleCheck.provider(LatestNewsInteractorFactory.create(latestNewsModuleParam, newsRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, configurationRepositoryProvider));
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    // Reads userManagerRepositoryProvider, so that field must already be set. The SDK repository
    // provider assigned above it is not used until the SDK interactor.
    this.providePlayStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(fragmentModuleParam, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponentParam);
    // The repository must exist before the interactor on the next line. The interactor factory
    // takes this memoized provider, so both share one ShortcutRepository per component.
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(fragmentModuleParam, appProvider));
    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(fragmentModuleParam, provideLauncherShortcutsRepositoryProvider));
    // Needs the issue repository, review controller and shortcut presenter providers, and all
    // three are assigned above.
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(fragmentModuleParam, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractorProvider, provideLauncherShortcutsInteractorProvider));
    this.provideCydenexConverterProvider = new NewsstandsConverterProvider(applicationComponentParam);
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Comes last because it depends on the view, latest-news, SDK, converter and dispatcher
    // providers, all set earlier. DoubleCheck makes the presenter a single instance per component.
    this.provideFeaturedArticlePresenterProvider = DoubleCheck.provider(FeaturedArticlePresenterFactory2.create(latestNewsModuleParam, provideViewProvider, provideLatestNewsInteractorProvider, provideCalnovoSdkInteractorProvider, provideCydenexConverterProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * Entry point for the fragment. It delegates to the private injector and ignores the returned
   * instance.
   */
  @Override
  public void inject(FeaturedArticlesFragment fragment) {
    injectFeaturedArticlesFragment(fragment);
  }

  /**
   * The first get() on the presenter provider builds the whole memoized chain beneath it, and
   * later calls reuse that chain. The result is stored on the fragment through
   * FeaturedArticlesViewInjector, and the same fragment is returned.
   */
  private FeaturedArticlesFragment injectFeaturedArticlesFragment(
      FeaturedArticlesFragment instance) {
    FeaturedArticlesViewInjector.injectFeaturedArticlesPresenter(instance, provideFeaturedArticlePresenterProvider.get());
    return instance;
  }

  /**
   * Adapts an AppComponent method to a Provider. Each get() calls newsRepository() again, and a
   * null result is raised as a NullPointerException with the given message instead of being passed
   * on.
   */
  private static class NewsRepositoryProvider implements Provider<ArticlesApi> {
    private final AppComponent applicationComponent;

    NewsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArticlesApi get() {
      ArticlesApi provided = applicationComponent.newsRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern, for the LibraryIssueDao taken from newsstandsDatabaseRepository().
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      LibraryIssueDao provided = applicationComponent.newsstandsDatabaseRepository();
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
   * Same forwarding pattern, for the UserManagerRepository used by the review controller.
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
   * Same forwarding pattern, for the AppComponentHost returned by app(), which the shortcut
   * repository factory consumes.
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
   * Collects the three required inputs. Each setter rejects null at once with a
   * NullPointerException, and calling a setter again replaces the earlier value.
   */
  public static final class FeaturedArticlesComponentBuilder {
    private FragmentModule fragmentModuleParam;

    private NewsModule latestNewsModuleParam;

    private AppComponent applicationComponentParam;

    private FeaturedArticlesComponentBuilder() {
    }

    public FeaturedArticlesComponentBuilder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModuleParam = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public FeaturedArticlesComponentBuilder latestNewsModule(NewsModule latestNewsModule) {
      this.latestNewsModuleParam = Preconditions.checkNotNull(latestNewsModule);
      return this;
    }

    public FeaturedArticlesComponentBuilder applicationComponent(
        AppComponent applicationComponent) {
      this.applicationComponentParam = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException for the first input still unset, checking in the order fragment
     * module, news module, app component. Otherwise it returns a new component, so each call makes
     * a separate graph with its own memoized instances.
     */
    public StoryComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModuleParam, FragmentModule.class);
      Preconditions.checkBuilderRequirement(latestNewsModuleParam, NewsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponentParam, AppComponent.class);
      return new FeaturedArticlesComponentImpl(fragmentModuleParam, latestNewsModuleParam, applicationComponentParam);
    }
  }
}
