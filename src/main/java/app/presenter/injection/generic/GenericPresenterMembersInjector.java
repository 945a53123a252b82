/*
 * Assigns a SearchResultsView taken from the held Provider to the presenter field of a
 * SearchItemsBaseFragment. The type parameter T is only passed through, so one injector class fits
 * fragments of any item type. The provider's own type does not depend on T.
 */
package app.presenter.injection.generic;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GenericPresenterMembersInjector<T> implements MembersInjector<SearchItemsBaseFragment<T>> {
    private final Provider<SearchResultsView> presenterProvider;

    public GenericPresenterMembersInjector(Provider<SearchResultsView> provider) {
        this.presenterProvider = provider;
    }

    public static <T> MembersInjector<SearchItemsBaseFragment<T>> create(Provider<SearchResultsView> provider) {
        return new GenericPresenterMembersInjector<>(provider);
    }

    public static <T> void injectPresenter(SearchItemsBaseFragment<T> instance, SearchResultsView presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(SearchItemsBaseFragment<T> instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }
}
