/*
 * Creates an OnboardingNavigator for an Activity by asking AppContextModule. The Activity is drawn
 * from its provider on every get(), and a null navigator is rejected.
 */
package app.di.factory;

import android.app.Activity;

import app.onboarding.navigation.OnboardingNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingNavigatorFactory implements Factory<OnboardingNavigator> {
    private final AppContextModule module;
    /**
     * Source of the Activity the navigator is built for; whichever Activity it returns at get()
     * time is the one used.
     */
    private final Provider<Activity> activityProvider;

    public OnboardingNavigatorFactory(AppContextModule module, Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static OnboardingNavigatorFactory create(AppContextModule module, Provider<Activity> activityProvider) {
        return new OnboardingNavigatorFactory(module, activityProvider);
    }

    public static OnboardingNavigator provideOnboardingNavigator$app_release(AppContextModule instance, Activity activity) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideOnboardingNavigator$app_release(activity), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public OnboardingNavigator get() {
        return provideOnboardingNavigator$app_release(module, activityProvider.get());
    }
}
