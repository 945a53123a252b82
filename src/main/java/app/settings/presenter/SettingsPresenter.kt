/*
 * Handles clicks on the settings screen. Most items navigate directly through AppNavigator. Items
 * that need an account first check whether the user is logged in and otherwise send them to
 * sign-in. Contact-us and FAQ load device metadata in a background task before deciding where to
 * go. initData builds the settings list with the user's email when one can be fetched. The version
 * trigger toggles test mode.
 */
package app.settings.presenter

import android.util.Log
import android.util.SparseArray
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.settings.model.mapping.DeviceMetadataMapper
import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.AppSettingsSource
import app.help.HelpNavigator
import app.navigation.AppNavigator
import app.payments.model.SettingsItem
import app.settings.mvp.SettingsPresenter as SettingsPresenterContract
import app.settings.mvp.SettingsView
import app.task.base.BaseTaskRunner

class SettingsPresenter(
    private val view: SettingsView,
    private val interactor: AppSettingsSource,
    private val appNav: AppNavigator,
    private val zendeskNav: HelpNavigator,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val deviceMetadataMapper: DeviceMetadataMapper,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), SettingsPresenterContract {

    /**
     * Device metadata is loaded in the background first. The branch between the URL and the email
     * route is decided in onSuccess. The metadata is mapped to query parameters for the URL route
     * and to email content for the email route.
     */
    override fun clickOnContactUs() {
        runTask(
            task = { interactor.getDeviceMetadata() },
            onSuccess = {
                if (interactor.hasContactUsUrl()) {
                    // The contact-us click is tracked only on the URL route, not on the email
                    // route.
                    calnovoAnalyticsRepository.trackClick(R.string.an_click_contact_us)
                    appNav.navigateToContactUsUrl(
                        R.string.contact_us_item,
                        R.string.contact_us_url,
                        deviceMetadataMapper.mapDeviceMetadataToQueryParams(it)
                    )
                } else {
                    appNav.navigateToContactUsEmail(
                        R.string.contact_us_email,
                        R.string.send_email_dialog,
                        R.string.application_name,
                        R.string.unexpected_error,
                        deviceMetadataMapper.mapDeviceMetadataToEmailContent(it)

                    )
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun clickOnExternalUrl() {
        appNav.navigateToExternalUrl(
            R.string.external_url_title,
            R.string.external_url
        )
    }

    /**
     * Connectivity is checked only after the metadata has loaded. When offline, the view gets
     * onNetworkError and help is not opened.
     */
    override fun clickOnFaqs() {
        runTask(
            task = { interactor.getDeviceMetadata() },
            onSuccess = { deviceMetadata ->
                if (interactor.isConnectedToInternet()) {
                    zendeskNav.navigateToHelp(
                        R.string.zendesk_label,
                        R.string.zendesk_url,
                        R.string.application_name,
                        R.string.zendesk_application_id,
                        R.string.zendesk_oauth_client_id,
                        R.array.zendesk_category_list,
                        R.bool.zendesk_show_contact_us,
                        deviceMetadata
                    )
                } else {
                    view.onNetworkError()
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun clickOnHowToNavigate() {
        appNav.navigateToHowTo()
    }

    override fun clickOnInternationalStores() {
        appNav.navigateToInternationalStore()
    }

    override fun clickOnLegalInformation() {
        appNav.navigateToLegalInformation()
    }

    /**
     * Payment information, restore purchases and user profile all follow the same gate. These
     * sign-in calls pass no request code, unlike the preferences screen.
     */
    override fun clickOnPaymentInformation() {
        if (interactor.isUserLogged()) {
            appNav.navigateToPaymentSummary(view.sourceScreen)
        } else {
            appNav.navigateToSignInForResult(view.signInTitle, view.sourceScreen)
        }
    }

    override fun clickOnPreferences() {
        appNav.navigateToPreferences()
    }

    override fun clickOnRestorePurchases() {
        if (interactor.isUserLogged()) {
            appNav.navigateToRestorePurchases()
        } else {
            appNav.navigateToSignInForResult(view.signInTitle, view.sourceScreen)
        }
    }

    /**
     * Opens sign-in unconditionally, without checking the login state first.
     */
    fun clickOnSignIn() {
        appNav.navigateToSignInForResult(view.signInTitle, view.sourceScreen)
    }

    override fun clickOnUserProfile() {
        if (interactor.isUserLogged()) {
            appNav.navigateToUserProfile()
        } else {
            appNav.navigateToSignInForResult(view.signInTitle, view.sourceScreen)
        }
    }

    /**
     * Each click flips test mode to the opposite of its current state and tells the view which way
     * it went.
     */
    override fun clickOnVersionTrigger() {
        if (!interactor.isTestModeEnabled()) {
            interactor.enableTestMode()
            view.showTestModeEnabled()
        } else {
            interactor.disableTestMode()
            view.showTestModeDisabled()
        }
    }

    override fun getSettingItems(): List<SettingsItem> {
        return interactor.getSettingsItem()
    }

    /**
     * The list is always initialized. A logged-in user's email is used when it is available; a
     * missing email, a failed fetch or a logged-out user all give an empty string. On error, only
     * a log line distinguishes a failure from a missing email.
     */
    override fun initData() {
        if (interactor.isUserLogged()) {
            runTask(
                task = { interactor.getUserInformation() },
                onSuccess = { view.initializeSettingsList(it.email ?: "") },
                onError = {
                    Log.e(SettingsPresenterTag.TAG, "Error while getting user information ")
                    view.initializeSettingsList("")
                },
                coroutineDispatchers = coroutineDispatchers
            )
        } else {
            view.initializeSettingsList("")
        }
    }

    /**
     * Passes the click straight to the interactor; extras may be null.
     */
    override fun trackAnalyticsClick(contentDescription: Int, extras: SparseArray<String>?) {
        interactor.trackAnalyticsClick(contentDescription, extras)
    }
}
