/*
 * Runs the startup checks behind the splash screen and answers the onboarding questions.
 * checkInitialData is the entry point: it checks the minimum core version, loads or fetches the
 * cydenex id and passes it to analytics and the SDK interactor, sets default analytics properties,
 * starts the downloader and requests remote config, then runs an InitialDataCheckBlock built from
 * this instance inside coroutineScope. Each internal suspend helper catches and logs its own
 * exceptions, so its failure never stops startup. A version rejection or a failed cydenex lookup
 * does reach the caller. The class keeps no state of its own beyond the injected repositories and
 * projectId.
 */
package app.domain.interactor

import android.util.Log
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CoreVersionApi
import app.entitlement.repository.UserApi
import app.info.device.DeviceInfo
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.CalnovoPro
import kotlinx.coroutines.coroutineScope
import java.util.Locale
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor
import app.domain.interactor.OnboardingStatus as SplashInteractor
import app.domain.interactor.PaymentProfileCountryRepository as PaymentProfileMatchCountryInteractor

/**
 * Everything is delegated to the injected collaborators. projectId is read only by sendUserLocale,
 * where it is sent with the user's preferences.
 */
internal class SplashInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val authenticationApiRepository: UserApi,
    private val settingsApiRepository: CoreVersionApi,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val configurationRepository: ConfigurationRepository,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val projectConfigurationRepository: CountryConsentDao,
    private val paymentProfileMatchCountryInteractor: PaymentProfileMatchCountryInteractor,
    private val resourcesRepository: ResourcesRepository,
    private val guestUserMigrationInteractor: GuestEntitlementsInteractor,
    private val remoteIdInteractor: IdFormatter,
    private val appInformationRepository: DeviceInfo,
    private val projectId: Int
) : SplashInteractor {

    override fun hasBranchIo() = configurationRepository.hasBranchIo()

    /**
     * Order matters: the version check runs first so an outdated app throws before any other
     * setup. getCydenexInfo is not wrapped in try, so its failures reach the caller. The
     * parallel block runs last and only receives this instance. True is returned only when nothing
     * above threw.
     */
    override suspend fun checkInitialData(): Boolean {
        verifyVersion()
        getCydenexInfo()
        setDefaultTrackProperties()
        initializeDownloaderEngine()
        getRemoteConfigParameters()
        // coroutineScope suspends until every coroutine started inside the block has finished, so
        // checkInitialData does not return while that work is still running.
        coroutineScope(InitialDataCheckBlock(this))
        return true
    }

    /**
     * Applies a 3600-second value through the settings builder, then calls fetchAndActivate() on the shared
     * instance. Skipped when remote config is disabled in the configuration.
     */
    private fun getRemoteConfigParameters() {
        if (configurationRepository.isRemoteConfigEnabled()) {
            val consFirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            consFirebaseRemoteConfigSettings.setMinimumFetchIntervalInSeconds(3600L)
            val firebaseRemoteConfigSettings = consFirebaseRemoteConfigSettings.build()
            FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(firebaseRemoteConfigSettings)
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }
    }

    private fun initializeDownloaderEngine() {
        CalnovoPro.startDownloader()

    }

    override fun hasSeenOnboarding() = userManagerRepository.hasSeenOnboarding()

    /**
     * Any count of zero or less means there are no cards to show.
     */
    override fun hasOnboardingCards() = configurationRepository.getOnboardingCardsCount() > 0

    private fun setDefaultTrackProperties() {
        AnalyticsTracker.AnalyticsEvents.setDefaultTrackProperties()
    }

    internal suspend fun updateRemoteIdIfNeeded() {
        try {
            // A logged-out user is skipped, and so is one already marked as updated, so a
            // successful run is not repeated on later launches.
            if (!userManagerRepository.isUserLogged() || userManagerRepository.isRemoteIdUpdated()) {
                return
            }
            val userId = userManagerRepository.getUserId()
            val userInfo = authenticationApiRepository.userInfo(userId)
            // If the server sends no remoteIdentifier, nothing is stored or tracked, but the flag
            // below is still set, so a missing id is not requested again.
            userInfo.remoteIdentifier?.let {
                val formattedId = remoteIdInteractor.format(it)
                userManagerRepository.setRemoteId(formattedId)
                calnovoAnalyticsRepository.trackRemoteIdentifier(formattedId)
            }
            // This line is reached only when userInfo did not throw. After a network failure the
            // flag stays unset and the next call tries again.
            userManagerRepository.markRemoteIdUpdated()
        } catch (e: Exception) {
            Log.w(
                "SplashInteractorImpl",
                "Error trying to update the remote id: ${e.localizedMessage}",
                e
            )
        }
    }
    internal suspend fun checkGuestUserMergeNeeded() {
        try {
            // The value of the an_screen_splash string resource is passed as the screen name for
            // the merge check.
            val splashSignInButtonName = resourcesRepository.getString(R.string.an_screen_splash)
            guestUserMigrationInteractor.shouldMergeGuestUserEntitlements(splashSignInButtonName)
        } catch (e: Exception) {
            Log.w(
                "SplashInteractorImpl",
                "Error Merging Guest user",
                e
            )
            //We don't throw the exception to the user
        }
    }

    internal suspend fun checkMatchedCountry() {
        try {
            val receiptId = userManagerRepository.getReceiptId()
            val paymentProfile = userManagerRepository.getPaymentProfile()
            // Both values are read from the user repository each time and passed unchanged. A
            // failure in either read or in the save is logged and ignored.
            paymentProfileMatchCountryInteractor.savePaymentProfileMatchedCountry(
                receiptId,
                paymentProfile
            )
        } catch (e: Exception) {
            Log.w(
                "SplashInteractorImpl",
                "Error checking Matched Country",
                e
            )

        }

    }

    /**
     * This runs only when the "fh_signin" feature is enabled and a subscription type is stored. An
     * empty type skips the sync call entirely.
     */
    internal suspend fun checkExternalSyncNeeded() {
        //only in FH
        if (isFHSignInAvailable() && userManagerRepository.getSubscriptionType().isNotEmpty()) {
            try {
                val period = userManagerRepository.getSubscriptionType()
                // The numeric or other user id is turned into its String form because the sync
                // call takes it that way.
                val userId = userManagerRepository.getUserId().toString()
                val externalAppId = userManagerRepository.getExternalAppId()
                val token = userManagerRepository.getExternalHandler()

                authenticationApiRepository.callSyncTrigger(
                    period,
                    userId,
                    externalAppId,
                    token
                )
            } catch (e: Exception) {
                Log.w("SplashInteractorImpl", "Error Calling Sync trigger", e)
            }
        }
    }

    private fun isFHSignInAvailable() = configurationRepository.getEnabledFeatures().contains("fh_signin")

    internal suspend fun getProjectConfiguration(){
        try {

            // If this fetch throws, neither insert runs and the stored country data stays as it
            // was.
            val data = newsstandsApiRepository.getProjectConfiguration()

            //insert data
            projectConfigurationRepository.insertCountriesConsentRequired(data.countriesRequiringConsent)

            // The two inserts are separate calls. If this one throws, the error is logged after
            // the consent insert has already been called.
            projectConfigurationRepository.insertCountriesDefaultCurrency(data.countriesDefaultCurrencies)
        }catch (e: Exception){
            Log.w(
                "SplashInteractorImpl",
                "Error getting Project Configuration",
                e
            )

        }

    }

    internal suspend fun sendUserLocale() {
        if (userManagerRepository.isUserLogged()) {
            try {
                val userToken = userManagerRepository.getUserId()
                // Locale.toString() gives the language_COUNTRY form, for example "en_US" for US
                // English.
                val userLocale = Locale.getDefault().toString()
                authenticationApiRepository.setUserPreferences(projectId, userToken, userLocale)
            } catch (e: Exception) {
                Log.w(
                    "SplashInteractorImpl",
                    "Error sending User locale",
                    e
                )
                //We don't throw this exception.
            }
        }
    }

    private suspend fun verifyVersion() {
        try {
            // Any failure here other than a version rejection, such as a network error or an
            // unparsable version string, is swallowed below, so startup goes on as if the version
            // were allowed.
            val minVersion = settingsApiRepository.getMinCoreVersion()
            val currentCoreVersion = appInformationRepository.coreVersion
            isAllowedVersion(minVersion.minVersion, currentCoreVersion)
        } catch (e: Exception) {
            // Only the version rejection is rethrown, and it is what stops checkInitialData before
            // any other setup.
            if (e is CalnovoErrorType.AndroidVersionException) {
                throw e
            }
        }
    }

    /**
     * Version strings are split on "." and compared part by part as numbers, so "10" comes after
     * "9". Each input needs at least three numeric parts or parsing or indexing throws, and
     * verifyVersion swallows that. Returns true when allowed and throws AndroidVersionException
     * when the current part is lower. Example: min "2.3.1" against current "2.4.0" returns true at
     * the second part.
     */
    private fun isAllowedVersion(minCoreVersion: String, currentCoreVersion: String): Boolean {
        val minSplitCoreVersion = minCoreVersion.split(".").map { it.toInt() }
        val currentSplitCoreVersion = currentCoreVersion.split(".").map { it.toInt() }

        return when {
            minSplitCoreVersion[0] < currentSplitCoreVersion[0] -> true
            // Example: min "3.0.0" against current "2.9.9" throws here at the first part, without
            // looking at the later parts.
            minSplitCoreVersion[0] > currentSplitCoreVersion[0] -> throw CalnovoErrorType.AndroidVersionException()
            minSplitCoreVersion[0] == currentSplitCoreVersion[0] -> when {
                minSplitCoreVersion[1] < currentSplitCoreVersion[1] -> true
                minSplitCoreVersion[1] > currentSplitCoreVersion[1] -> throw CalnovoErrorType.AndroidVersionException()
                minSplitCoreVersion[1] == currentSplitCoreVersion[1] -> when {
                    minSplitCoreVersion[2] < currentSplitCoreVersion[2] -> true
                    // Example: min "2.4.5" against current "2.4.3" ties on the first two parts and
                    // throws here. Equal versions fall through to true.
                    minSplitCoreVersion[2] > currentSplitCoreVersion[2] -> throw CalnovoErrorType.AndroidVersionException()
                    else -> true
                }
                else -> true
            }
            else -> true
        }
    }

    /**
     * If a cydenex is stored, its id feeds analytics and the SDK with no network call. Otherwise
     * it is fetched by the device country, saved to the user settings and the database, and later
     * launches take the stored path.
     */
    private suspend fun getCydenexInfo() {
        when {
            // The stored cydenex only feeds the two setCydenexId calls. The user settings are not
            // rewritten on this path.
            newsstandsDatabaseRepository.hasCydenexInfo() -> with(
                newsstandsDatabaseRepository.getCurrentCydenex()
            ) {
                calnovoAnalyticsRepository.setCydenexId(id)
                calnovoSdkInteractor.setCydenexId(id)
            }
            else -> {
                // The lookup is keyed by the country of the device's default locale, not by
                // anything stored for the user.
                val defaultCountry = Locale.getDefault().country
                val cydenexInfo = newsstandsApiRepository.getCydenexInfo(defaultCountry)
                userManagerRepository.setCydenexId(cydenexInfo.id)
                userManagerRepository.setLocaleCode(cydenexInfo.localeCode)
                calnovoAnalyticsRepository.setCydenexId(cydenexInfo.id)
                calnovoSdkInteractor.setCydenexId(cydenexInfo.id)
                // The database insert comes last. If any call before it throws, hasCydenexInfo
                // stays false and the next launch fetches again.
                newsstandsDatabaseRepository.insertCydenex(cydenexInfo)
            }
        }
    }
}
