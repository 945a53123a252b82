/*
 * Supplies the SearchCategoriesPresenter for Dagger by resolving the CategoryVisibility dependency
 * and passing it to the module's providesPresenter method, whose result must not be null.
 */
package app.di.factory;

import app.domain.interactor.CategoryVisibility;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import search.presenter.SearchCategoriesPresenter;

import javax.inject.Provider;

public final class SearchPresenterFactory2 implements Factory<SearchCategoriesPresenter> {
    private final SearchModule2 module;

    /**
     * Named for a search interactor but typed CategoryVisibility. It is resolved anew on every
     * get().
     */
    private final Provider<CategoryVisibility> searchInteractorProvider;

    public SearchPresenterFactory2(SearchModule2 module,
            Provider<CategoryVisibility> searchInteractorProvider) {
        this.module = module;
        this.searchInteractorProvider = searchInteractorProvider;
    }

    public static SearchPresenterFactory2 create(SearchModule2 module,
            Provider<CategoryVisibility> searchInteractorProvider) {
        return new SearchPresenterFactory2(module, searchInteractorProvider);
    }

    public static SearchCategoriesPresenter providesPresenter(SearchModule2 instance,
            CategoryVisibility searchInteractor) {
        // A null presenter from the module throws NullPointerException here with the fixed message
        // rather than reaching the caller.
        return Preconditions.checkNotNull(instance.providesPresenter(searchInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchCategoriesPresenter get() {
        return providesPresenter(module, searchInteractorProvider.get());
    }
}
