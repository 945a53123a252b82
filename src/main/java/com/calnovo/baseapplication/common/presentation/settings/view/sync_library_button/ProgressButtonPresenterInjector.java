/*
 * Sets a ProgressButton's presenter field for Dagger, pulling a SyncButtonPresenter from the
 * stored provider each time injectMembers runs, so whether buttons share one instance depends on
 * the provider's scope.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProgressButtonPresenterInjector implements MembersInjector<ProgressButton> {
    private final Provider<SyncButtonPresenter> presenterProvider;

    public ProgressButtonPresenterInjector(Provider<SyncButtonPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<ProgressButton> create(Provider<SyncButtonPresenter> provider) {
        return new ProgressButtonPresenterInjector(provider);
    }

    public static void injectPresenter(ProgressButton progressButton, SyncButtonPresenter syncButtonPresenter) {
        progressButton.presenter = syncButtonPresenter;
    }

    public void injectMembers(ProgressButton progressButton) {
        // Each call does a fresh get(), so injecting the same button twice overwrites the field
        // with whatever the provider returns at that moment.
        injectPresenter(progressButton, this.presenterProvider.get());
    }
}
