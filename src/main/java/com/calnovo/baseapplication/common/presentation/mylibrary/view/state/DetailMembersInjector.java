/*
 * Dagger members injector that puts a BookmarksPresenter into the injectedPresenter field of
 * MyLibraryBookmarksFragment. injectMembers gets one presenter from the provider and passes it to
 * the static setter, which can also be called on its own.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailMembersInjector implements MembersInjector<MyLibraryBookmarksFragment> {
    private final Provider<BookmarksPresenter> injectedPresenterProvider;

    public DetailMembersInjector(Provider<BookmarksPresenter> injectedPresenterProvider) {
        this.injectedPresenterProvider = injectedPresenterProvider;
    }

    public static MembersInjector<MyLibraryBookmarksFragment> create(Provider<BookmarksPresenter> injectedPresenterProvider) {
        return new DetailMembersInjector(injectedPresenterProvider);
    }

    @Override
    public void injectMembers(MyLibraryBookmarksFragment myLibraryBookmarksFragment) {
        // The provider is queried on every injection, so instance reuse follows the provider's
        // scope.
        injectInjectedPresenter(myLibraryBookmarksFragment, injectedPresenterProvider.get());
    }

    public static void injectInjectedPresenter(MyLibraryBookmarksFragment myLibraryBookmarksFragment,
            BookmarksPresenter injectedPresenter) {
        // Assigns the field directly, so it must stay non-private.
        myLibraryBookmarksFragment.injectedPresenter = injectedPresenter;
    }
}
