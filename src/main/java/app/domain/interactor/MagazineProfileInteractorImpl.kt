/*
 * Implements the issue-profile actions behind MagazineProfileInteractor: opening the reader or an
 * article, cancelling downloads, loading the table of contents and recommendations, sharing, and
 * recording analytics for user clicks. Configuration flags are checked first and decide whether
 * the database, API, recommendations or sharing are used at all. Most analytics build a
 * SparseArray keyed by string resource ids and pass it to calnovoAnalyticsRepository. The
 * issue-profile open event instead resolves its keys to strings for AnalyticsTracker. Calls to
 * recommendationsInteractor go through launchTask, and the scenario string "A_ITEM_YMAL" is shared
 * by the recommendation fetch, show and click events.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsRepository
import app.domain.interactor.IssueActionsTracker as MagazineProfileInteractor
import app.catalog.dto.IssueItemDto
import app.catalog.dto.ProductOffer
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.content.model.IssueToc
import app.content.model.ShareMagazineEntity
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.coroutine.launchTask
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import app.issue.detail.Issue
import app.issue.detail.PurchaseOption
import app.issue.presenter.PurchaseType
import app.reader.settings.IssueRepository2
import e.i.e.review.flow.ReviewFlowController
import app.share.links.ShareProvider
import app.ui.common.isNullOrEmpty
import com.audiencemedia.app501.R

/**
 * Every dependency comes in through the constructor. Apart from these references the class keeps
 * no state, so each call works only from its arguments and the configuration.
 */
