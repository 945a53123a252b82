/*
 * Supplies the onboarding screen's dependencies, all built around the activity passed to the
 * constructor. The navigator wraps that activity. The presenter is assembled from the four
 * repositories the caller passes in, and the tracker needs no arguments. Every call builds a new
 * instance, and the module keeps no state other than the activity.
 */
package e.i.f.onboarding.module

import android.app.Activity

import app.analytics2.AnalyticsRepository
import app.navigation.ActivityNavigator
import app.navigation.AppNavigator
import app.config.model.ConfigurationRepository
import app.user.repository.UserManagerRepository

import e.i.d.i.config.resources.ResourcesRepository
import e.i.f.onboarding.presenter.OnboardingPresenterImpl
import com.shared.onboarding.presentation.model.mapper.OnboardingDataPresenter
import e.i.f.onboarding.presenter.OnboardingPresenter

class OnboardingModule(private val activity: Activity) {

    fun provideActivityNavigator(): AppNavigator =
        ActivityNavigator(activity)

    /**
     * The repositories are not held by the module, so the injecting component must supply them on
     * each call.
     */
    fun provideOnboardingPresenter(
        userManagerRepository: UserManagerRepository,
        configurationRepository: ConfigurationRepository,
        resourcesRepository: ResourcesRepository,
        analyticsRepository: AnalyticsRepository
    ): OnboardingPresenter =
        OnboardingPresenterImpl(
            userManagerRepository = userManagerRepository,
            configurationRepository = configurationRepository,
            resourcesRepository = resourcesRepository,
            analyticsRepository = analyticsRepository
        )

    fun provideOnboardingTracker(): OnboardingDataPresenter =
        OnboardingDataPresenter()
}
