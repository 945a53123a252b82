/*
 * Dagger members injector that puts a SortOptionSelector into the presenter field of
 * MyLibrarySortDialogFragment. create wraps the provider in a new injector, and injectMembers gets
 * one value per call and hands it to the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.SortOptionSelector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomViewMembersInjector implements MembersInjector<MyLibrarySortDialogFragment> {
    private final Provider<SortOptionSelector> presenterProvider;

    public CustomViewMembersInjector(Provider<SortOptionSelector> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyLibrarySortDialogFragment> create(Provider<SortOptionSelector> presenterProvider) {
        return new CustomViewMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyLibrarySortDialogFragment myLibrarySortDialogFragment) {
        // Whether dialogs share one selector depends on the provider's scope.
        injectPresenter(myLibrarySortDialogFragment, presenterProvider.get());
    }

    public static void injectPresenter(MyLibrarySortDialogFragment myLibrarySortDialogFragment,
            SortOptionSelector presenter) {
        // Direct field write, so the field must be reachable from this package.
        myLibrarySortDialogFragment.presenter = presenter;
    }
}
