/*
 * Dagger members injector that puts a LibraryActionsListener into the presenter field of
 * MyLibraryIssuesByTitleActivity. injectMembers takes one value from the provider on each call and
 * passes it to the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.activity;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryActionsListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssuesByTitleActivityMembersInjector implements MembersInjector<MyLibraryIssuesByTitleActivity> {
    private final Provider<LibraryActionsListener> presenterProvider;

    public IssuesByTitleActivityMembersInjector(Provider<LibraryActionsListener> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyLibraryIssuesByTitleActivity> create(Provider<LibraryActionsListener> presenterProvider) {
        return new IssuesByTitleActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyLibraryIssuesByTitleActivity myLibraryIssuesByTitleActivity) {
        // The provider is asked again on every injection, so sharing an instance depends on the
        // provider's scope.
        injectPresenter(myLibraryIssuesByTitleActivity, presenterProvider.get());
    }

    public static void injectPresenter(MyLibraryIssuesByTitleActivity myLibraryIssuesByTitleActivity,
            LibraryActionsListener presenter) {
        // Plain field assignment, so the target field cannot be private.
        myLibraryIssuesByTitleActivity.presenter = presenter;
    }
}
