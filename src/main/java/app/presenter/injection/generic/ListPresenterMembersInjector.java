/*
 * The static injectPresenter does the assignment and is public, so a presenter can be set without
 * a Provider. injectMembers is the only path that calls get(), and create is an alias for the
 * constructor.
 */
package app.presenter.injection.generic;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the presenter field of a SearchResultsFragment from the provider for each injection.
 */
public final class ListPresenterMembersInjector implements MembersInjector<SearchResultsFragment> {
    private final Provider<SearchResultsPresenter> presenterProvider;

    public ListPresenterMembersInjector(Provider<SearchResultsPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<SearchResultsFragment> create(Provider<SearchResultsPresenter> provider) {
        return new ListPresenterMembersInjector(provider);
    }

    public static void injectPresenter(SearchResultsFragment instance, SearchResultsPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(SearchResultsFragment instance) {
        // Calls get() once per injection. Whether that yields a new presenter or a shared one
        // depends on how the Provider was built.
        injectPresenter(instance, this.presenterProvider.get());
    }
}
