/*
 * Configures and starts the reader SDK for the app. A lazily created configuration builder gathers
 * feature flags and user settings. It also takes the share listener and two conversion callbacks,
 * each of which opens the magazine profile and logs a CTA click event. Analytics trackers are
 * collected on the builder until initializeReader builds it. initializeReader passes the built
 * configuration, plus an API configuration assembled from resources and the current user id, to
 * CalnovoPro.initialize, then points each download notification state at the home library tab or
 * the preferences screen.
 */
package app.reader.config

import android.content.Intent

import app.analytics.AnalyticsTracker
import app.analytics.tracker.Tracker
import app.component.AppComponentHost
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.initialization.repository.ReaderInitializationRepository as CalnovoReaderRepository
import app.issue.detail.Issue
import app.reader.settings.ReaderSettings
import app.share.links.ShareProvider
import app.ui.common.decrypt
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivity
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences

class ReaderInitializer(
    private val application: AppComponentHost,
    private val userManagerRepository: UserManagerRepository,
    private val readerConfigurationRepository: ReaderSettings,
    private val configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepository: ShareProvider,
    private val firebaseNaturalLanguage: com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage? = null
) : CalnovoReaderRepository {

    /**
     * Evaluated on every read: the listener comes from sharingRepository only when hasBranchIo()
     * is true, and is null otherwise.
     */
    internal val shareArticleListener: CalnovoConfiguration.ShareListener?
        get() = if (configurationRepository.hasBranchIo()) {
            sharingRepository.getBranchShareArticleListener()
        } else null

    /**
     * Created once on first access, so the settings and flags read here are fixed at that moment;
     * later changes to them do not reach this builder.
     */
    val readerConfiguration: CalnovoConfiguration.Builder by lazy {
        CalnovoConfiguration.Builder(application)
            .enableBookmark(true)
            .enableNotifications(true)
            .enableTTS(true)
            .allowMobileDataDownloads(readerConfigurationRepository.canDownloadUsingCellular())
            .enableThumbnailsNavigation(readerConfigurationRepository.shouldEnableThumbnailNavigation())
            .setDefaultReaderMode(readerConfigurationRepository.getDefaultReadingModeForReaderSDK())
            .setDefaultAutoDeleteMode(readerConfigurationRepository.getAutoDeleteMode())
            .enablePdfMode(configurationRepository.isPdfModeEnable())
            .enableTextMode(configurationRepository.isTextModeEnable())
            .enableShareStoryLink(shareArticleListener)
            .enableConversionBoxAction { context, articleInformation, openReader ->
                startMagazineProfileFromConvertBox(
                    articleInformation.issueId,
                    articleInformation.publicationId,
                    openReader
                )
                // The conversion box passes its openReader choice to both the profile launch and
                // the event, with paywall false and the article's own featured flag.
                trackClickCTAArticleReader(
                    articleInformation.publicationId,
                    articleInformation.issueId,
                    articleInformation.id,
                    articleInformation.title,
                    articleInformation.publicationName,
                    resourcesRepository.getString(R.string.an_screen_article_reader),
                    openReader,
                    false,
                    articleInformation.isFeaturedArticle
                )
            }
            .enablePaywallConversionButtonAction { context, articleInformation ->
                startMagazineProfileFromConvertBox(
                    articleInformation.issueId,
                    articleInformation.publicationId,
                    false
                )
                // The paywall button never opens the reader and always logs paywall true and
                // featured false.
                trackClickCTAArticleReader(
                    articleInformation.publicationId,
                    articleInformation.issueId,
                    articleInformation.id,
                    articleInformation.title,
                    articleInformation.publicationName,
                    resourcesRepository.getString(R.string.an_screen_article_reader),
                    false,
                    true,
                    false
                )
            }
    }

    /**
     * Adds to the same builder that initializeReader builds, so a tracker added before that call
     * is part of the configuration it builds.
     */
    override fun addAnalyticTracker(tracker: Tracker) {
        readerConfiguration.addTracker(tracker)
    }

    override fun initializeReader() {
        // If no tracker was added earlier, this first access is what creates the builder.
        val readerConfigurationBuilt = readerConfiguration.build()
        CalnovoPro.initialize(
            this.application,
            this.calnovoApiConfiguration,
            readerConfigurationBuilt,
            firebaseNaturalLanguage
        )
        // The engine is configured after initialize, since CalnovoPro.sdk() reads the instance that
        // initialize creates.
        CalnovoPro.sdk().engine.apply {
            // Each download state opens the library tab of the home screen, except a pause for
            // mobile data, which opens the preferences screen.
            setDownloadCompletedPendingIntent(libraryIntent)
            setDownloadErrorPendingIntent(libraryIntent)
            setDownloadProgressPendingIntent(libraryIntent)
            setDownloadPausedMobileDataPendingIntent(preferencesIntent)
            setDownloadPausedNoInternetPendingIntent(libraryIntent)
        }
    }

    /**
     * These are getters, so each read creates a new Intent.
     */
    private val preferencesIntent: Intent get() = Intent(application, PreferencesActivity::class.java)

    private val libraryIntent: Intent
        get() = Intent(application, HomeActivity::class.java).apply {
            putExtra("TAB_MENU_ID_EXTRA", com.calnovo.sdk.R.id.menu_read)
        }

    /**
     * Computed on every read, so the cydenex id is the current one whenever the reader is
     * initialised.
     */
    private val calnovoApiConfiguration: CalnovoApiConfiguration
        get() = CalnovoApiConfiguration(
            decrypt(resourcesRepository.getString(R.string.zenith_client_id)),
            decrypt(resourcesRepository.getString(R.string.zenith_client_secret)),
            userManagerRepository.getCydenexId(),
            resourcesRepository.getInt(R.integer.zenith_application_id),
            resourcesRepository.getInt(R.integer.zenith_project_id),
            resourcesRepository.getString(R.string.zenith_host)
        )

    /**
     * Like the engine setup, this goes through CalnovoPro.sdk(), so it relies on the instance that
     * initializeReader creates. It registers the archive label, a callback that runs action, and
     * the archived confirmation label.
     */
    override fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit) {
        CalnovoPro.sdk().preferences.setThankYouForReadingButtonAction(
            R.string.archive_this_issue,
            { action(this) },
            R.string.archived_successfully
        )
    }

    private fun startMagazineProfileFromConvertBox(issueId: Int, publicationId: Int, openReader: Boolean) {
        // Only the two ids are set on the Issue; its other fields are null.
        val magazineProfileIntent = Intent(application, MagazineProfileActivity::class.java).apply {
            putExtra("EXTRA_ISSUE_VIEW", Issue(issueId, publicationId, null, null, null))
            if (openReader) {
                putExtra("EXTRA_OPEN_READER", true)
            }
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        application.startActivity(magazineProfileIntent)
    }

    private fun trackClickCTAArticleReader(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        articleName: String?,
        publicationName: String?,
        sourceScreen: String,
        openReader: Boolean,
        paywall: Boolean,
        featuredArticle: Boolean
    ) {
        // Parameter keys and the event name come from string resources. Values are strings, with
        // null allowed for the article and publication names, and booleans are written as true or
        // false.
        val params = HashMap<String, String?>()
        params[resourcesRepository.getString(R.string.an_param_publication_id)] =
            publicationId.toString()
        params[resourcesRepository.getString(R.string.an_param_issue_id)] = issueId.toString()
        params[resourcesRepository.getString(R.string.an_param_article_id)] = articleId.toString()
        params[resourcesRepository.getString(R.string.an_param_article_name)] = articleName
        // This key comes from the SDK's resources, not the app's.
        params[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_publication_name)] =
            publicationName
        params[resourcesRepository.getString(R.string.an_param_source_screen)] = sourceScreen
        // For example, the conversion box with openReader true records the issue reader as
        // destination, with paywall false; the paywall button always records the issue profile.
        if (openReader) {
            params[resourcesRepository.getString(R.string.an_param_dest_screen)] =
                resourcesRepository.getString(R.string.an_screen_issue_reader)
        } else {
            params[resourcesRepository.getString(R.string.an_param_dest_screen)] =
                resourcesRepository.getString(R.string.an_screen_issue_profile)
        }
        params[resourcesRepository.getString(R.string.an_param_paywall)] = paywall.toString()
        params[resourcesRepository.getString(R.string.an_param_featured_article)] =
            featuredArticle.toString()
        AnalyticsTracker.trackEvent(resourcesRepository.getString(R.string.an_click_cta), params)
    }
}
