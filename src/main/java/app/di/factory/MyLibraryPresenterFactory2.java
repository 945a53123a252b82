/*
 * Builds the library screen's MyLibraryIssuesView for Dagger from a LibraryFragmentView and twelve
 * interactor, repository, navigation and dispatcher dependencies. The constructor only stores the
 * fourteen references, and nothing is resolved until get(). get() pulls every provider once, in
 * declaration order, and passes the values positionally to the static provision method. That
 * method forwards them to the module and turns a null result into a NullPointerException instead
 * of handing null to the caller.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.AycrCommonInteractor;
import app.domain.interactor.ArchiveSyncer;
import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.IssueSorter;
import app.domain.interactor.IssuesFetcher;
import app.domain.interactor.LibraryInteractor;
import app.domain.interactor.RecommendationsInteractor;
import app.library.sync.LibrarySyncManager;
import app.navigation.AppNavigator;
import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryFragmentView;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLibraryPresenterFactory2 implements Factory<MyLibraryIssuesView> {
    /**
     * Holds the provision method that actually constructs the presenter. This factory neither
     * creates nor caches the result, so each get() calls the module again.
     */
    private final MyLibraryModule3 module;

    /**
     * Resolved first in get(). Every get() calls this provider anew, so the presenter is built
     * around whatever view instance the provider returns at that moment.
     */
    private final Provider<LibraryFragmentView> viewProvider;

    private final Provider<LibraryInteractor> libraryIssuesInteractorProvider;

    private final Provider<IssueSorter> issueViewSortingInteractorProvider;

    private final Provider<CheckoutInteractor> checkoutInteractorProvider;

    /**
     * Supplies an IssueDownloadManager despite the field name. get() passes it right after the
     * checkout interactor, and the static method receives it as sdkInteractor.
     */
    private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

    private final Provider<AycrCommonInteractor> aycrCommonInteractorProvider;

    /**
     * Delivers the AnalyticsRepository, which reaches the module as analyticsRepository between
     * aycrCommonInteractor and navigator.
     */
    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    private final Provider<AppNavigator> navigatorProvider;

    private final Provider<ArchiveSyncer> archiveInteractorProvider;

    private final Provider<IssuesFetcher> fetchIssuesInteractorProvider;

    private final Provider<LibrarySyncManager> syncLibraryServiceRepositoryProvider;

    private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

    /**
     * Resolved last, so a failure in any earlier provider means the dispatchers are never
     * requested.
     */
    private final Provider<CalnovoCoroutineDispatchers> readerCoroutineDispatchersProvider;

    /**
     * The field names here differ from some parameter names in create(), such as
     * calnovoSdkInteractorProvider and sdkInteractorProvider. Only position matters, so reordering
     * arguments would silently wire the wrong provider when two of them share a type.
     */
    public MyLibraryPresenterFactory2(MyLibraryModule3 module,
            Provider<LibraryFragmentView> viewProvider,
            Provider<LibraryInteractor> libraryIssuesInteractorProvider,
            Provider<IssueSorter> issueViewSortingInteractorProvider,
            Provider<CheckoutInteractor> checkoutInteractorProvider,
            Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
            Provider<AycrCommonInteractor> aycrCommonInteractorProvider,
            Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
            Provider<AppNavigator> navigatorProvider,
            Provider<ArchiveSyncer> archiveInteractorProvider,
            Provider<IssuesFetcher> fetchIssuesInteractorProvider,
            Provider<LibrarySyncManager> syncLibraryServiceRepositoryProvider,
            Provider<RecommendationsInteractor> recommendationsInteractorProvider,
            Provider<CalnovoCoroutineDispatchers> readerCoroutineDispatchersProvider) {
        // Assignments only. The constructor resolves nothing, so building the factory cannot fail
        // because of a dependency.
        this.module = module;
        this.viewProvider = viewProvider;
        this.libraryIssuesInteractorProvider = libraryIssuesInteractorProvider;
        this.issueViewSortingInteractorProvider = issueViewSortingInteractorProvider;
        this.checkoutInteractorProvider = checkoutInteractorProvider;
        this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
        this.aycrCommonInteractorProvider = aycrCommonInteractorProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.archiveInteractorProvider = archiveInteractorProvider;
        this.fetchIssuesInteractorProvider = fetchIssuesInteractorProvider;
        this.syncLibraryServiceRepositoryProvider = syncLibraryServiceRepositoryProvider;
        this.recommendationsInteractorProvider = recommendationsInteractorProvider;
        this.readerCoroutineDispatchersProvider = readerCoroutineDispatchersProvider;
    }

    /**
     * Pure pass-through to the constructor with no null checks. A null provider argument is stored
     * as-is and only fails when get() calls it.
     */
    public static MyLibraryPresenterFactory2 create(MyLibraryModule3 module,
            Provider<LibraryFragmentView> viewProvider,
            Provider<LibraryInteractor> libraryIssuesInteractorProvider,
            Provider<IssueSorter> issueViewSortingInteractorProvider,
            Provider<CheckoutInteractor> checkoutInteractorProvider,
            Provider<IssueDownloadManager> sdkInteractorProvider,
            Provider<AycrCommonInteractor> aycrCommonInteractorProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider,
            Provider<AppNavigator> navigatorProvider,
            Provider<ArchiveSyncer> archiveInteractorProvider,
            Provider<IssuesFetcher> fetchIssuesInteractorProvider,
            Provider<LibrarySyncManager> syncLibraryServiceRepositoryProvider,
            Provider<RecommendationsInteractor> recommendationsInteractorProvider,
            Provider<CalnovoCoroutineDispatchers> readerCoroutineDispatchersProvider) {
        return new MyLibraryPresenterFactory2(module, viewProvider, libraryIssuesInteractorProvider,
                issueViewSortingInteractorProvider, checkoutInteractorProvider, sdkInteractorProvider,
                aycrCommonInteractorProvider, analyticsRepositoryProvider, navigatorProvider,
                archiveInteractorProvider, fetchIssuesInteractorProvider, syncLibraryServiceRepositoryProvider,
                recommendationsInteractorProvider, readerCoroutineDispatchersProvider);
    }

    /**
     * Lets a caller that already holds resolved dependencies obtain the presenter without a
     * factory instance or providers. The view parameter is final, which only prevents reassignment
     * inside this method and changes nothing for the caller.
     */
    public static MyLibraryIssuesView provideMyLibraryPresenter$app_release(MyLibraryModule3 instance,
            final LibraryFragmentView view, LibraryInteractor libraryIssuesInteractor,
            IssueSorter issueViewSortingInteractor, CheckoutInteractor checkoutInteractor,
            IssueDownloadManager sdkInteractor, AycrCommonInteractor aycrCommonInteractor,
            AnalyticsRepository analyticsRepository, AppNavigator navigator,
            ArchiveSyncer archiveInteractor, IssuesFetcher fetchIssuesInteractor,
            LibrarySyncManager syncLibraryServiceRepository,
            RecommendationsInteractor recommendationsInteractor,
            CalnovoCoroutineDispatchers readerCoroutineDispatchers) {
        // checkNotNull returns the module's value unchanged when it is non-null and otherwise
        // throws NullPointerException with the fixed message, so this path never yields null.
        return Preconditions.checkNotNull(instance.provideMyLibraryPresenter$app_release(
                view,
                libraryIssuesInteractor,
                issueViewSortingInteractor,
                checkoutInteractor,
                sdkInteractor,
                aycrCommonInteractor,
                analyticsRepository,
                navigator,
                archiveInteractor,
                fetchIssuesInteractor,
                syncLibraryServiceRepository,
                recommendationsInteractor,
                readerCoroutineDispatchers),
        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MyLibraryIssuesView get() {
        // Calls all thirteen providers in the order listed, each once per get(). A provider that
        // throws stops the chain before the remaining ones are touched and before the module runs.
        return provideMyLibraryPresenter$app_release(module, viewProvider.get(),
                libraryIssuesInteractorProvider.get(),
                issueViewSortingInteractorProvider.get(), checkoutInteractorProvider.get(),
                calnovoSdkInteractorProvider.get(), aycrCommonInteractorProvider.get(),
                calnovoAnalyticsRepositoryProvider.get(), navigatorProvider.get(),
                archiveInteractorProvider.get(), fetchIssuesInteractorProvider.get(),
                syncLibraryServiceRepositoryProvider.get(), recommendationsInteractorProvider.get(),
                readerCoroutineDispatchersProvider.get());
    }
}
