/*
 * Produces a SearchResultsView by handing a SearchInteractor, an AppNavigator, an
 * AnalyticsRepository, an IssueDownloadManager and a CalnovoCoroutineDispatchers to
 * PublicationsModule2.providePublicationsPresenter. get() resolves the five dependencies in field
 * order and routes them through the static provider method, which performs the null check. No
 * result is kept between calls, so each get() resolves every provider and asks the module again.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.SearchInteractor;
import app.presenter.injection.generic.SearchResultsView;
import app.navigation.AppNavigator;
import app.coroutine.CalnovoCoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublicationsPresenterFactory2 implements Factory<SearchResultsView> {
    private final PublicationsModule2 module;
    /**
     * Supplies the SearchInteractor, the first module argument.
     */
    private final Provider<SearchInteractor> searchInteractorProvider;
    /**
     * Supplies the AppNavigator, the second module argument.
     */
    private final Provider<AppNavigator> navigatorProvider;
    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;
    /**
     * Supplies the IssueDownloadManager, the same type that NewsstandsInteractorFactory consumes.
     */
    private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;
    /**
     * Supplies the dispatchers, passed last.
     */
    private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

    public PublicationsPresenterFactory2(PublicationsModule2 module, Provider<SearchInteractor> searchInteractorProvider,
                                         Provider<AppNavigator> navigatorProvider, Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                         Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
                                         Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.searchInteractorProvider = searchInteractorProvider;
        this.navigatorProvider = navigatorProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Performs no checks; a null provider surfaces only when get() calls it.
     */
    public static PublicationsPresenterFactory2 create(PublicationsModule2 module,
                                                       Provider<SearchInteractor> searchInteractorProvider,
                                                       Provider<AppNavigator> navigatorProvider,
                                                       Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                                       Provider<IssueDownloadManager> calnovoSdkInteractorProvider,
                                                       Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        return new PublicationsPresenterFactory2(module, searchInteractorProvider, navigatorProvider,
                calnovoAnalyticsRepositoryProvider, calnovoSdkInteractorProvider, coroutineDispatchersProvider);
    }

    /**
     * Callers with resolved dependencies can call this directly; a null from the module raises
     * NullPointerException with the message below.
     */
    public static SearchResultsView providePublicationsPresenter(PublicationsModule2 instance, SearchInteractor searchInteractor,
                                                                 AppNavigator appNavigator, AnalyticsRepository calnovoAnalyticsRepository,
                                                                 IssueDownloadManager calnovoSdkInteractor, CalnovoCoroutineDispatchers coroutineDispatchers) {
        return Preconditions.checkNotNull(instance.providePublicationsPresenter(
            searchInteractor, appNavigator, calnovoAnalyticsRepository, calnovoSdkInteractor, coroutineDispatchers),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchResultsView get() {
        // The resolution order is search interactor, navigator, analytics, download manager,
        // dispatchers; a throwing provider halts it before the module runs.
        return providePublicationsPresenter(module, searchInteractorProvider.get(), navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get(),
                calnovoSdkInteractorProvider.get(), coroutineDispatchersProvider.get());
    }
}