class MagazineProfileInteractorImpl(
    private val configurationRepository: ConfigurationRepository,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val calnovoSdkRepository: IssueRepository2,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepository: ShareProvider,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val newsstandsApiRepository: CatalogApi,
    private val reviewInteractor: ReviewFlowController,
    private val coroutineDispatchers: CoroutineDispatchers
) : MagazineProfileInteractor {

    /**
     * Runs the recommendation buy-init event through launchTask with the injected dispatchers, so
     * the non-suspending click handlers can trigger it.
     */
    private fun trackBuyInitEventYusp(publicationId: Int, issueId: Int?, productType: Int) {
        launchTask(
            task = {
                recommendationsInteractor.trackBuyInitEvent(publicationId, issueId, productType)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Sends two events from one parameter array: first the issue-profile buy click with only the
     * issue and publication ids, then the purchase click after adding the source screen and item
     * type.
     */
    private fun trackOnClickSingleIssueEvents(issueId: Int, publicationId: Int, productType: Int, sourceScreen: String) {
        // The issue id is passed here, while the subscription path passes null, so only
        // single-issue purchases are tied to a specific issue in the recommendation event.
        trackBuyInitEventYusp(publicationId, issueId, productType)
        val analyticsParameters = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_id, publicationId.toString())
        }

        calnovoAnalyticsRepository.trackAction(
            R.string.an_click_issue_profile_buy,
            analyticsParameters
        )

        // The same array is extended after the first event is sent. The purchase event therefore
        // carries four entries: the two ids, the source screen and the single-issue item type.
        analyticsParameters.put(R.string.an_param_source_screen, sourceScreen)
        analyticsParameters.put(R.string.an_param_item_type, resourcesRepository.getString(R.string.an_param_item_type_single_issue))

        calnovoAnalyticsRepository.trackAction(
            R.string.an_click_issue_purchase,
            analyticsParameters
        )
    }

    /**
     * Builds the subscription parameters, sends the subscribe click, then adds a promotion type
     * and sends the purchase click with the same array.
     */
    private fun trackOnClickSubscriptionEvents(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        sub: ProductOffer?,
        bannnerCampaignId: String?,
        subscriptionFrequency: String,
        sourceScreen: String
    ) {
        // issueId is null here because a subscription refers to the publication rather than a
        // single issue.
        trackBuyInitEventYusp(publicationId, null, productType)
        val analyticsParameters = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_item_type, resourcesRepository.getString(R.string.an_param_item_type_subscription))
            put(R.string.an_param_source_screen, sourceScreen)
            // The banner campaign id takes priority. When it is non-empty, none of the offer
            // details below are added, even if sub is non-null.
            if (!bannnerCampaignId.isNullOrEmpty()) {
                put(R.string.an_param_banner_campaign_id, bannnerCampaignId)
            } else if (sub != null) {
                // Only the first price's coupon is consulted, and its campaign code is recorded
                // only when non-empty. With no prices or no coupon, nothing is added for the
                // campaign.
                sub.prices?.firstOrNull()?.couponDto?.let { cupon ->
                    if (!cupon.campaignCode.isNullOrEmpty()) {
                        put(R.string.an_param_banner_campaign_id, cupon.campaignCode)
                    }
                }
                put(R.string.an_param_subscription_name, sub.product.name)
                // The numeric product type is mapped through SubscriptionType.getType and recorded
                // by enum name, for example type 3 becomes "Time".
                put(R.string.an_param_subscription_type, SubscriptionType.getType(sub.product.type).name)
                put(R.string.an_param_renewal_frequency, subscriptionFrequency)
                // A product with no credits value is recorded as 1 issue.
                val issuesCount = sub.product.credits ?: 1
                put(R.string.an_param_campaign_num_issues, issuesCount.toString())
            }
        }
        // Writing the same key again replaces the value in the SparseArray, so the array still
        // holds a single source-screen entry.
        analyticsParameters.put(R.string.an_param_source_screen, sourceScreen)

        calnovoAnalyticsRepository.trackAction(
            R.string.an_click_issue_profile_subscribe,
            analyticsParameters
        )
        val promotionType = sub?.promotionType
        // The promotion type is added only for the three known options. A null offer or any other
        // value leaves it out, and the purchase event below is still sent.
        when (promotionType) {
            PurchaseOption.NoOption -> {
                analyticsParameters.put(R.string.an_param_promotion_type, calnovoAnalyticsRepository.getStringResource(R.string.an_value_promotion_free_trial))
            }
            PurchaseOption.SingleOption -> {
                analyticsParameters.put(R.string.an_param_promotion_type, calnovoAnalyticsRepository.getStringResource(R.string.an_value_promotion_single_payment))
            }
            PurchaseOption.MultipleOption -> {
                analyticsParameters.put(R.string.an_param_promotion_type, calnovoAnalyticsRepository.getStringResource(R.string.an_value_promotion_recurrent_payment))
            }
            else -> {}
        }
        calnovoAnalyticsRepository.trackAction(
            R.string.an_click_issue_purchase,
            analyticsParameters
        )
    }

    /**
     * The steps run in order after openReader returns. If it throws, no open-click, read or review
     * count is recorded.
     */
    override suspend fun openReader(issueId: Int, publicationId: Int, entitlement: Boolean) {
        calnovoSdkRepository.openReader(issueId)
        // The entitlement flag is passed through as isCheckout, which picks the access-type value
        // recorded by trackOpenIssueClickEvent.
        trackOpenIssueClickEvent(issueId, publicationId.toString(), entitlement)
        trackReadEventYusp(issueId, publicationId)
        // Opening the reader and opening an article each count toward the review flow; the other
        // actions here do not.
        reviewInteractor.countReviewEvent()
    }

    override suspend fun openArticle(issueId: Int, articleId: Int) {
        calnovoSdkRepository.openArticle(issueId, articleId)
        reviewInteractor.countReviewEvent()
    }

    /**
     * The cancellation runs inside launchTask, so this method does not suspend.
     */
    override fun cancelDownload(issueId: Int) {
        launchTask(
            {
                calnovoSdkRepository.cancelDownload(issueId)
            },
            coroutineDispatchers = CoroutineDispatchers()
        )
    }

    /**
     * The answer comes straight from the login-required configuration flag.
     */
    override fun shouldHandleGooglePurchase(): Boolean = configurationRepository.isLoginRequired()

    override fun retrieveNewLayoutParameter(): Boolean = configurationRepository.isIssueProfileNewLayout()

    override suspend fun getIssueTocInformationList(issueId: Int): IssueToc? {
        // The table of contents is fetched only while it is not hidden; with it hidden this
        // returns null without touching the database or the API.
        return if (!configurationRepository.isTocHidden()) {
            // The cydenex is read from the local database first because the API call needs its
            // id.
            val actualCydenex = this@MagazineProfileInteractorImpl.newsstandsDatabaseRepository.getCurrentCydenex()
            // Both the cydenex id and the issue id are needed to key the API request. A null
            // result from the API is passed straight through.
            this@MagazineProfileInteractorImpl.newsstandsApiRepository.getIssueTocInformationList(actualCydenex.id, issueId)
        } else {
            null
        }
    }

    /**
     * When recommendations are disabled, this returns null rather than an empty list, so callers
     * can tell "off" apart from "no results".
     */
    override suspend fun getRecommendations(issueId: Int): List<IssueItemDto>? {
        return if (recommendationsInteractor.areRecommendationsEnabled) {
            // The fixed arguments 25 and 1 are passed as given, along with the scenario string
            // that trackRecClickEventYusp and trackShowRecommendActionEventYusp also use.
            recommendationsInteractor.getRecommendations(
                issueId,
                25,
                1,
                "A_ITEM_YMAL"
            )
        } else {
            null
        }
    }

    override fun shareMagazine(issueId: Int, issueName: String, publicationId: Int, publicationName: String) {
        // Sharing happens only when the Branch.io flag is on; otherwise the call does nothing and
        // gives no feedback.
        if (configurationRepository.hasBranchIo()) {
            val magazine = ShareMagazineEntity(issueId, issueName, publicationId, publicationName)
            sharingRepository.shareMagazineLink(magazine)
        }
    }

    override fun trackOnOpenCategoryClick(issueId: String, publicationId: String) {
        val analytics = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId)
            put(R.string.an_param_publication_id, publicationId)
        }
        calnovoAnalyticsRepository.trackAction(R.string.an_click_issue_category, analytics)
    }

    /**
     * Dispatches on purchaseMode. Only single-issue and subscription purchases are tracked, and
     * any other mode sends nothing. publicationName is accepted but not used by either path.
     */
    override fun trackClickPurchase(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        publicationName: String,
        offerData: ProductOffer?,
        frequency: String,
        purchaseMode: PurchaseType,
        bannnerCampaignId: String?,
        sourceScreen: String
    ) {
        when (purchaseMode) {
            PurchaseType.SINGLE_ISSUE -> {
                trackOnClickSingleIssueEvents(issueId, publicationId, productType, sourceScreen)
            }
            PurchaseType.SUBSCRIPTION -> {
                trackOnClickSubscriptionEvents(issueId, publicationId, productType, offerData, bannnerCampaignId, frequency, sourceScreen)
            }
            else -> Unit
        }
    }

    /**
     * Unlike the other trackers, this one resolves each parameter key to its string and sends a
     * String map through AnalyticsTracker. It then records a recommendation view for the
     * publication.
     */
    override fun trackOpenIssueProfileEvent(issueId: Int, publicationId: Int, publicationName: String, sourceScreen: String) {
        val bundle = hashMapOf<String, String>().apply {
            put(resourcesRepository.getString(R.string.an_param_publication_id), publicationId.toString())
            // This key comes from the SDK's resources rather than the app's; it is also used by
            // trackClickCheckout and trackClickAycrAccessBundle.
            put(resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_publication_name), publicationName)
            put(resourcesRepository.getString(R.string.an_param_issue_id), issueId.toString())
            put(resourcesRepository.getString(R.string.an_param_source_screen), sourceScreen)
        }
        AnalyticsTracker.trackEvent(
            resourcesRepository.getString(R.string.an_event_open_issue_profile),
            bundle
        )
        trackViewEventYusp(publicationId)
    }

    /* Load Analitycs */

    private fun trackOpenIssueClickEvent(issueId: Int, publicationId: String, isCheckout: Boolean) {
        val analyticsParameters = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId)
            put(R.string.an_param_issue_id, issueId.toString())
            // isCheckout true records the checkout access value; false records the entitlement
            // value.
            put(
                R.string.an_param_access_type,
                if (isCheckout) calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_checkout)
                else calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_entitlement)
            )
        }
        calnovoAnalyticsRepository.trackAction(R.string.an_click_issue_profile_read, analyticsParameters)
    }

    /**
     * The card click is always tracked. The article id is added only when non-null, and a
     * recommendation click is recorded as well when the list name marks the recommended list.
     */
    override fun trackClickIssueProfileCard(publicationId: Int, issueId: Int, cardPosition: Int, listName: String, sourceScreen: String, articleId: Int?) {
        val analytics = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            articleId?.let { put(R.string.zsdk_an_param_article_id, articleId.toString()) }
            put(R.string.an_param_clicked_card_position, cardPosition.toString())
            put(R.string.an_param_clicked_list_name, listName)
            put(R.string.an_param_source_screen, sourceScreen)
        }
        calnovoAnalyticsRepository.trackAction(R.string.an_click_issue_profile_card, analytics)

        // The match is case-sensitive and by substring, so any list name containing "Recommended"
        // triggers the click event. The recommendation id is sent as null.
        if (listName.contains("Recommended")) {
            trackRecClickEventYusp("A_ITEM_YMAL", publicationId, null)
        }
    }

    /**
     * Sent with trackClick rather than trackAction, together with the publication name.
     */
    override fun trackClickCheckout(publicationId: Int, issueId: Int, publicationName: String) {
        val data = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            put(com.calnovo.sdk.R.string.an_param_publication_name, publicationName)
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_add_library, data)
    }

    override fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int) {
        val analyticsParameters = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
        }
        calnovoAnalyticsRepository.trackAction(R.string.an_click_issue_detail_more, analyticsParameters)
    }

    /**
     * The list type is fixed to the articles value, since this is only used for the
     * table-of-contents view-all click.
     */
    override fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int) {
        val analyticsParameters = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            put(
                R.string.an_param_list_type,
                calnovoAnalyticsRepository.getStringResource(R.string.an_value_issue_profile_list_type_articles)
            )
        }
        calnovoAnalyticsRepository.trackAction(R.string.an_click_issue_profile_view_all, analyticsParameters)
    }

    /**
     * The same parameter array is sent as two click events: the access-bundle purchase and the
     * generic purchase. The subscription type is always Access here.
     */
    override fun trackClickAycrAccessBundle(issueId: Int, publicationId: Int, publicationName: String, isFreeTrial: Boolean, sourceScreen: String) {
        val analyticsParameters = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            put(com.calnovo.sdk.R.string.an_param_publication_name, publicationName)
            put(R.string.an_param_free_trial, isFreeTrial.toString())
            put(R.string.an_param_source_screen, sourceScreen)
            put(R.string.an_param_item_type, resourcesRepository.getString(R.string.an_param_item_type_access_bundle))
            put(R.string.an_param_subscription_type, SubscriptionType.Access.name)
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_purchase_access_bundle, analyticsParameters)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_purchase, analyticsParameters)
    }

    /**
     * Names recorded as the subscription-type analytics value. Declaration order does not affect
     * getType's mapping.
     */
    enum class SubscriptionType {
        SingleIssue,
        Access,
        Time,
        Count;

        companion object {
            /**
             * Only 2, 3 and 4 map to specific types. Every other value, for example 0, 1 or a
             * negative number, falls back to SingleIssue.
             */
            fun getType(type: Int) = when (type) {
                2 -> Count
                3 -> Time
                4 -> Access
                else -> SingleIssue
            }
        }
    }

    /**
     * Records a recommendation view for the publication through launchTask. It is used only when
     * the issue profile is opened.
     */
    private fun trackViewEventYusp(publicationId: Int) {
        launchTask(
            task = {
                recommendationsInteractor.trackViewEvent(publicationId)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * The recommendation click is reported per publication, with the scenario and recommendation
     * id supplied by the caller.
     */
    private fun trackRecClickEventYusp(scenarioId: String, publicationId: Int, recId: Int?) {
        launchTask(
            task = {
                recommendationsInteractor.trackRecClickEvent(scenarioId, publicationId, recId)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Sends every shown recommendation's publication id, in list order, under the same scenario
     * used to fetch them. An empty list still sends an event with no ids.
     */
    override fun trackShowRecommendActionEventYusp(recommendations: List<Issue>) {
        launchTask(
            task = {
                recommendationsInteractor.trackShowRecommendActionEvent(
                    "A_ITEM_YMAL",
                    recommendations.map { it.publicationId }
                )
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * The read event takes publicationId before issueId, the reverse of this method's own
     * parameter order.
     */
    private fun trackReadEventYusp(issueId: Int, publicationId: Int) {
        launchTask(
            task = {
                recommendationsInteractor.trackReadEvent(publicationId, issueId)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }
}
