/*
 * Supplies a CategoriesInteractor that CategoriesModule assembles from a CatalogApi, a
 * LibraryIssueDao and a CategoriesMapper. The constructor or create stores the three providers,
 * and they are only queried inside get(). Each get() fetches every provider once and forwards the
 * values through the static provide method. There a null result from the module becomes a
 * NullPointerException.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.domain.interactor.CategoriesInteractor;
import app.entitlement.repository.CatalogApi;
import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoriesInteractorFactory3 implements Factory<CategoriesInteractor> {
	private final CategoriesModule module;

	/**
	 * Provider of the CatalogApi, the first module argument; the next provider supplies the
	 * LibraryIssueDao as the second.
	 */
	private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

	private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

	private final Provider<CategoriesMapper> categoriesMapperProvider;

	public CategoriesInteractorFactory3(CategoriesModule module,
																			Provider<CatalogApi> newsstandsApiRepositoryProvider,
																			Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
																			Provider<CategoriesMapper> categoriesMapperProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.categoriesMapperProvider = categoriesMapperProvider;
	}

	public static CategoriesInteractorFactory3 create(CategoriesModule module,
																										Provider<CatalogApi> newsstandsApiRepositoryProvider,
																										Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
																										Provider<CategoriesMapper> categoriesMapperProvider) {
		return new CategoriesInteractorFactory3(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, categoriesMapperProvider);
	}

	/**
	 * Static so the interactor can be built with explicit dependencies, bypassing the providers;
	 * the argument order matches the module method exactly.
	 */
	public static CategoriesInteractor provideCategoriesInteractor$app_release(CategoriesModule instance, CatalogApi newsstandsApiRepository, LibraryIssueDao newsstandsDatabaseRepository, CategoriesMapper categoriesMapper) {
		return Preconditions.checkNotNull(instance.provideCategoriesInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository, categoriesMapper), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public CategoriesInteractor get() {
		// Nothing is cached: two get() calls make two module calls, each with freshly fetched
		// dependencies.
		return provideCategoriesInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), categoriesMapperProvider.get());
	}
}
