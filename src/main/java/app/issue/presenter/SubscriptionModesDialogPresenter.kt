/*
 * Drives the subscription-choice dialog for one publication: it loads or receives the issue
 * detail, checks the user's subscription state, and either opens the latest issue or shows sorted
 * subscription options with disclaimer and legal links. A click on an option marks it selected,
 * sends analytics, and then sends a signed-in user to a Braintree summary, a direct free order, or
 * a Google Play billing flow. Signed-out users go to sign-in instead. All background work runs
 * through runTask, and every path reads the shared issueDetail, so getIssueDetail must run before
 * any click or resume handler.
 */
package app.issue.presenter

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.bundle.BundleBuilder
import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.catalog.dto.OrderResponseDto
import app.domain.interactor.GooglePaymentRepository
import app.domain.interactor.IssueActionsTracker
import app.dto.GooglePurchaseDto
import app.entitlement.subscription.SubscriptionValidationState
import app.entitlements.mapper.IssueDetailMapper
import app.entitlements.state.AccessStateProvider
import app.issue.detail.IssueDetailView
import app.issue.detail.OrderResultView
import app.issue.detail.PurchaseOption
import app.issue.detail.SubscriptionType
import app.issue.detail.SubscriptionView
import app.issue.view.MagazineSubscriptionView
import app.issue.view.SubscriptionView as SubscriptionModesView
import app.navigation.AppNavigator
import app.cydenex.entitlements.CydenexInteractor
import app.purchase.mapper.PurchaseMapper
import app.task.base.BaseTaskRunner
import app.ui.common.isNullOrEmpty
import app.ui.support.isForbiddenDownloadError
import app.ui.support.isNetworkError
import app.user.repository.UserManagerRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.audiencemedia.app501.R
import java.util.Date

/**
 * Presenter for the dialog, and it also implements MagazineSubscriptionView, so its overrides are
 * the entry points the view calls.
 */
