/*
 * Sets the injectedPresenter field of a CategoriesFragment to a CategoriesPresenter taken from the
 * held Provider. injectMembers calls get() on the provider for every injection and passes the
 * result to the static injectInjectedPresenter. That method is public, so code that already holds
 * a presenter can call it directly. create only wraps the constructor.
 */
package app.categories.view;

import javax.inject.Provider;

import search.presenter.CategoriesPresenter;
import dagger.MembersInjector;

public final class SecondaryPresenterMembersInjector implements MembersInjector<CategoriesFragment> {
    private final Provider<CategoriesPresenter> injectedPresenterProvider;

    public SecondaryPresenterMembersInjector(Provider<CategoriesPresenter> provider) {
        this.injectedPresenterProvider = provider;
    }

    public static MembersInjector<CategoriesFragment> create(Provider<CategoriesPresenter> provider) {
        return new SecondaryPresenterMembersInjector(provider);
    }

    public static void injectInjectedPresenter(CategoriesFragment instance, CategoriesPresenter presenter) {
        instance.injectedPresenter = presenter;
    }

    @Override
    public void injectMembers(CategoriesFragment instance) {
        injectInjectedPresenter(instance, this.injectedPresenterProvider.get());
    }
}
