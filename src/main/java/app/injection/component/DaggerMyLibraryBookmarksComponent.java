/*
 * Builds the dependency graph for MyLibraryBookmarksFragment and injects it with one
 * BookmarksPresenter. The builder requires a FragmentModule, a MyLibraryModule and the
 * AppComponent, and defaults only the InteractorModule; the constructor then runs initialize,
 * which assigns every Provider field in dependency order. Shared app-level services come from the
 * AppComponent through delegating providers that re-read it on each get. The fragment, navigator,
 * interactors, view and presenter are memoized with DoubleCheck, so each exists once per
 * component, and inject fetches the cached presenter and hands it to DetailMembersInjector.
 */
package app.injection.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.BookmarksPresenter;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.BookmarksView;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.DetailMembersInjector;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.MyLibraryBookmarksFragment;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.di.factory.ContextFactory2;
import app.di.factory.FragmentFactory;
import app.di.factory.FragmentModule;
import app.di.factory.FragmentNavigatorFactory;
import app.di.factory.InteractorModule;
import app.di.factory.LauncherShortcutsInteractorFactory2;
import app.di.factory.LauncherShortcutsRepositoryFactory2;
import app.di.factory.MyLibraryBookmarkInteractorFactory;
import app.di.factory.MyLibraryBookmarksPresenterFactory;
import app.di.factory.MyLibraryBookmarksViewFactory;
import app.di.factory.MyLibraryModule;
import app.di.factory.PlayStoreReviewInteractorFactory2;
import app.di.factory.CalnovoSdkInteractorFactory2;
import app.di.factory.AycrCommonInteractorFactory;
import app.domain.interactor.AycrCommonInteractor;
import app.domain.interactor.BookmarkRepository;
import app.domain.interactor.IssueDownloadManager;
import app.library.settings.LibrarySettings;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;

import e.i.e.review.flow.ReviewFlowController;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements MyLibraryInjector, so callers see only the inject method; build in the builder
 * returns that interface type rather than this class.
 */
public final class DaggerMyLibraryBookmarksComponent implements MyLibraryInjector {
    /**
     * All fields are assigned once in initialize. DoubleCheck-wrapped ones cache their first
     * result for the life of this component, while the delegating ones return whatever the
     * AppComponent gives at each call.
     */
    private Provider<AppComponentHost> appProvider;
    private Provider<ConnectivityRepository> connectivityRepositoryProvider;
    private Provider<Fragment> fragmentProvider;
    private Provider<LibrarySettings> libraryConfigurationRepositoryProvider;
    private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;
    private Provider<AycrCommonInteractor> provideAYCRCommonInteractorProvider;
    private Provider<Context> provideContextProvider;
    private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;
    private Provider<ShortcutPresenter> provideLauncherShortcutsInteractorProvider;
    private Provider<ShortcutRepository> provideLauncherShortcutsRepositoryProvider;
    private Provider<BookmarkRepository> provideMyLibraryBookmarkInteractorProvider;
    private Provider<BookmarksPresenter> provideMyLibraryBookmarksPresenterProvider;
    private Provider<BookmarksView> provideMyLibraryBookmarksViewProvider;
    private Provider<AppNavigator> provideNavigatorProvider;
    private Provider<ReviewFlowController> providePlayStoreReviewInteractorProvider;
    private Provider<IssueDownloadManager> provideCalnovoSdkInteractorProvider;
    private Provider<UserManagerRepository> userManagerRepositoryProvider;
    private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;
    private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

    /**
     * Delegates to the AppComponent's app host on each get. Its only consumer is the launcher
     * shortcuts repository factory.
     */
    private static class AppProvider implements Provider<AppComponentHost> {
        private final AppComponent applicationComponent;

        AppProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public AppComponentHost get() {
            AppComponentHost app = this.applicationComponent.app();
            // A null app host stops here with a NullPointerException and this message, so the
            // shortcuts repository is never built from null.
            Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable component method");
            return app;
        }
    }

    /**
     * Delegating provider for ConnectivityRepository. Both the bookmark interactor and the common
     * interactor read it, each receiving whatever the AppComponent returns at that moment.
     */
    private static class ConnectivityRepositoryProvider implements Provider<ConnectivityRepository> {
        private final AppComponent applicationComponent;

        ConnectivityRepositoryProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public ConnectivityRepository get() {
            ConnectivityRepository connectivityRepository = this.applicationComponent.connectivityRepository();
            Preconditions.checkNotNull(connectivityRepository, "Cannot return null from a non-@Nullable component method");
            return connectivityRepository;
        }
    }

    /**
     * Delegating provider for the coroutine dispatchers; in this component they are passed only to
     * the presenter factory.
     */
    private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
        private final AppComponent applicationComponent;

        CoroutineDispatchersProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public CalnovoCoroutineDispatchers get() {
            CalnovoCoroutineDispatchers provideCoroutineDispatchers = this.applicationComponent.provideCoroutineDispatchers();
            Preconditions.checkNotNull(provideCoroutineDispatchers, "Cannot return null from a non-@Nullable component method");
            return provideCoroutineDispatchers;
        }
    }

    /**
     * Gathers the modules and parent component. Each setter rejects null immediately and returns
     * the builder for chaining.
     */
    public static final class MyLibraryBookmarksComponentBuilder {
        private InteractorModule aYCRModule;
        private AppComponent applicationComponent;
        private FragmentModule fragmentModule;
        private MyLibraryModule myLibraryBookmarksModule;

        /**
         * aYCRModule is the only optional input; when it is left unset, build substitutes a new
         * InteractorModule.
         */
        public MyLibraryBookmarksComponentBuilder aYCRModule(InteractorModule interactorModule) {
            this.aYCRModule = (InteractorModule) Preconditions.checkNotNull(interactorModule);
            return this;
        }

        public MyLibraryBookmarksComponentBuilder applicationComponent(AppComponent appComponent) {
            this.applicationComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }

        public MyLibraryInjector build() {
            // Required inputs are checked in this order, so with both modules missing the
            // IllegalStateException names FragmentModule first. No component is created until all
            // checks pass.
            Preconditions.checkBuilderRequirement(this.fragmentModule, FragmentModule.class);
            Preconditions.checkBuilderRequirement(this.myLibraryBookmarksModule, MyLibraryModule.class);
            if (this.aYCRModule == null) {
                this.aYCRModule = new InteractorModule();
            }
            // The AppComponent is required because every delegating provider in this class reads
            // from it.
            Preconditions.checkBuilderRequirement(this.applicationComponent, AppComponent.class);
            // Arguments follow the constructor's order: fragment module, library module,
            // interactor module, parent component.
            return new DaggerMyLibraryBookmarksComponent(this.fragmentModule, this.myLibraryBookmarksModule, this.aYCRModule, this.applicationComponent);
        }

        public MyLibraryBookmarksComponentBuilder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = (FragmentModule) Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public MyLibraryBookmarksComponentBuilder myLibraryBookmarksModule(MyLibraryModule myLibraryModule) {
            this.myLibraryBookmarksModule = (MyLibraryModule) Preconditions.checkNotNull(myLibraryModule);
            return this;
        }

        /**
         * Private, so instances come only from builder().
         */
        private MyLibraryBookmarksComponentBuilder() {
        }
    }

    /**
     * Re-reads the AppComponent on each get. It is shared by the review controller factory, the
     * bookmark interactor and the common interactor.
     */
    private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
        private final AppComponent applicationComponent;

        UserManagerRepositoryProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public UserManagerRepository get() {
            UserManagerRepository userManagerRepository = this.applicationComponent.userManagerRepository();
            Preconditions.checkNotNull(userManagerRepository, "Cannot return null from a non-@Nullable component method");
            return userManagerRepository;
        }
    }

    /**
     * Supplies the LibraryIssueDao from the AppComponent, used only by the bookmark interactor.
     */
    private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
        private final AppComponent applicationComponent;

        NewsstandsDatabaseRepositoryProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public LibraryIssueDao get() {
            LibraryIssueDao newsstandsDatabaseRepository = this.applicationComponent.newsstandsDatabaseRepository();
            Preconditions.checkNotNull(newsstandsDatabaseRepository, "Cannot return null from a non-@Nullable component method");
            return newsstandsDatabaseRepository;
        }
    }

    /**
     * Delegating provider for the analytics repository, passed to both the bookmark interactor and
     * the presenter.
     */
    private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
        private final AppComponent applicationComponent;

        CalnovoAnalyticsRepositoryProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public AnalyticsRepository get() {
            AnalyticsRepository calnovoAnalyticsRepository = this.applicationComponent.calnovoAnalyticsRepository();
            Preconditions.checkNotNull(calnovoAnalyticsRepository, "Cannot return null from a non-@Nullable component method");
            return calnovoAnalyticsRepository;
        }
    }

    /**
     * Supplies LibrarySettings, consumed only by the bookmark interactor.
     */
    private static class LibraryConfigurationRepositoryProvider implements Provider<LibrarySettings> {
        private final AppComponent applicationComponent;

        LibraryConfigurationRepositoryProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public LibrarySettings get() {
            LibrarySettings libraryConfigurationRepository = this.applicationComponent.libraryConfigurationRepository();
            Preconditions.checkNotNull(libraryConfigurationRepository, "Cannot return null from a non-@Nullable component method");
            return libraryConfigurationRepository;
        }
    }

    /**
     * Supplies IssueRepository2, which feeds only the IssueDownloadManager factory.
     */
    private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {
        private final AppComponent applicationComponent;

        CalnovoSdkRepositoryProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public IssueRepository2 get() {
            IssueRepository2 calnovoSdkRepository = this.applicationComponent.calnovoSdkRepository();
            Preconditions.checkNotNull(calnovoSdkRepository, "Cannot return null from a non-@Nullable component method");
            return calnovoSdkRepository;
        }
    }

    /**
     * Entry point for creating this component; the returned builder must receive the fragment
     * module, library module and AppComponent before build.
     */
    public static MyLibraryBookmarksComponentBuilder builder() {
        return new MyLibraryBookmarksComponentBuilder();
    }

    /**
     * Each factory keeps the provider references it receives, so every field must be assigned
     * before a later line passes it on. For example, appProvider is set before the shortcuts
     * repository that uses it, and that repository is set before the shortcut presenter;
     * reordering them would pass a still-null field. No object is built here, because construction
     * waits for the first get.
     */
    private void initialize(FragmentModule fragmentModule, MyLibraryModule myLibraryModule, InteractorModule interactorModule, AppComponent appComponent) {
        this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(appComponent);
        this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(appComponent);
        this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(appComponent);
        this.libraryConfigurationRepositoryProvider = new LibraryConfigurationRepositoryProvider(appComponent);
        // The context comes from the fragment module and is memoized, so the bookmark interactor
        // always gets the same Context from this component.
        this.provideContextProvider = DoubleCheck.provider(ContextFactory2.create(fragmentModule));
        this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(appComponent);
        // The review controller is built once from the fragment module and the user manager
        // repository.
        this.providePlayStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(fragmentModule, this.userManagerRepositoryProvider));
        this.appProvider = new AppProvider(appComponent);
        // Shortcut chain: app host, then ShortcutRepository, then ShortcutPresenter. Both are
        // memoized, so one repository backs one presenter.
        this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(fragmentModule, this.appProvider));
        this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(fragmentModule, this.provideLauncherShortcutsRepositoryProvider));
        // The IssueDownloadManager combines the issue repository, review controller and shortcut
        // presenter. Because it is memoized, its single instance is shared by the bookmark
        // interactor, the common interactor and the presenter.
        this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(fragmentModule, this.calnovoSdkRepositoryProvider, this.providePlayStoreReviewInteractorProvider, this.provideLauncherShortcutsInteractorProvider));
        this.connectivityRepositoryProvider = new ConnectivityRepositoryProvider(appComponent);
        // The bookmark interactor draws on the user manager, issue DAO, analytics, library
        // settings, context, download manager and connectivity providers, all of which are
        // assigned above.
        this.provideMyLibraryBookmarkInteractorProvider = DoubleCheck.provider(MyLibraryBookmarkInteractorFactory.create(myLibraryModule, this.userManagerRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.libraryConfigurationRepositoryProvider, this.provideContextProvider, this.provideCalnovoSdkInteractorProvider, this.connectivityRepositoryProvider));
        // The common interactor comes from the InteractorModule, which may be the default instance
        // that build created.
        this.provideAYCRCommonInteractorProvider = DoubleCheck.provider(AycrCommonInteractorFactory.create(interactorModule, this.userManagerRepositoryProvider, this.connectivityRepositoryProvider, this.provideCalnovoSdkInteractorProvider));
        // The bookmarks view comes from the library module alone and is cached, so the presenter
        // keeps one view object.
        this.provideMyLibraryBookmarksViewProvider = DoubleCheck.provider(MyLibraryBookmarksViewFactory.create(myLibraryModule));
        // The fragment and its navigator are memoized together, so the navigator always wraps the
        // fragment held by the fragment module.
        this.fragmentProvider = DoubleCheck.provider(FragmentFactory.create(fragmentModule));
        this.provideNavigatorProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(fragmentModule, this.fragmentProvider));
        this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(appComponent);
        // Assigned last because it needs the interactors, view, navigator, download manager,
        // analytics and dispatchers above. DoubleCheck makes each get return one
        // BookmarksPresenter per component.
        this.provideMyLibraryBookmarksPresenterProvider = DoubleCheck.provider(MyLibraryBookmarksPresenterFactory.create(myLibraryModule, this.provideMyLibraryBookmarkInteractorProvider, this.provideAYCRCommonInteractorProvider, this.provideMyLibraryBookmarksViewProvider, this.provideNavigatorProvider, this.provideCalnovoSdkInteractorProvider, this.calnovoAnalyticsRepositoryProvider, this.provideCoroutineDispatchersProvider));
    }

    /**
     * Fetches the presenter and sets it through DetailMembersInjector; the first call triggers
     * construction of the whole memoized chain. For example, injecting two fragments through one
     * component instance gives both the same presenter and view.
     */
    private MyLibraryBookmarksFragment injectMyLibraryBookmarksFragment(MyLibraryBookmarksFragment myLibraryBookmarksFragment) {
        DetailMembersInjector.injectInjectedPresenter(myLibraryBookmarksFragment, this.provideMyLibraryBookmarksPresenterProvider.get());
        return myLibraryBookmarksFragment;
    }

    /**
     * Only method of MyLibraryInjector; the fragment is passed after the component is built, and
     * it returns nothing.
     */
    @Override
    public void inject(MyLibraryBookmarksFragment myLibraryBookmarksFragment) {
        injectMyLibraryBookmarksFragment(myLibraryBookmarksFragment);
    }

    /**
     * Reached only through the builder, which has already checked the required inputs and
     * defaulted the InteractorModule.
     */
    private DaggerMyLibraryBookmarksComponent(FragmentModule fragmentModule, MyLibraryModule myLibraryModule, InteractorModule interactorModule, AppComponent appComponent) {
        initialize(fragmentModule, myLibraryModule, interactorModule, appComponent);
    }
}
