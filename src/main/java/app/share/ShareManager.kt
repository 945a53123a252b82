/*
 * Turns articles and magazine issues into shareable text and opens the Android share chooser for
 * them. For articles (through ArticleShareListener) and magazines (through shareMagazineLink), a
 * BranchUniversalObject carrying the app's scheme link and optional redirect URLs is sent to
 * Branch, which returns a short URL asynchronously. The callback then builds an ACTION_SEND intent
 * around that URL and starts the chooser. Analytics are recorded as soon as the link is requested,
 * not after it succeeds. External articles skip Branch and share their stored URL directly.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.content.model.ShareMagazineEntity
import app.share.links.ShareProvider
import com.audiencemedia.app501.R
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.presentation.reader.model.ShareArticleData
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties

/**
 * The injected context is read only by shareMagazineLink and the Play Store intent builder; the
 * other methods use the context passed to them.
 */
class ShareManager(
    private val configurationRepository: ConfigurationRepository,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val context: Context
) : ShareProvider {

    /**
     * Builds the article's Branch object and asks Branch for a short URL. The result reaches
     * branchLinkCreateListener later, so this returns before any link exists. For example, issueId
     * 12 and articleId 7 give the canonical identifier explore?issueId=12&articleId=7.
     */
    private fun createArticleDeepLink(
        context: Context,
        articleName: String,
        issueId: Int,
        articleId: Int,
        articleThumbnail: String?,
        url: String? = null,
        branchLinkCreateListener: Branch.BranchLinkCreateListener?
    ) {
        val resources = context.resources
        val issueIdParam = issueId.toString()
        val articleIdParam = articleId.toString()
        val deeplinkScheme = resources.getString(R.string.deeplink_scheme)

        val buo = BranchUniversalObject()
            .setCanonicalIdentifier("explore?issueId=$issueIdParam&articleId=$articleIdParam")
            .setTitle(resources.getString(com.calnovo.sdk.R.string.zsdk_share_article_subject, articleName, resources.getString(R.string.application_name)))
            .apply { articleThumbnail?.let { setContentImageUrl(it) } }
        val contentMetadata = buo.getContentMetadata()
        contentMetadata.getCustomMetadata().put("deeplink_url", "$deeplinkScheme://$deeplinkScheme.com/explore?issueId=$issueIdParam&articleId=$articleIdParam")
        val linkProperties = LinkProperties()
            .setFeature("sharing")
            .setChannel("mail")

        // Without a redirect template (null or empty), no per-platform URLs are added.
        if (!url.isNullOrEmpty()) {
            val articleUrl = getArticleUrl(url, issueIdParam, articleIdParam)
            // The same filled-in template goes to the desktop, Android and iOS keys. The dollar
            // sign is escaped because these Branch keys begin with a literal $, which Kotlin would
            // otherwise read as a string template.
            linkProperties.addControlParameter("\$desktop_url", articleUrl)
            linkProperties.addControlParameter("\$android_url", articleUrl)
            linkProperties.addControlParameter("\$ios_url", articleUrl)
        }

        buo.generateShortUrl(context, linkProperties, branchLinkCreateListener)
    }

    /**
     * Mirrors createArticleDeepLink for an issue profile, keyed by issue and publication ids, with
     * no content image and a template that takes only the issue id.
     */
    private fun createMagazineDeepLink(
        context: Context,
        publicationName: String,
        issueId: Int,
        publicationId: Int,
        url: String? = null,
        branchLinkCreateListener: Branch.BranchLinkCreateListener?
    ) {
        val resources = context.resources
        val issueIdParam = issueId.toString()
        val publicationIdParam = publicationId.toString()
        val deeplinkScheme = resources.getString(R.string.deeplink_scheme)

        val buo = BranchUniversalObject()
            .setCanonicalIdentifier("issueProfile/?issueId=$issueIdParam&publicationId=$publicationIdParam")
            .setTitle(resources.getString(R.string.share_magazine_subject, publicationName, resources.getString(R.string.application_name)))
        val contentMetadata = buo.getContentMetadata()
        contentMetadata.getCustomMetadata().put("deeplink_url", "$deeplinkScheme://$deeplinkScheme.com/issueProfile?issueId=$issueIdParam&publicationId=$publicationIdParam")
        val linkProperties = LinkProperties()
            .setFeature("sharing")
            .setChannel("mail")

        if (!url.isNullOrEmpty()) {
            // Only the issue id is substituted here; publicationIdParam never reaches the redirect
            // URL.
            val magazineUrl = getMagazineUrl(url, issueIdParam)
            linkProperties.addControlParameter("\$desktop_url", magazineUrl)
            linkProperties.addControlParameter("\$android_url", magazineUrl)
            linkProperties.addControlParameter("\$ios_url", magazineUrl)
        }

        buo.generateShortUrl(context, linkProperties, branchLinkCreateListener)
    }

    /**
     * NEW_TASK is needed because callers may pass a non-Activity context, such as the injected one
     * used by shareMagazineLink, and starting an activity from such a context without it throws.
     */
    internal fun createSendIntentChooser(context: Context, intent: Intent) {
        val sendIntentChooser = Intent.createChooser(intent, context.resources.getText(R.string.send_button))
        sendIntentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(sendIntentChooser)
    }

    /**
     * Reads the article redirect template from configuration on every share, then tracks the share
     * at once, so the share is counted even if link creation later fails.
     */
    internal fun createShareArticleDeepLinkUrl(
        context: Context,
        data: ShareArticleData,
        branchLinkCreateListener: Branch.BranchLinkCreateListener
    ) {
        createArticleDeepLink(context, data.articleName, data.issueId, data.articleId, data.articleThumbnail,
            configurationRepository.getShareRedirectUrl(), branchLinkCreateListener)
        trackShareArticle(data)
    }

    private fun createShareMagazineDeepLinkUrl(
        context: Context,
        data: ShareMagazineEntity,
        branchLinkCreateListener: Branch.BranchLinkCreateListener
    ) {
        createMagazineDeepLink(context, data.publicationName, data.issueId, data.publicationId,
            configurationRepository.getShareRedirectMagazineUrl(), branchLinkCreateListener)
        trackShareMagazine(data)
    }

    private fun createTextBody(
        resources: Resources,
        articleUrl: String,
        articleName: String,
        issueName: String,
        publicationName: String
    ): String {

        // The body is the localized intro followed by the article, publication, issue and URL, one
        // per line; publication comes before issue despite the parameter order.
        return StringBuilder(resources.getString(com.calnovo.sdk.R.string.zsdk_share_article_body, resources.getString(R.string.application_name)))
            .append("\n")
            .append(articleName)
            .append("\n")
            .append(publicationName)
            .append("\n")
            .append(issueName)
            .append("\n")
            .append(articleUrl)
            .toString()
    }

    /**
     * Name and author go inside the formatted string, and a blank line separates them from the
     * URL.
     */
    private fun createTextBodyForExternalArticle(resources: Resources, articleUrl: String, articleName: String, authorName: String): String {
        return StringBuilder(resources.getString(com.calnovo.sdk.R.string.zsdk_share_external_article_body, resources.getString(R.string.application_name), articleName, authorName))
            .append("\n")
            .append("\n")
            .append(articleUrl)
            .toString()
    }

    private fun createTextBodyForMagazineProfile(resources: Resources, articleUrl: String, issueName: String, publicationName: String): String {
        val text = resources.getString(R.string.share_magazine_text, resources.getString(R.string.application_name))
        val issue = resources.getString(R.string.share_magazine_issue, issueName)
        val publication = resources.getString(R.string.share_magazine_publication, publicationName)
        // The raw string keeps its literal newlines; the continuation lines start at column zero
        // because any indentation would become part of the shared text.
        return """$text
$issue
$publication
$articleUrl"""
    }

    /**
     * Replaces every ISSUE_ID and ARTICLE_ID placeholder. For a template ending in
     * /ISSUE_ID/ARTICLE_ID with ids 12 and 7, the result ends in /12/7.
     */
    private fun getArticleUrl(url: String, issueIdParam: String, articleIdParam: String): String {
        return url.replace(KEY_ISSUE_ID_ARTICLE, issueIdParam).replace(KEY_ARTICLE_ID_ARTICLE, articleIdParam)
    }

    /**
     * Magazine templates use a different placeholder, ISSUEID without an underscore, so an
     * article-style template passes through unchanged here.
     */
    private fun getMagazineUrl(url: String, issueIdParam: String): String {
        return url.replace(KEY_ISSUE_ID_MAGAZINE, issueIdParam)
    }

    /**
     * The subject uses the same SDK string as the Branch title in createArticleDeepLink, so the
     * two match.
     */
    internal fun getShareArticleDeepLinkIntent(context: Context,
                                               articleUrl: String,
                                               articleName: String,
                                               issueName: String,
                                               publicationName: String): Intent {
        val resources = context.resources
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, resources.getString(com.calnovo.sdk.R.string.zsdk_share_article_subject, articleName, resources.getString(R.string.application_name)))
            putExtra(Intent.EXTRA_TEXT, createTextBody(resources, articleUrl, articleName, issueName, publicationName))
            // Marks the payload as plain text, which decides which apps the chooser lists.
            type = HEADER_TEXT_TYPE
        }
        return sendIntent
    }

    private fun getShareExternalArticleIntent(context: Context, articleName: String, authorName: String, externalUrl: String) : Intent {
        val resources = context.resources
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, resources.getString(com.calnovo.sdk.R.string.zsdk_share_external_article_subject, resources.getString(R.string.application_name)))
            putExtra(Intent.EXTRA_TEXT, createTextBodyForExternalArticle(resources, externalUrl, articleName, authorName))
            type = HEADER_TEXT_TYPE
        }
        return sendIntent
    }

    private fun getShareMagazineDeepLinkIntent(context: Context,
                                               profileUrl: String,
                                               publicationName: String,
                                               issueName: String): Intent {
        val resources = context.resources
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_magazine_subject, publicationName, resources.getString(R.string.application_name)))
            putExtra(Intent.EXTRA_TEXT, createTextBodyForMagazineProfile(resources, profileUrl, issueName, publicationName))
            type = HEADER_TEXT_TYPE
        }
        return sendIntent
    }

    private fun getShareToPlayStoreIntent(
        packageName: String,
        issueName: String? = null,
        publicationName: String? = null
    ): Intent {
        val packageUrl = "https://play.google.com/store/apps/details?id=$packageName"
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            if (issueName != null && publicationName != null) {
                val resources = context.resources
                putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_magazine_subject, publicationName, resources.getString(R.string.application_name)))
                putExtra(Intent.EXTRA_TEXT, createTextBodyForMagazineProfile(resources, packageUrl, issueName, publicationName))
            } else {
                putExtra(Intent.EXTRA_TEXT, packageUrl)
            }
            type = HEADER_TEXT_TYPE
        }
        return sendIntent
    }

    private fun trackShareArticle(data: ShareArticleData) {
        // Analytics parameters are keyed by string resource ids rather than names; the capacity of
        // 3 matches the three entries.
        val map = SparseArray<String>(3)
        map.put(R.string.an_param_publication_id, data.publicationId.toString())
        map.put(R.string.an_param_issue_id, data.issueId.toString())
        map.put(R.string.an_param_article_id, data.articleId.toString())
        // Article shares are logged as a click, whereas magazine shares below use trackAction.
        calnovoAnalyticsRepository.trackClick(com.calnovo.sdk.R.string.zsdk_an_action_share_featured_article, map)
    }

    private fun trackShareMagazine(data: ShareMagazineEntity) {
        val map = SparseArray<String>(3)
        map.put(R.string.an_param_publication_id, data.publicationId.toString())
        map.put(R.string.an_param_issue_id, data.issueId.toString())
        // Magazine events send the publication name in place of an article id.
        map.put(com.calnovo.sdk.R.string.an_param_publication_name, data.publicationName)
        calnovoAnalyticsRepository.trackAction(com.calnovo.sdk.R.string.zsdk_an_action_share_issue_profile, map)
    }

    /**
     * Each call creates a new ArticleShareListener bound to this manager.
     */
    override fun getBranchShareArticleListener(): CalnovoConfiguration.ShareListener = ArticleShareListener(this)

    /*
     * Shares the external article URL directly, without creating a Branch link.
     */
    fun getShareExternalArticleListener() : CalnovoConfiguration.ShareListener {
        // Both author and external URL are required; if either is null, the share is dropped with
        // no feedback and no analytics.
        return object: CalnovoConfiguration.ShareListener {
            override fun onShareArticleClick(context: Context, data: ShareArticleData) {
                val authorName = data.authorName
                val externalUrl = data.externalUrl
                if (authorName == null || externalUrl == null) return
                val articleName = data.articleName
                createSendIntentChooser(context, getShareExternalArticleIntent(context, articleName, authorName, externalUrl))
            }
        }
    }

    override fun shareMagazineLink(shareMagazineEntity: ShareMagazineEntity) {
        // Uses the injected context both for Branch and for starting the chooser, relying on the
        // NEW_TASK flag added in createSendIntentChooser.
        createShareMagazineDeepLinkUrl(context, shareMagazineEntity, object : Branch.BranchLinkCreateListener {

            override fun onLinkCreate(url: String?, error: BranchError?) {
                // A failed link creation ends the share without any message.
                if (error == null) {
                    createSendIntentChooser(context, getShareMagazineDeepLinkIntent(context, url!!, shareMagazineEntity.publicationName, shareMagazineEntity.issueName))
                }
            }
        })
    }

    companion object {
        /**
         * Placeholder tokens inside the configured redirect templates; the magazine and article
         * issue keys are spelled differently, so each template must use its own.
         */
        private const val KEY_ISSUE_ID_MAGAZINE = "ISSUEID"
        private const val KEY_ISSUE_ID_ARTICLE = "ISSUE_ID"
        private const val KEY_ARTICLE_ID_ARTICLE = "ARTICLE_ID"
        private const val HEADER_TEXT_TYPE = "text/plain"
    }
}
