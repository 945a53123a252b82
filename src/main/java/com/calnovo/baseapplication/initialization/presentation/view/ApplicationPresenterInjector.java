/*
 * Carries Dagger member injection for CalnovoApplication, reading from a provider held for the
 * injector's lifetime and writing straight to the application's field.
 */
package com.calnovo.baseapplication.initialization.presentation.view;

import javax.inject.Provider;

import app.presenter.ApplicationPresenter;
import dagger.MembersInjector;

/**
 * Sets the application-level presenter on CalnovoApplication, taking one instance from the provider
 * per injectMembers call.
 */
public final class ApplicationPresenterInjector implements MembersInjector<CalnovoApplication> {
    private final Provider<ApplicationPresenter> applicationPresenterProvider;

    public ApplicationPresenterInjector(Provider<ApplicationPresenter> provider) {
        this.applicationPresenterProvider = provider;
    }

    public static MembersInjector<CalnovoApplication> create(Provider<ApplicationPresenter> provider) {
        // create and the constructor are equivalent; each returns an injector bound to the given
        // provider.
        return new ApplicationPresenterInjector(provider);
    }

    public static void injectApplicationPresenter(CalnovoApplication application, ApplicationPresenter applicationPresenter) {
        // Direct field write, so the field must be visible to this class, and a second injection
        // overwrites the first value.
        application.applicationPresenter = applicationPresenter;
    }

    public void injectMembers(CalnovoApplication application) {
        injectApplicationPresenter(application, this.applicationPresenterProvider.get());
    }
}