class SubscriptionModesDialogPresenter(
    val view: SubscriptionModesView,
    private val userManagerRepository: UserManagerRepository,
    private val configurationRepository: ConfigurationRepository,
    val purchaseInteractor: GooglePaymentRepository,
    private val cydenexInteractor: CydenexInteractor,
    private val magazineProfileInteractor: IssueActionsTracker,
    private val issueMapper: IssueDetailMapper,
    private val navigator: AppNavigator,
    private val productPurchaseViewMapper: PurchaseMapper,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val validatorInteractor: AccessStateProvider,
    val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), MagazineSubscriptionView {
    /**
     * Set only by getIssueDetail, either at once or inside its background task; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var issueDetail: IssueDetailView
    /**
     * Called once for each purchase mapped from a successful billing response, with this presenter
     * passed in as the handler's owner.
     */
    private val onGooglePurchaseUpdated: (GooglePurchaseDto, Date) -> Unit = GooglePurchaseUpdateHandler(this)

    /**
     * Takes one of three paths: no detail loads it remotely and then checks status; a detail with
     * no state checks status; a detail with a known state renders at once with no background call.
     */
    override fun getIssueDetail(
        detailView: IssueDetailView?,
        granted: SubscriptionValidationState?,
        publicationId: Int, campaignCode: String?
    ) {
        if (detailView == null) {
            runTask(
                {
                    cydenexInteractor.getIssueAndPublicationDetails(
                        publicationId = publicationId, localeCode = campaignCode
                    ).let {
                        // Assigned inside the task, so issueDetail stays unset until this fetch
                        // succeeds; getStatus then starts a second task.
                        issueDetail = issueMapper.mapToIssueDetailView(it.first, it.second)
                        getStatus(issueDetail)
                    }
                }, onError = this::handleError, coroutineDispatchers = coroutineDispatchers
            )
        } else {
            issueDetail = detailView
            if (granted == null) {
                getStatus(issueDetail)
            } else {
                onGetIssueDetailsCompleted(granted)
            }
        }
    }

    /**
     * The optional onSuccess runs after the dialog has been rendered for the new state, so callers
     * can act on an up-to-date view.
     */
    private fun getStatus(
        issueDetailView: IssueDetailView,
        onSuccess: ((SubscriptionValidationState) -> Unit)? = null
    ) {
        runTask(
            {
                // Falls back to SubscriptionType.UNKNOWN when there is no default subscription
                // view or product.
                val type = issueDetailView.defaultSubscriptionView?.product?.type
                    ?: SubscriptionType.UNKNOWN
                validatorInteractor.getSubscriptionState(
                    type,
                    issueDetailView.publicationId,
                    issueDetailView.issueId
                )
            },
            onSuccess = {
                onGetIssueDetailsCompleted(it)
                onSuccess?.invoke(it)
            },
            onError = { handleError(it, issueDetailView.publicationId, issueDetailView.issueId) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun isGooglePurchase(): Boolean {
        return magazineProfileInteractor.shouldHandleGooglePurchase()
    }

    override fun onClickMagazineMultiSubscriptionDialogOption(
        publicationId: Int,
        twoClickGoogleSource: String?,
        nonce: String?
    ) {
        // Matches the passed publicationId against each view's productId; if none matches, first
        // throws NoSuchElementException.
        val subscriptionView = issueDetail.subscriptionViews.first {
            it.productId == publicationId
        }
        // Must run before any purchase path, because resumeMagazineSubscription later finds the
        // chosen option by its isSelected flag.
        cleanUpUnselectedSubscriptions(publicationId)
        trackOnClickSubscription(subscriptionView)
        if (userManagerRepository.isUserLogged()) {
            // Payment flow: 1 is Braintree, 3 is Google Play billing
            when (configurationRepository.getDistributionPlatform()) {
                1 -> {
                    handleBraintreePurchase(subscriptionView, nonce)
                }
                3 -> {
                    handleGooglePurchase(subscriptionView)
                }
            }
        } else {
            navigator.navigateToSignInForResult(
                view.signInTitle,
                view.sourceScreen,
                1006
            )
        }
    }


    /**
     * For example, with views whose productIds are 5, 7 and 9, choosing 7 leaves only 7 selected
     * and default; the other two are cleared.
     */
    private fun cleanUpUnselectedSubscriptions(productId: Int) {
        issueDetail.subscriptionViews.forEach {
            it.isSelected = it.productId == productId
            it.isDefault = it.isSelected
        }
    }

    private fun handleGooglePurchase(subscriptionView: SubscriptionView) {
        runTask(
            {
                // A null sku, or a null result from getSkuDetails, throws in the task block; the
                // error callback replaces any failure with a generic Throwable, so the original
                // cause is not passed on.
                purchaseInteractor.getSkuDetails(
                    subscriptionView.price.sku!!,
                    PurchaseType.SUBSCRIPTION
                )!!
            },
            onSuccess = { view.launchGoogleBillingFlow(it, PurchaseType.SUBSCRIPTION) },
            onError = { handleError(Throwable("Error while retrieving google billing flow params")) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    private fun handleBraintreePurchase(productSelected: SubscriptionView, nonce: String?) {
        // An exact comparison: a price of 0.0 orders directly without a summary screen, while any
        // other value, such as 4.99, goes to the purchase summary.
        if (productSelected.price.displayPrice == 0.0) {
            makeSubscriptionToFreePublication(productSelected)
        } else {
            // The mapper result is force-unwrapped, so a null result throws before navigation.
            val options = productPurchaseViewMapper.mapFromSubscriptionPurchaseInfo(
                issueDetail, productSelected, nonce
            )
            navigator.navigateToPurchaseSummary(
                BundleBuilder(
                    "EXTRA_PRODUCT_PURCHASE" to options!!
                )
            )
        }
    }

    private fun makeSubscriptionToFreePublication(subscriptionView: SubscriptionView) {
        runTask(
            {
                // Passing 0 as the last argument gives an OrderResultView with numberOfIssues 0,
                // not the default of 1.
                purchaseInteractor.makePurchase(
                    subscriptionView.product.id,
                    subscriptionView.price.id,
                    subscriptionView.price.coupon
                ).let { mapOrderResultViewSubscription(issueDetail, it, 0) }
            },
            onSuccess = {
                verifyOrderResponse(
                    orderResultView = it,
                    appliedCampaignCode = null,
                    promoType = PurchaseOption.NoOption
                )
            },
            onError = {
                if (it.isNetworkError()) {
                    view.onNetworkError()
                } else {
                    view.showMagazineSubscriptionError()
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * isSinglePurchase is always false here, even for the zero-price path; missing issue name and cover become
     * empty strings.
     */
    fun mapOrderResultViewSubscription(
        mIssueDetailView: IssueDetailView,
        orderResponseDto: OrderResponseDto,
        promoType: Int = 1
    ): OrderResultView {
        // numberOfIssues takes the promoType argument directly; the total and currency come from
        // the order, and a null currency code becomes empty.
        return OrderResultView(
            isSinglePurchase = false,
            publicationId = mIssueDetailView.publicationId,
            issueId = mIssueDetailView.issueId,
            issueLegacyId = mIssueDetailView.issueLegacyId,
            publicationName = mIssueDetailView.publicationName,
            issueName = mIssueDetailView.latestIssueName ?: "",
            coverImage = mIssueDetailView.latestIssueCover ?: "",
            numberOfIssues = promoType,
            orderAmount = orderResponseDto.total,
            currencyCode = orderResponseDto.currency.code.orEmpty()
        )
    }


    private fun onGetIssueDetailsCompleted(granted: SubscriptionValidationState) {
        // A granted state only opens the latest-issue dialog; every other state builds the full
        // option list below.
        if (granted is SubscriptionValidationState.GrantedState) {
            view.openReadLatestIssueDialog(issueDetail)
        } else {
            // Disclaimer text
            val subscriptionViews = issueDetail.subscriptionViews
            // True if at least one view has a freeTrialPeriod that fails the isNullOrEmpty check.
            val hasAnyFreeTrial = subscriptionViews.any { !it.freeTrialPeriod.isNullOrEmpty() }
            showDisclaimerText(hasAnyFreeTrial)

            // Privacy policy and terms & conditions options.
            val hasCustomPrivacyPolicyUrl = configurationRepository.getCustomPrivacyPolicyUrl().isNotEmpty()
            val hasCustomTermsOfServiceUrl = configurationRepository.getCustomTermsOfServiceUrl().isNotEmpty()
            // Arguments go in as (terms, privacy), the reverse of the order the two flags are
            // computed in.
            view.showTermsAndPrivacyOptions(hasCustomTermsOfServiceUrl, hasCustomPrivacyPolicyUrl)

            val productsComparator = DefaultProductComparator()
            // sortedWith returns a new list, so issueDetail.subscriptionViews keeps its original
            // order; only the displayed list is sorted.
            val finalSortedProducts = issueDetail.subscriptionViews.sortedWith(
                SubscriptionDurationComparator(
                    productsComparator
                )
            )

            // Sorted subscription list.
            view.showSubscriptionList(finalSortedProducts, granted)
        }
    }


    private fun showDisclaimerText(hasAnyFreeTrial: Boolean) {
        // The free-trial text takes priority; the plain auto-renewal text is shown only for Google
        // purchases, and otherwise the info area is hidden.
        if (hasAnyFreeTrial) {
            view.setInfoText(
                R.string.multisubscription_autorenewal_disclaimer_freetrial_param,
                R.string.autorenewal_disclaimer
            )
        } else {
            if (isGooglePurchase()) {
                view.setInfoText(
                    R.string.multisubscription_autorenewal_disclaimer_param,
                    R.string.autorenewal_disclaimer
                )
            } else {
                view.hideSubscriptionInfo()
            }
        }
    }


    private fun trackOnClickSubscription(option: SubscriptionView) {
        // Keys are string resource ids, so each analytics parameter name is found by its resource.
        val trackingInfo = SparseArray<String>()
        trackingInfo.put(R.string.an_param_subscription_name, option.product.name)

        option.promotionType().also {
            when (it) {
                // NoOption is reported with the free-trial value.
                PurchaseOption.NoOption -> {
                    trackingInfo.put(
                        R.string.an_param_promotion_type,
                        calnovoAnalyticsRepository.getStringResource(R.string.an_value_promotion_free_trial)
                    )
                }
                PurchaseOption.SingleOption -> {
                    trackingInfo.put(
                        R.string.an_param_promotion_type,
                        calnovoAnalyticsRepository.getStringResource(R.string.an_value_promotion_single_payment)
                    )
                }
                PurchaseOption.MultipleOption -> {
                    trackingInfo.put(
                        R.string.an_param_promotion_type,
                        calnovoAnalyticsRepository.getStringResource(R.string.an_value_promotion_recurrent_payment)
                    )
                }
                // An option without an offer sends no promotion type.
                null -> Unit
            }
        }
        // Sent for every click, including when the option has no promotion type.
        calnovoAnalyticsRepository.trackAction(R.string.an_click_confirm_sub_selection, trackingInfo)
    }


    override fun onClickPrivacyPolicy() {
        navigator.navigateToPrivacyPolicy(
            R.string.legal_notices_item,
            configurationRepository.getPrivacyPolicyUrl()
        )
    }

    override fun onClickTermsConditions() {
        navigator.navigateToTermsOfService(
            R.string.legal_notices_item,
            configurationRepository.getTermsOfUseUrl()
        )
    }

    /**
     * A forbidden-download error is shown only when both ids are non-null; without them it shows
     * nothing. Callers that pass only the throwable therefore never see that message.
     */
    private fun handleError(
        it: Throwable,
        mPublicationId: Int? = null,
        mIssueId: Int? = null
    ) {
        when {
            it.isForbiddenDownloadError() -> {
                mPublicationId?.let { publicationId ->
                    mIssueId?.let {
                        view.showForbiddenDownloadError(publicationId, mIssueId)
                    }
                }
            }
            it.isNetworkError() -> view.onNetworkError()
            else -> view.onUnexpectedError()
        }
    }

    override fun processBillingFlowResponse(
        responseCode: Int,
        purchases: List<Purchase>?
    ) {
        when (responseCode) {
            // With an OK code and a null list, nothing happens.
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let {
                    // Date(long) reads transactedDate as milliseconds since the epoch.
                    purchaseInteractor.mapToGooglePurchase(it).forEach { purchase ->
                        onGooglePurchaseUpdated(
                            purchase, Date(purchase.transactedDate.toLong())
                        )
                    }
                }
            }
            else -> processBillingErrorResponse(responseCode)
        }
    }


    /**
     * If no option is selected, nothing happens and no loading indicator is shown.
     */
    override fun resumeMagazineSubscription() {
        issueDetail.subscriptionViews.find { it.isSelected }?.let { selected ->
            view.showLoading()
            // SubscriptionStateHandler runs after the dialog has been re-rendered for the new
            // state.
            getStatus(issueDetail, SubscriptionStateHandler(selected, this))
        }
    }

    /**
     * The result of verifyEntitlement does not change the outcome: success and failure both close
     * the purchase and open the thank-you page with the same three extras.
     */
    fun verifyOrderResponse(
        orderResultView: OrderResultView,
        appliedCampaignCode: String?,
        promoType: PurchaseOption?
    ) {
        runTask(
            { purchaseInteractor.verifyEntitlement(orderResultView.issueId) },
            onSuccess = {
                view.onPurchaseCompleted()
                navigator.navigateToThankYouPage(
                    BundleBuilder(
                        "EXTRA_ORDER_RESULT_VIEW" to orderResultView,
                        "EXTRA_APPLIED_CAMPAIGN_CODE" to appliedCampaignCode,
                        "EXTRA_ORDER_PROMO_TYPE" to promoType
                    )
                )
            },
            onError = {
                view.onPurchaseCompleted()
                navigator.navigateToThankYouPage(
                    BundleBuilder(
                        "EXTRA_ORDER_RESULT_VIEW" to orderResultView,
                        "EXTRA_APPLIED_CAMPAIGN_CODE" to appliedCampaignCode,
                        "EXTRA_ORDER_PROMO_TYPE" to promoType
                    )
                )
            }, coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Only three codes get specific messages; every other non-OK code, including a user cancel,
     * shows the generic in-app error.
     */
    private fun processBillingErrorResponse(responseCode: Int) {
        when (responseCode) {
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> view.showItemAlreadyOwnedError()
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> view.showItemUnavailableError()
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> view.showBillingUnavailableError()
            else -> view.showGoogleInAppError()
        }
    }

}
