/*
 * Dagger members injector that fills the injectedPresenter field of IssuesByTitleFragment with a
 * LibraryView taken from a provider. create builds the injector, and each injectMembers call takes
 * a fresh value from the provider.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListMembersInjector implements MembersInjector<IssuesByTitleFragment> {
    private final Provider<LibraryView> injectedPresenterProvider;

    public ListMembersInjector(Provider<LibraryView> injectedPresenterProvider) {
        this.injectedPresenterProvider = injectedPresenterProvider;
    }

    public static MembersInjector<IssuesByTitleFragment> create(Provider<LibraryView> injectedPresenterProvider) {
        return new ListMembersInjector(injectedPresenterProvider);
    }

    @Override
    public void injectMembers(IssuesByTitleFragment issuesByTitleFragment) {
        // Reuse of the same LibraryView depends on the provider's scope.
        injectInjectedPresenter(issuesByTitleFragment, injectedPresenterProvider.get());
    }

    public static void injectInjectedPresenter(IssuesByTitleFragment issuesByTitleFragment, LibraryView injectedPresenter) {
        // Direct field write, so the field needs package visibility.
        issuesByTitleFragment.injectedPresenter = injectedPresenter;
    }
}
