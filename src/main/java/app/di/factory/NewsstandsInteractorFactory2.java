/*
 * Produces a PublicationIssuesInteractor for Dagger by combining a CatalogApi, a LibraryIssueDao
 * and a NewsstandsConverter through the module's provision method. get() resolves the three
 * providers in that order, and the static method rejects a null result with a
 * NullPointerException.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.domain.interactor.PublicationIssuesInteractor;
import app.entitlement.repository.CatalogApi;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsstandsInteractorFactory2 implements Factory<PublicationIssuesInteractor> {
    private final CydenexModule module;

    /**
     * Despite the repository-style name, this supplies a CatalogApi, which reaches the module as
     * catalogApiService.
     */
    private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

    /**
     * Supplies the LibraryIssueDao. It is passed second, between the API and the converter.
     */
    private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

    private final Provider<NewsstandsConverter> newsstandsConverterProvider;

    public NewsstandsInteractorFactory2(CydenexModule module,
            Provider<CatalogApi> newsstandsApiRepositoryProvider,
            Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
            Provider<NewsstandsConverter> newsstandsConverterProvider) {
        this.module = module;
        this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
        this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
        this.newsstandsConverterProvider = newsstandsConverterProvider;
    }

    public static NewsstandsInteractorFactory2 create(CydenexModule module,
            Provider<CatalogApi> newsstandsApiRepositoryProvider,
            Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
            Provider<NewsstandsConverter> newsstandsConverterProvider) {
        return new NewsstandsInteractorFactory2(module, newsstandsApiRepositoryProvider,
                newsstandsDatabaseRepositoryProvider, newsstandsConverterProvider);
    }

    /**
     * Callable directly with resolved values and without the factory's providers. The same null
     * check therefore covers both this path and get().
     */
    public static PublicationIssuesInteractor providePublicationIssueListInteractor$app_release(
            CydenexModule instance, CatalogApi catalogApiService,
            LibraryIssueDao libraryIssueDao, NewsstandsConverter newsstandsConverter) {
        return Preconditions.checkNotNull(instance.providePublicationIssueListInteractor$app_release(catalogApiService,
                libraryIssueDao, newsstandsConverter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PublicationIssuesInteractor get() {
        // Each call re-reads all three providers, so this factory holds nothing between calls.
        return providePublicationIssueListInteractor$app_release(module, newsstandsApiRepositoryProvider.get(),
                newsstandsDatabaseRepositoryProvider.get(), newsstandsConverterProvider.get());
    }
}
