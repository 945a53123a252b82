package com.calnovo.onboarding.presentation.view.activity;

import app.navigation.AppNavigator;
import app.modules.onboarding.data.model.mapper.OnboardingDataPresenter;
import e.i.f.onboarding.presenter.OnboardingPresenter;
import dagger.MembersInjector;

/**
 * Only static setters are defined here. Each one writes a single field of the activity and
 * performs no null check.
 */
public final class OnboardingActivityInjector implements MembersInjector<OnboardingActivity> {

    public static void injectInteractor(OnboardingActivity instance,
            OnboardingPresenter interactor) {
        instance.interactor = interactor;
    }

    public static void injectMapper(OnboardingActivity instance,
            OnboardingDataPresenter mapper) {
        instance.mapper = mapper;
    }

    public static void injectNavigator(OnboardingActivity instance, AppNavigator navigator) {
        instance.navigator = navigator;
    }
}
