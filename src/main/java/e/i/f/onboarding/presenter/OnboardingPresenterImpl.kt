/*
 * Backs the onboarding screen: it logs the first app start, records that onboarding was seen and
 * builds the pages to show. The page count comes from ConfigurationRepository, while the tablet
 * check and all texts come from ResourcesRepository. Image and colour ids are fixed for each page.
 * Nothing is cached, so every getOnboardingSteps call reads the configuration and resources again
 * and returns a new list.
 */
package e.i.f.onboarding.presenter

import android.util.SparseArray

import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.resources.BoolResources
import com.audiencemedia.app501.R.color as ColorResources
import app.resources.DrawableResources
import app.resources.StringResources
import app.user.repository.UserManagerRepository

import e.i.d.i.config.resources.ResourcesRepository
import e.i.f.onboarding.model.OnboardingStep

class OnboardingPresenterImpl(
    private val userManagerRepository: UserManagerRepository,
    private val configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    private val analyticsRepository: AnalyticsRepository
) : OnboardingPresenter {

    override fun trackFirstStart() {
        // The map holds exactly one entry, keyed by the install-type parameter's resource id, with
        // the value already resolved to text.
        val extraData = SparseArray<String>(1).apply {
            put(
                StringResources.an_param_install_type,
                resourcesRepository.getString(StringResources.an_new_install)
            )
        }
        // The event is reported as a click, named by a string resource id.
        analyticsRepository.trackClick(
            StringResources.an_event_app_first_start,
            extraData
        )
    }

    override fun markOnboardingCompleted() {
        // Completing onboarding stores the seen flag that hasSeenOnboarding() reads.
        userManagerRepository.setHasSeenOnboarding(true)
    }

    /**
     * Pages are added in order 1 to 4, each one only when the configured count reaches its number.
     * The list length is therefore the count limited to the range 0 to 4. For example, a count of
     * 2 gives pages 1 and 2, 0 or a negative count gives an empty list, and 7 gives four pages.
     */
    override fun getOnboardingSteps(): List<OnboardingStep> {
        val steps = mutableListOf<OnboardingStep>()
        // This is read once and decides every page's choice of tablet or mobile image.
        val isTablet = resourcesRepository.getBoolean(BoolResources.isTablet)
        val onboardingStepsCount = configurationRepository.getOnboardingStepCount()

        // Each block stands alone, so a fifth page needs its own block and resources here, because
        // counts above 4 are capped without any error.
        if (onboardingStepsCount >= 1) {
            val image = if (isTablet)
                DrawableResources.onboarding_step1_ilust_tablet
            else
                DrawableResources.onboarding_step1_ilust_mobile

            // The model allows null texts, but getString returns a non-null String, so every page
            // built here has a title and a subtitle.
            steps.add(
                OnboardingStep(
                    title = resourcesRepository.getString(StringResources.onboarding_step1_title),
                    subtitle = resourcesRepository.getString(StringResources.onboarding_step1_subtitle),
                    imageRes = image,
                    colorResStart = ColorResources.onboarding_step1_bg_start,
                    colorResEnd = ColorResources.onboarding_step1_bg_end
                )
            )

        }

        if (onboardingStepsCount >= 2) {
            val image = if (isTablet)
                DrawableResources.onboarding_step2_ilust_tablet
            else
                DrawableResources.onboarding_step2_ilust_mobile

            steps.add(
                OnboardingStep(
                    title = resourcesRepository.getString(StringResources.onboarding_step2_title),
                    subtitle = resourcesRepository.getString(StringResources.onboarding_step2_subtitle),
                    imageRes = image,
                    colorResStart = ColorResources.onboarding_step2_bg_start,
                    colorResEnd = ColorResources.onboarding_step2_bg_end
                )
            )

        }

        if (onboardingStepsCount >= 3) {

            val image = if (isTablet)
                DrawableResources.onboarding_step3_ilust_tablet
            else
                DrawableResources.onboarding_step3_ilust_mobile

            steps.add(
                OnboardingStep(
                    title = resourcesRepository.getString(StringResources.onboarding_step3_title),
                    subtitle = resourcesRepository.getString(StringResources.onboarding_step3_subtitle),
                    imageRes = image,
                    colorResStart = ColorResources.onboarding_step3_bg_start,
                    colorResEnd = ColorResources.onboarding_step3_bg_end
                )
            )
        }

        // This is the last block, which is why 4 is the largest number of pages any configuration
        // can produce.
        if (onboardingStepsCount >= 4) {
            val image = if (isTablet)
                DrawableResources.onboarding_step4_ilust_tablet
            else
                DrawableResources.onboarding_step4_ilust_mobile

            steps.add(
                OnboardingStep(
                    title = resourcesRepository.getString(StringResources.onboarding_step4_title),
                    subtitle = resourcesRepository.getString(StringResources.onboarding_step4_subtitle),
                    imageRes = image,
                    colorResStart = ColorResources.onboarding_step4_bg_start,
                    colorResEnd = ColorResources.onboarding_step4_bg_end
                )
            )
        }

        // The mutable list is returned under a read-only type, and each call hands out a separate
        // list.
        return steps
    }
}
