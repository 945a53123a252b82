/*
 * Dagger members injector that puts a BookmarksSelectionListener into the injectedPresenter field
 * of MyLibraryBookmarksByTitleActivity. create wraps a provider in a new injector, injectMembers
 * takes one value from that provider, and the static setter writes it into the activity.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.activity;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarksSelectionListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarksByTitleActivityMembersInjector
        implements MembersInjector<MyLibraryBookmarksByTitleActivity> {
    private final Provider<BookmarksSelectionListener> injectedPresenterProvider;

    public BookmarksByTitleActivityMembersInjector(Provider<BookmarksSelectionListener> injectedPresenterProvider) {
        this.injectedPresenterProvider = injectedPresenterProvider;
    }

    public static MembersInjector<MyLibraryBookmarksByTitleActivity> create(Provider<BookmarksSelectionListener> injectedPresenterProvider) {
        return new BookmarksByTitleActivityMembersInjector(injectedPresenterProvider);
    }

    @Override
    public void injectMembers(MyLibraryBookmarksByTitleActivity myLibraryBookmarksByTitleActivity) {
        // Each call asks the provider for a value again, so whether activities share one listener
        // depends on the provider's scope.
        injectInjectedPresenter(myLibraryBookmarksByTitleActivity, injectedPresenterProvider.get());
    }

    public static void injectInjectedPresenter(MyLibraryBookmarksByTitleActivity myLibraryBookmarksByTitleActivity,
            BookmarksSelectionListener injectedPresenter) {
        // The field is written directly rather than through a setter, so it must stay visible to
        // this package.
        myLibraryBookmarksByTitleActivity.injectedPresenter = injectedPresenter;
    }
}
