/*
 * Dagger member injection for OnboardingActivity, setting its interactor, mapper and navigator
 * fields from three providers held for the injector's lifetime. injectMembers pulls each value and
 * passes it to a matching static setter, which callers can also use with instances of their own.
 */
package com.calnovo.onboarding.presentation.view.activity;

import app.navigation.AppNavigator;
import com.shared.onboarding.presentation.model.mapper.OnboardingDataPresenter;
import e.i.f.onboarding.presenter.OnboardingPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingActivityInjector implements MembersInjector<OnboardingActivity> {
    private final Provider<OnboardingPresenter> interactorProvider;
    private final Provider<OnboardingDataPresenter> mapperProvider;
    private final Provider<AppNavigator> navigatorProvider;

    public OnboardingActivityInjector(Provider<OnboardingPresenter> interactorProvider,
            Provider<OnboardingDataPresenter> mapperProvider, Provider<AppNavigator> navigatorProvider) {
        this.interactorProvider = interactorProvider;
        this.mapperProvider = mapperProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public void injectMembers(OnboardingActivity instance) {
        // Providers are read in the fixed order interactor, mapper, navigator; if one get()
        // throws, the fields before it are already set and those after stay untouched.
        injectInteractor(instance, interactorProvider.get());
        injectMapper(instance, mapperProvider.get());
        injectNavigator(instance, navigatorProvider.get());
    }


    public static void injectInteractor(OnboardingActivity instance,
            OnboardingPresenter interactor) {
        instance.interactor = interactor;
    }

    public static void injectMapper(OnboardingActivity instance,
            OnboardingDataPresenter mapper) {
        instance.mapper = mapper;
    }

    public static void injectNavigator(OnboardingActivity instance, AppNavigator navigator) {
        // Like the other setters, a plain assignment with no null check.
        instance.navigator = navigator;
    }
}
