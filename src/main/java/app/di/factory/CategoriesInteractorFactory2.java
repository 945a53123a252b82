/*
 * Builds a CategoriesInteractor from three collaborators, a CatalogApi, a LibraryIssueDao and a
 * CategoriesMapper, combined by NewsstandsModule. Providers are kept rather than instances, so
 * each get() resolves the bindings at the moment of the call. The constructor and create() do
 * nothing beyond storing references, which lets the graph be wired before any dependency exists.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.domain.interactor.CategoriesInteractor;
import app.entitlement.repository.CatalogApi;

import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoriesInteractorFactory2 implements Factory<CategoriesInteractor> {
    private final NewsstandsModule module;

    private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

    private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

    private final Provider<CategoriesMapper> categoriesMapperProvider;

    public CategoriesInteractorFactory2(NewsstandsModule module,
        Provider<CatalogApi> newsstandsApiRepositoryProvider,
        Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
        Provider<CategoriesMapper> categoriesMapperProvider) {
        this.module = module;
        this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
        this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
        this.categoriesMapperProvider = categoriesMapperProvider;
    }

    @Override
    public CategoriesInteractor get() {
        // Java evaluates arguments left to right, so the providers are queried in the order API,
        // database, mapper; if one throws, the later ones are not touched and no interactor is
        // built.
        return provideCategoriesInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), categoriesMapperProvider.get());
    }

    public static CategoriesInteractorFactory2 create(NewsstandsModule module,
        Provider<CatalogApi> newsstandsApiRepositoryProvider,
        Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
        Provider<CategoriesMapper> categoriesMapperProvider) {
        return new CategoriesInteractorFactory2(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, categoriesMapperProvider);
    }

    public static CategoriesInteractor provideCategoriesInteractor$app_release(
        NewsstandsModule instance, CatalogApi newsstandsApiRepository,
        LibraryIssueDao newsstandsDatabaseRepository, CategoriesMapper categoriesMapper) {
        // The three resolved values are handed to the module unchanged; the factory adds no step
        // of its own besides the null check on the result.
        return Preconditions.checkNotNull(instance.provideCategoriesInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository, categoriesMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
