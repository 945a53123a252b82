/*
 * Sets the injectedPresenter field of a SearchFragment to a SearchCategoriesPresenter taken from
 * the held Provider. injectMembers fetches a presenter with get() on every call and hands it to
 * the static injectInjectedPresenter. That method is public, so other code can call it with a
 * presenter it already has. create only wraps the constructor.
 */
package app.presenter.injection;

import javax.inject.Provider;

import search.presenter.SearchCategoriesPresenter;
import dagger.MembersInjector;

public final class ScreenPresenterMembersInjector implements MembersInjector<SearchFragment> {
    private final Provider<SearchCategoriesPresenter> injectedPresenterProvider;

    public ScreenPresenterMembersInjector(Provider<SearchCategoriesPresenter> provider) {
        this.injectedPresenterProvider = provider;
    }

    public static MembersInjector<SearchFragment> create(Provider<SearchCategoriesPresenter> provider) {
        return new ScreenPresenterMembersInjector(provider);
    }

    public static void injectInjectedPresenter(SearchFragment screenFragment, SearchCategoriesPresenter presenter) {
        screenFragment.injectedPresenter = presenter;
    }

    @Override
    public void injectMembers(SearchFragment instance) {
        injectInjectedPresenter(instance, this.injectedPresenterProvider.get());
    }
}
