/*
 * Fills SplashActivity's splashPresenter field for Dagger: injectMembers asks the provider for a
 * SplashPresenter and hands it to the static setter, which can also be called directly with a
 * ready instance.
 */
package com.calnovo.baseapplication.common.presentation.splash.view.activity;

import javax.inject.Provider;

import app.splash.presenter.SplashPresenter;
import dagger.MembersInjector;

public final class SplashActivityPresenterInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashPresenter> splashPresenterProvider;

    public SplashActivityPresenterInjector(Provider<SplashPresenter> provider) {
        this.splashPresenterProvider = provider;
    }

    public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> provider) {
        return new SplashActivityPresenterInjector(provider);
    }

    public static void injectSplashPresenter(SplashActivity splashActivity, SplashPresenter splashPresenter) {
        // Plain field write with no null check, so a null presenter is stored as given.
        splashActivity.splashPresenter = splashPresenter;
    }

    public void injectMembers(SplashActivity splashActivity) {
        injectSplashPresenter(splashActivity, this.splashPresenterProvider.get());
    }
}
