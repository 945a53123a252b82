/*
 * Builds the legal-notices menu and handles taps on its entries. Each tap opens the matching
 * screen through AppNavigator. Taps on privacy policy, terms of service and third-party libraries
 * also record an analytics event. getLegalItems decides which entries appear from configuration
 * values and tags each with a numeric type from 0 to 4. The presenter keeps no state of its own:
 * each call reads configuration or resources on demand and goes straight to the navigator and
 * analytics repository.
 */
package app.settings.presenter

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.navigation.AppNavigator
import app.payments.model.TitleType
import app.settings.mvp.LegalInformationPresenter
import app.task.base.BaseTaskRunner
import com.audiencemedia.app501.R

class LegalNoticesPresenter(
    private val navigator: AppNavigator,
    private val configurationRepository: ConfigurationRepository,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val resourcesRepository: ResourcesRepository
) : BaseTaskRunner(), LegalInformationPresenter {

    /**
     * Each flag is true when its configuration value is a non-empty string.
     */
    private fun hasCCPA() = configurationRepository.getCcpaUrl().isNotEmpty()

    private fun hasCustomPrivacyPolicyUrl() = configurationRepository.getCustomPrivacyPolicyUrl().isNotEmpty()

    private fun hasCustomTermsOfServiceUrl() = configurationRepository.getCustomTermsOfServiceUrl().isNotEmpty()

    private fun hasDoNotSellMyData() = configurationRepository.getDoNotSellDataTitle().isNotEmpty()

    /**
     * Analytics parameters are keyed by string resource id; the source screen is the only
     * parameter sent.
     */
    private fun trackOpenPrivacyPolicyEvent(sourceScreen: String) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_source_screen, sourceScreen)
        calnovoAnalyticsRepository.trackAction(R.string.an_click_privacy_policy, params)
    }

    private fun trackOpenTermsOfServiceEvent(sourceScreen: String) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_source_screen, sourceScreen)
        calnovoAnalyticsRepository.trackAction(R.string.an_click_terms_and_conditions, params)
    }

    private fun trackOpenThirdPartiesLibrariesEvent() {
        // Recorded as a click, with no source-screen parameter.
        calnovoAnalyticsRepository.trackClick(R.string.an_click_third_parties_licenses)
    }

    /**
     * Entries are appended in a fixed order, so the type values always come out ascending.
     */
    override fun getLegalItems(): List<TitleType> {
        val titles = mutableListOf<TitleType>()
        // Terms and privacy are both listed when both custom URLs are set or when neither is; when
        // just one custom URL is set, only that entry appears. For example, a non-empty custom
        // terms URL with an empty custom privacy URL gives types 0 and 2, plus 3 or 4 if those
        // flags hold.
        if (hasCustomTermsOfServiceUrl() && hasCustomPrivacyPolicyUrl()) {
            titles.add(
                TitleType(
                    resourcesRepository.getString(R.string.sign_up_terms_of_service),
                    0
                )
            )
            titles.add(
                TitleType(
                    resourcesRepository.getString(R.string.sign_up_privacy_policy),
                    1
                )
            )
        } else if (hasCustomTermsOfServiceUrl()) {
            titles.add(
                TitleType(
                    resourcesRepository.getString(R.string.sign_up_terms_of_service),
                    0
                )
            )
        } else if (hasCustomPrivacyPolicyUrl()) {
            titles.add(
                TitleType(
                    resourcesRepository.getString(R.string.sign_up_privacy_policy),
                    1
                )
            )
        } else {
            titles.add(
                TitleType(
                    resourcesRepository.getString(R.string.sign_up_terms_of_service),
                    0
                )
            )
            titles.add(
                TitleType(
                    resourcesRepository.getString(R.string.sign_up_privacy_policy),
                    1
                )
            )
        }

        // The third-party libraries entry, type 2, is added in every case.
        titles.add(
            TitleType(
                resourcesRepository.getString(R.string.title_activity_third_party_libraries),
                2
            )
        )
        if (hasCCPA()) {
            // The entry title is the CCPA title from configuration, not from resourcesRepository.
            titles.add(TitleType(configurationRepository.getCcpaTitle(), 3))
        }
        if (hasDoNotSellMyData()) {
            titles.add(TitleType(configurationRepository.getApiBaseUrl(), 4))
        }
        return titles
    }

    /**
     * Title and URL are passed as resource ids. The privacy and terms methods instead pass a URL
     * read from configuration.
     */
    override fun goToCCPA() {
        navigator.navigateToCCPA(
            R.string.ccpa_title, R.string.ccpa_url
        )
    }

    override fun goToDoNotSellMyData() {
        navigator.navigateToDoNotSellMyData(
            R.string.do_not_sell_data_title, R.string.do_not_sell_data_url
        )
    }

    /**
     * Uses getPrivacyPolicyUrl, not the custom URL checked in getLegalItems. The event is tracked
     * after navigation is requested.
     */
    override fun goToPrivacyPolicy(sourceScreen: String) {
        navigator.navigateToPrivacyPolicy(
            R.string.legal_notices_item, configurationRepository.getPrivacyPolicyUrl()
        )
        trackOpenPrivacyPolicyEvent(sourceScreen)
    }

    override fun goToTermsOfService(sourceScreen: String) {
        navigator.navigateToTermsOfService(
            R.string.legal_notices_item, configurationRepository.getTermsOfUseUrl()
        )
        trackOpenTermsOfServiceEvent(sourceScreen)
    }

    override fun goToThirdPartyLibraries() {
        navigator.navigateToThirdPartyLibraries()
        trackOpenThirdPartiesLibrariesEvent()
    }
}
