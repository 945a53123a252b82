/*
 * Drives an issue detail screen: it loads the issue and publication details, the table of contents
 * and the recommendations, checks single-issue access and subscription state, and turns each
 * result into `IssueStatus` values passed to `view.render`. All background work goes through
 * `runTask`, whose block result reaches `onSuccess` and whose failure reaches `onError`. Several
 * fields are shared across these paths. `issueDetailView` is filled by the detail load,
 * `singleIssueState` and `subscriptionState` by the status checks, and `purchaseMode` by purchase
 * clicks. Click and purchase handlers read those fields directly, so they depend on the loads
 * having finished. Purchases go either through Google billing (SKU details, then the billing flow
 * result, then the order step) or through navigation to a purchase summary, with zero-price items
 * bought directly and then verified.
 */
package app.issue.presenter

import android.util.Log
import android.view.View
import app.dto.GooglePurchaseDto
import app.catalog.dto.OrderResponseDto
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.GooglePaymentRepository
import app.domain.interactor.IssueActionsTracker
import app.cydenex.entitlements.CydenexInteractor
import app.entitlements.mapper.IssueDetailMapper
import app.entitlements.state.AccessStateProvider
import app.entitlement.issue.AccessIssueState
import app.entitlement.subscription.SubscriptionAction
import app.entitlement.subscription.SubscriptionValidationState
import app.content.model.IssueList
import app.issue.detail.Issue
import app.issue.detail.OrderResultView
import app.issue.detail.PriceView
import app.issue.detail.ProductView
import app.issue.detail.PurchaseOption
import app.issue.detail.SubscriptionType
import app.issue.detail.SubscriptionView
import app.issue.detail.IssueDetailView as IssueDetailModel
import app.purchase.mapper.PurchaseMapper
import app.issue.view.IssueDetailView as IssueDetailPresenter
import app.issue.view.IssueMainView
import app.ui.support.formatPrice
import app.ui.support.isForbiddenDownloadError
import app.ui.support.isNetworkError
import app.navigation.AppNavigator
import com.android.billingclient.api.Purchase
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ErrorType
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.task.base.BaseTaskRunner
import app.bundle.BundleBuilder
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.user.repository.UserManagerRepository
import java.util.Date
import java.util.Locale

class MagazineProfilePresenter(
    internal val view: IssueMainView,
    private val cydenexInteractor: CydenexInteractor,
    internal val magazineProfileInteractor: IssueActionsTracker,
    private val checkoutInteractor: CheckoutInteractor,
    private val purchaseInteractor: GooglePaymentRepository,
    internal val userManagerRepository: UserManagerRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val issueMapper: IssueDetailMapper,
    private val productPurchaseViewMapper: PurchaseMapper,
    internal val navigator: AppNavigator,
    private val validatorInteractor: AccessStateProvider,
    private val configurationRepository: ConfigurationRepository,
    private val resources: ResourcesRepository,
    internal val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), IssueDetailPresenter {

    /**
     * Assigned only inside `getIssueInformation`'s task. Apart from `onClickShareButton` and
     * `refreshMagazineStatus`, which check `isInitialized` first, every reader uses it directly
     * and needs a finished detail load.
     */
    internal lateinit var issueDetailView: IssueDetailModel

    /**
     * Set in `getSingleIssueStatus`'s success callback before the state is presented.
     * `onClickSingleIssueButton` branches on it, so that click relies on at least one completed
     * access check.
     */
    internal lateinit var singleIssueState: AccessIssueState

    /**
     * Kept only for `trackShowRecommendActionEventYusp`. It stays null until `getRecommendations`
     * succeeds, and it also stays null when the interactor returns no list.
     */
    private var recommendations: List<Issue>? = null

    /**
     * Set in `getSubscriptionStatus`'s success callback before `presentSubscriptionStatus` runs,
     * because `showAccessBasedSubscriptionInfo` re-reads and casts this field instead of taking
     * the state as an argument.
     */
    internal lateinit var subscriptionState: SubscriptionValidationState

    /**
     * Null until assigned; `onClickSingleIssueButton` sets `SINGLE_ISSUE`. `makeFreePurchase` and
     * `sendZenithOrder` treat any other value as a subscription, and both status callbacks compare
     * it to replay an interrupted purchase click.
     */
    override var purchaseMode: PurchaseType? = null

    /**
     * The status checks are started before `showIssueData`, so button states and issue content
     * render independently. Failures pass both ids to `handleError`, which lets a
     * forbidden-download error carry them.
     */
    private fun getIssueInformation(
        publicationId: Int,
        issueId: Int?,
        campaignCode: String?
    ) {
        // the task stores the mapped detail view itself; the status requests run once it is set
        runTask({
            // The interactor returns a pair whose first and second parts are passed to the mapper
            // in that order.
            val issueAndPubDetail =
                cydenexInteractor.getIssueAndPublicationDetails(
                    publicationId,
                    issueId,
                    campaignCode
                )
            issueDetailView =
                issueMapper.mapToIssueDetailView(issueAndPubDetail.first, issueAndPubDetail.second)
        }, onSuccess = {
            getSingleIssueStatus(issueDetailView, campaignCode)
            getSubscriptionStatus(issueDetailView, campaignCode)
            showIssueData(issueDetailView)
        }, onError = {
            handleError(it, publicationId, issueId)
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Built from this presenter; `onClickSingleIssueButton` calls it with false when access is
     * already granted.
     */
    val openReader: (Boolean) -> Unit = OpenReaderHandler(this)

    /**
     * Tracks the click before choosing a path, with the free-trial flag false when there is no
     * default subscription. Google billing goes to `handleGoogleSubscription`. Otherwise the
     * default subscription's price, its coupon and the trial flag are mapped and sent to the
     * subscription purchase summary; with no default price nothing follows the tracking.
     */
    private fun handleAccessBasedSubscription(
        issueDetailView: IssueDetailModel,
        campaignCode: String?
    ) {
        val freeTrialSubscription = issueDetailView.defaultSubscriptionView?.allowFreeTrial ?: false

        trackAycrSubscription(issueDetailView, freeTrialSubscription)
        if (isGooglePurchase()) {
            handleGoogleSubscription(issueDetailView, campaignCode)
        } else {
            val product = issueDetailView.defaultSubscriptionView?.price
            product?.let {
                val bundleToPrint = productPurchaseViewMapper.mapFromBundlePurchaseInfo(
                    product,
                    bundleCoupon = product.coupon,
                    freeAycr = freeTrialSubscription
                )
                navigator.navigateToAycrPurchaseSummary(
                    BundleBuilder(
                        "EXTRA_PRODUCT_PURCHASE" to bundleToPrint
                    )
                )
            }
        }
    }

    /**
     * Loading is rendered before the task. The task tracks the click and performs the checkout,
     * and its result goes to `CheckoutStatusHandler` with `fromIntent`. On failure, `Idle` clears
     * the loading state before `CheckoutError` is shown.
     */
    private fun handleCheckoutToAccess(
        issueDetailView: IssueDetailModel,
        fromIntent: Boolean
    ) {
        view.render(IssueStatus.Loading())
        runTask({
            magazineProfileInteractor.trackClickCheckout(
                issueDetailView.publicationId,
                issueDetailView.issueId,
                issueDetailView.publicationName
            )
            checkoutInteractor.checkout(issueDetailView.publicationId, issueDetailView.issueId)
        }, onSuccess = CheckoutStatusHandler(this, issueDetailView, fromIntent), onError = {
            view.render(IssueStatus.Idle)
            view.render(
                IssueStatus.Error(
                    ErrorType.CheckoutError
                )
            )
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * The purchase continues only through `shouldShowLatestIssueWarning`. The continuation opens
     * the options dialog when there is more than one subscription, and otherwise goes to
     * `doBraintreeSubscription`.
     */
    private fun handleClassicSubscription(
        issueDetailView: IssueDetailModel,
        campaignCode: String?
    ) {
        shouldShowLatestIssueWarning(issueDetailView) {
            if (isMultiSubscription(issueDetailView)) {
                showMultiSubscriptionOptionsDialog(campaignCode)
            } else {
                doBraintreeSubscription(issueDetailView, campaignCode)
            }
        }
    }

    /**
     * `Idle` is rendered first so that any loading indicator is cleared whichever branch follows.
     * A forbidden-download error renders only when both ids are known. For example,
     * `getRecommendations` passes a null `issueId`, so such an error there leaves just `Idle` on
     * screen.
     */
    internal fun handleError(error: Throwable, publicationId: Int? = null, issueId: Int? = null) {
        view.render(IssueStatus.Idle)
        when {
            error.isForbiddenDownloadError() -> {
                if (publicationId != null && issueId != null) {
                    view.render(
                        IssueStatus.Error(
                            ErrorType.ForbiddenDownload,
                            publicationId,
                            issueId
                        )
                    )
                }
            }
            error.isNetworkError() -> {
                view.render(IssueStatus.Error(ErrorType.NetworkError))
            }

            else -> {
                view.render(IssueStatus.Error(ErrorType.UnexpectedError))
            }
        }
    }

    /**
     * The SKU details result is asserted non-null and handed to the view to launch the billing
     * flow. On failure, the original throwable is replaced by a new `Throwable` carrying only a
     * message, and `handleError` classifies that one instead.
     */
    private fun handleGooglePurchase(purchaseMode: PurchaseType, sku: String) {
        runTask({
            purchaseInteractor.getSkuDetails(sku, purchaseMode)!!
        }, onSuccess = {
            view.launchGoogleBillingFlow(it)
        }, onError = {
            handleError(
                Throwable("Error while retrieving google billing flow params")
            )
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * More than one subscription view opens the options dialog. Otherwise the default
     * subscription's SKU is bought as `SUBSCRIPTION`, and a missing SKU means nothing happens.
     */
    private fun handleGoogleSubscription(
        issueDetailView: IssueDetailModel,
        campaignCode: String?
    ) {
        if (isMultiSubscription(issueDetailView)) {
            showMultiSubscriptionOptionsDialog(campaignCode)
        } else {
            val sku = issueDetailView.defaultSubscriptionView?.price?.sku
            sku?.let {
                handleGooglePurchase(PurchaseType.SUBSCRIPTION, sku)
            }
        }
    }

    /**
     * Google billing uses the issue's own price SKU. Other billing shows a confirmation dialog for
     * a free price, and otherwise maps the issue into a purchase summary for navigation.
     */
    private fun handlePayToAccessPurchase(issueDetailView: IssueDetailModel) {
        if (isGooglePurchase()) {
            val sku = issueDetailView.price?.sku
            sku?.let {
                handleGooglePurchase(PurchaseType.SINGLE_ISSUE, sku)
            }
        } else {
            if (issueDetailView.price?.isFree == true) {
                view.showFreePurchaseDialog(issueDetailView)
            } else {
                val bundleToPrint =
                    productPurchaseViewMapper.mapFromIssuePurchaseInfo(issueDetailView)
                navigator.navigateToPurchaseSummary(
                    BundleBuilder(
                        "EXTRA_PRODUCT_PURCHASE" to bundleToPrint!!
                    )
                )
            }
        }
    }

    /**
     * Only the Google billing path is handled here, and it is guarded by the latest-issue warning
     * before `handleGoogleSubscription`.
     */
    private fun handleTimeBasedSubscription(
        issueDetailView: IssueDetailModel,
        campaignCode: String?
    ) {
        if (isGooglePurchase()) {
            shouldShowLatestIssueWarning(issueDetailView) {
                handleGoogleSubscription(issueDetailView, campaignCode)
            }
        }
    }

    /**
     * True only for coupon type 3. `showDiscountMagazineSubscriptionPrice` uses it to switch to
     * the issue-count footer.
     */
    private fun isMiniSubscription(coupon: PriceView.Coupon): Boolean {
        return coupon.type == 3
    }

    /**
     * For example, two subscription views give true, while one or zero give false.
     */
    internal fun isMultiSubscription(issueDetailView: IssueDetailModel): Boolean {
        return issueDetailView.subscriptionViews.size > 1
    }

    /**
     * A null `latestIssueId` counts as not showing the latest issue, so the warning dialog
     * appears. With `issueId` 10 and latest 12 the result is false; with 12 and 12 it is true.
     */
    private fun isShowingLatestIssue(issueDetailView: IssueDetailModel): Boolean {
        val currentIssueId = issueDetailView.issueId
        val latestIssueId = issueDetailView.latestIssueId
        return latestIssueId != null && (currentIssueId == latestIssueId)
    }

    /**
     * Passes true as the first argument where the subscription mapping passes false. Credits
     * default to 1, and a null currency code becomes an empty string.
     */
    private fun mapOrderResultViewSingleIssue(
        issueDetailView: IssueDetailModel,
        orderResponseDto: OrderResponseDto,
        credits: Int = 1
    ): OrderResultView {
        return OrderResultView(
            true,
            issueDetailView.publicationId,
            issueDetailView.issueId,
            issueDetailView.issueLegacyId,
            issueDetailView.publicationName,
            issueDetailView.issueName,
            issueDetailView.coverImage,
            credits,
            orderResponseDto.total,
            orderResponseDto.currency.code.orEmpty()
        )
    }

    /**
     * Uses the latest issue's name and cover rather than the current issue's, with empty strings
     * when they are missing. Callers supply credits: 0 from `makeFreePurchase`, or the default
     * subscription's credits from `sendZenithOrder`.
     */
    private fun mapOrderResultViewSubscription(
        issueDetailView: IssueDetailModel,
        orderResponseDto: OrderResponseDto,
        credits: Int
    ): OrderResultView {
        return OrderResultView(
            false,
            issueDetailView.publicationId,
            issueDetailView.issueId,
            issueDetailView.issueLegacyId,
            issueDetailView.publicationName,
            issueDetailView.latestIssueName ?: "",
            issueDetailView.latestIssueCover ?: "",
            credits,
            orderResponseDto.total,
            orderResponseDto.currency.code.orEmpty()
        )
    }

    /**
     * `Granted` and `CheckedOut` get labelled buttons. `Unentitled` shows the price through
     * `showSinglePurchaseInfo`, reading the `issueDetailView` field. `Blocked`, `Denied` and
     * `Unknown` all render a null title.
     */
    private fun presentIssueStatus(state: AccessIssueState) {
        when (state) {
            is AccessIssueState.Granted -> view.render(
                IssueStatus.SingleIssueStatus(
                    resources.getString(R.string.read_button)
                )
            )

            is AccessIssueState.CheckedOut -> view.render(
                IssueStatus.SingleIssueStatus(
                    resources.getString(R.string.add_library_button)
                )
            )

            is AccessIssueState.Unentitled -> showSinglePurchaseInfo(issueDetailView.price)

            is AccessIssueState.Blocked -> view.render(IssueStatus.SingleIssueStatus(null))

            is AccessIssueState.Denied -> view.render(IssueStatus.SingleIssueStatus(null))

            is AccessIssueState.Unknown -> view.render(IssueStatus.SingleIssueStatus(null))
        }
    }

    /**
     * `GrantedState` and `UnavailableState` render a null subscription title. Each of the other
     * three states has its own builder, matching the three states `selectSubscriptionState` acts
     * on when clicked.
     */
    private fun presentSubscriptionStatus(state: SubscriptionValidationState) {
        when (state) {
            is SubscriptionValidationState.GrantedState, SubscriptionValidationState.UnavailableState -> {
                view.render(IssueStatus.SubscriptionStatus(null))
            }

            is SubscriptionValidationState.AccessState -> showAccessBasedSubscriptionInfo()

            is SubscriptionValidationState.UnvalidatedState -> showClassicBasedSubscriptionInfo()

            is SubscriptionValidationState.ValidatedState -> showTimeBasedSubscriptionInfo()
        }
    }

    /**
     * Receives the Play Billing response code from `processBillingFlowResponse`. Codes 3, 4 and 7
     * each map to their own `ErrorType`, and any other non-zero code maps to `GoogleInAppError`.
     */
    private fun processBillingErrorResponse(billingResponseCode: Int) {
        when (billingResponseCode) {
            3 -> {
                view.render(IssueStatus.Error(ErrorType.BillingUnavailable))
            }
            4 -> {
                view.render(IssueStatus.Error(ErrorType.ItemUnavailable))
            }
            7 -> {
                view.render(IssueStatus.Error(ErrorType.ItemAlreadyOwned))
            }
            else -> {
                view.render(IssueStatus.Error(ErrorType.GoogleInAppError))
            }
        }
    }

    /**
     * Opens sign-in for a result, titled by the view. `purchaseMode` is already set when
     * `onClickSingleIssueButton` calls this, so a later status refresh with `isRecreating` can
     * replay the click.
     */
    internal val requestAuthorization: () -> Unit = {
        navigator.navigateToSignInForResult(view.getSignInTitle(), view.getSourceScreen())
    }

    /**
     * Dispatches a subscription click by validation state, always using the `issueDetailView`
     * field. `GrantedState`, `UnavailableState` and any other state do nothing.
     */
    internal fun selectSubscriptionState(
        validationState: SubscriptionValidationState,
        campaignCode: String?
    ) {
        when (validationState) {
            is SubscriptionValidationState.AccessState -> handleAccessBasedSubscription(issueDetailView, campaignCode)

            is SubscriptionValidationState.ValidatedState -> handleTimeBasedSubscription(issueDetailView, campaignCode)

            is SubscriptionValidationState.UnvalidatedState -> handleClassicSubscription(issueDetailView, campaignCode)

            else -> Unit
        }
    }

    /**
     * When the issue is not the latest, the continuation is handed to the warning dialog, so the
     * purchase proceeds only from there. Otherwise it runs immediately.
     */
    internal fun shouldShowLatestIssueWarning(
        issueDetailView: IssueDetailModel,
        function: () -> Unit
    ) {
        if (!isShowingLatestIssue(issueDetailView)) {
            view.showMagazineSubscriptionWarningDialog(
                issueDetailView.publicationName,
                issueDetailView.latestIssueCover ?: "",
                function
            )
        } else {
            function()
        }
    }

    /**
     * Renders nothing when the default subscription has no price. Google billing shows
     * `displayPrice`; otherwise `taxInclusiveDisplayPrice` is used.
     */
    private fun showAccessBasedSubscriptionInfo() {
        issueDetailView.defaultSubscriptionView?.price?.let {
            val hasVat = issueDetailView.defaultSubscriptionView?.hasVat
            val price =
                if (isGooglePurchase()) it.displayPrice else it.taxInclusiveDisplayPrice

            // This cast holds because the method is called only from `presentSubscriptionStatus`
            // for an `AccessState`, after the field was assigned that same state.
            val subscriptionState = subscriptionState as SubscriptionValidationState.AccessState
            if (subscriptionState.type == SubscriptionAction.Buy) {
                if (issueDetailView.defaultSubscriptionView?.allowFreeTrial == true) {
                    // A null currency code gives an empty price inside the legal text. In the
                    // branches below it gives a null `regularPrice`.
                    val priceFormattedStr =
                        it.currencyCode?.formatPrice(price) ?: ""
                    val legalText = String.format(
                        resources.getString(R.string.aycr_free_trial_text),
                        priceFormattedStr
                    )
                    view.render(
                        IssueStatus.SubscriptionStatus(
                            title = resources.getString(R.string.free_aycr_button),
                            regularPrice = legalText,
                            hasVat = hasVat,
                            hasOffer = true
                        )
                    )
                } else {
                    view.render(
                        IssueStatus.SubscriptionStatus(
                            title = resources.getString(R.string.subscribe_button),
                            regularPrice = it.currencyCode?.formatPrice(price),
                            hasVat = hasVat
                        )
                    )
                }
            } else {
                view.render(
                    IssueStatus.SubscriptionStatus(
                        title = resources.getString(R.string.subscribe_button),
                        regularPrice = it.currencyCode?.formatPrice(price),
                        hasVat = hasVat
                    )
                )
            }
        }
    }

    /**
     * Credits default to 0 when the default subscription has no product. Any coupon on the default
     * price takes the discount path, whatever the number of subscription options.
     */
    private fun showClassicBasedSubscriptionInfo() {
        val credits = issueDetailView.defaultSubscriptionView?.product?.credits ?: 0
        issueDetailView.defaultSubscriptionView?.price?.coupon?.let {
            showDiscountMagazineSubscriptionPrice(credits)
        } ?: run {
            if (isMultiSubscription(issueDetailView)) {

                // The cheapest option is chosen by tax-inclusive price. Note that issuesCount is
                // still given the default subscription's credits, not the cheapest option's.
                val lowestPriced =
                    issueDetailView.subscriptionViews.minByOrNull { it.price.taxInclusiveDisplayPrice }

                lowestPriced?.let {
                    val priceStr = String.format(
                        "From %s",
                        (it.price.currencyCode ?: "").formatPrice(it.price.taxInclusiveDisplayPrice)
                    )

                    view.render(
                        IssueStatus.SubscriptionStatus(
                            title = resources.getString(R.string.subscribe_button),
                            regularPrice = priceStr,
                            issuesCount = credits
                        )
                    )
                }
            } else {
                // The `takeIf` keeps `hasVat` only when it is true, so both false and null are
                // passed as null.
                view.render(
                    IssueStatus.SubscriptionStatus(
                        title = resources.getString(R.string.subscribe_button),
                        regularPrice = issueDetailView.defaultSubscriptionView?.priceText,
                        hasVat = issueDetailView.defaultSubscriptionView?.hasVat?.takeIf { it },
                        issuesCount = credits
                    )
                )
            }
        }
    }

    /**
     * The promo box is shown whenever the coupon has a name, independently of which of the three
     * price layouts follows.
     */
    private fun showDiscountMagazineSubscriptionPrice(credits: Int) {
        issueDetailView.defaultSubscriptionView?.let { subscriptionView ->
            subscriptionView.price.coupon?.let { couponDto ->

                couponDto.name?.let {
                    view.showPromoBox(it)
                }

                if (isMiniSubscription(couponDto)) {
                    // For example, `amountOne` 6 with discount text X gives the footer "X / 6
                    // issues". Without `discountPriceText` nothing is rendered for this coupon
                    // apart from the promo box.
                    val numberOfIssues = couponDto.amountOne.toInt()
                    subscriptionView.discountPriceText?.let {
                        val details = String.format("%d issues", numberOfIssues)
                        val footerString = "$it / $details"
                        view.render(
                            IssueStatus.SubscriptionStatus(
                                title = resources.getString(R.string.subscribe_button),
                                regularPrice = footerString
                            )
                        )
                    }
                } else if (subscriptionView.price.displayPrice != subscriptionView.price.displayPriceAfterCoupon) {
                    // The display price differs from the price after the coupon, so the discounted
                    // text is shown with the original as `oldPrice`. When they are equal, the
                    // plain price text below is used.
                    view.render(
                        IssueStatus.SubscriptionStatus(
                            title = resources.getString(R.string.subscribe_button),
                            regularPrice = subscriptionView.discountPriceText,
                            oldPrice = subscriptionView.priceText,
                            hasVat = subscriptionView.hasVat,
                            issuesCount = credits
                        )
                    )
                } else {
                    view.render(
                        IssueStatus.SubscriptionStatus(
                            title = resources.getString(R.string.subscribe_button),
                            regularPrice = subscriptionView.priceText,
                            hasVat = subscriptionView.hasVat,
                            issuesCount = credits
                        )
                    )
                }
            }
        }
    }

    /**
     * Tracks the profile opening before showing data. The recent and special lists appear only
     * when non-empty, and the issue-list ghost view is hidden afterwards in every case.
     */
    private fun showIssueData(issueDetailView: IssueDetailModel) {
        trackEventOpenIssueProfile(issueDetailView)
        view.showIssueData(issueDetailView)
        showRecentIssues(issueDetailView)
        showSpecialIssues(issueDetailView)
        view.hideIssuesListGhostModeView()
    }

    /**
     * Uses only fixed resource strings, with no price, and flags the offer.
     */
    private fun showMultiSubWithFreeTrialOffer() {
        view.render(
            IssueStatus.SubscriptionStatus(
                title = resources.getString(R.string.issue_profile_free_trial_button),
                regularPrice = resources.getString(R.string.subscription_multiple_free_trial_disclaimer),
                hasOffer = true
            )
        )
    }

    private fun showMultiSubWithIntroductoryPriceOffer(subscriptionList: List<SubscriptionView>) {
        val lowestPrice = subscriptionList.map { it.price.displayPrice }.maxOrNull()
        subscriptionList.first { it.price.displayPrice == lowestPrice }.run {
            // The private `formatPrice` yields an empty string when the currency code is null.
            val priceFormatted = formatPrice(price.currencyCode, price.displayPrice)
            view.render(
                IssueStatus.SubscriptionStatus(
                    title = resources.getString(R.string.subscribe_button),
                    regularPrice = String.format(
                        resources.getString(R.string.multisubscription_option_from),
                        priceFormatted
                    )
                )
            )
        }
    }

    private fun showMultiSubWithoutOffer() {
        view.render(
            IssueStatus.SubscriptionStatus(
                title = resources.getString(R.string.subscribe_button),
                regularPrice = resources.getString(R.string.subscribe_options_title)
            )
        )
    }

    /**
     * Passes the current `subscriptionState`, so it needs a completed subscription check in
     * addition to the detail load.
     */
    private fun showMultiSubscriptionOptionsDialog(campaignCode: String?) {
        view.showMagazineSubscriptionOptions(
            issueDetailView,
            subscriptionState, campaignCode
        )
    }

    /**
     * Recent issues use code "0". Nothing is shown when the list is null or empty.
     */
    private fun showRecentIssues(issueDetailView: IssueDetailModel) {
        val recentIssues = IssueList()
        if (issueDetailView.recentIssueList?.isNotEmpty() == true) {
            recentIssues.issues = issueDetailView.recentIssueList
            recentIssues.code = "0"
            view.showRecentIssuesList(recentIssues)
        }
    }

    /**
     * Free and paid prices get different button titles, and `hasVat` false is collapsed to null. A
     * null price renders a single-issue status with a null title.
     */
    private fun showSinglePurchaseInfo(price: PriceView?) {
        price?.let {
            val isFree = it.isFree
            if (isFree) {
                view.render(
                    IssueStatus.SingleIssueStatus(
                        title = resources.getString(R.string.free_purchase_button),
                        price = it.priceText,
                        hasVat = it.hasVat?.takeIf { hasVat -> hasVat },
                        isFree = true
                    )
                )
            } else {
                view.render(
                    IssueStatus.SingleIssueStatus(
                        title = resources.getString(R.string.buy_button),
                        price = it.priceText,
                        hasVat = it.hasVat?.takeIf { hasVat -> hasVat }
                    )
                )
            }
        } ?: view.render(
            IssueStatus.SingleIssueStatus(
                title = null
            )
        )
    }

    /**
     * Both `subscriptionPeriod` and `freeTrialPeriod` are required. Otherwise the case is logged
     * and `GoogleInAppError` is rendered. The price label's third format argument is an empty
     * string.
     */
    private fun showSingleSubWithFreeTrialOffer(subscriptionView: SubscriptionView) {

        val subscriptionPrice = formatPrice(
            subscriptionView.price.currencyCode,
            subscriptionView.price.displayPrice
        )

        if (subscriptionView.subscriptionPeriod != null && subscriptionView.freeTrialPeriod != null) {
            view.render(
                IssueStatus.SubscriptionStatus(
                    title = resources.getString(R.string.issue_profile_free_trial_button),
                    regularPeriod = String.format(
                        resources.getString(R.string.issue_profile_time_based_price_label),
                        subscriptionPrice,
                        subscriptionView.subscriptionPeriod,
                        ""
                    ),
                    regularPrice = subscriptionPrice,
                    disclaimerText = String.format(
                        resources.getString(R.string.multisubscription_autorenewal_disclaimer_freetrial_param),
                        resources.getString(R.string.autorenewal_disclaimer)
                    ),
                    offerPeriod = String.format(
                        resources.getString(R.string.issue_profile_time_based_free_trial_label),
                        subscriptionView.freeTrialPeriod?.lowercase(Locale.getDefault())
                    ).replace("\\s+".toRegex(), " "),
                    offerPrice = subscriptionView.freeTrialPeriod?.lowercase(Locale.getDefault()),
                    hasOffer = true
                )
            )
        } else {
            Log.e(
                MagazineProfileTags.TAG,
                "Some information about the free trial option appears to be missing"
            )
            view.render(
                IssueStatus.Error(ErrorType.GoogleInAppError)
            )
        }
    }

    /**
     * The introductory price, the offer period and the subscription period must all be present;
     * otherwise `GoogleInAppError` is rendered. The regular price shown here comes from
     * `price.regularPrice`, not from `displayPrice`.
     */
    private fun showSingleSubWithIntroductoryPriceOffer(subscriptionView: SubscriptionView) {
        if (subscriptionView.introductoryPrice == null || subscriptionView.introductoryOfferPeriod == null || subscriptionView.subscriptionPeriod == null) {
            view.render(
                IssueStatus.Error(ErrorType.GoogleInAppError)
            )
        } else {
            val offerPrice = subscriptionView.price.currencyCode?.formatPrice(
                subscriptionView.introductoryPrice!!
            )
            val subscriptionPrice = subscriptionView.price.currencyCode?.formatPrice(
                subscriptionView.price.regularPrice
            )
            // A recurrent offer's template also receives the subscription period. A single-payment
            // template gets only the offer price and the offer period.
            val offerText = if (subscriptionView.recurrentPaymentOffer) {
                String.format(
                    resources.getString(R.string.issue_profile_time_based_recurrent_payment),
                    offerPrice,
                    subscriptionView.subscriptionPeriod,
                    subscriptionView.introductoryOfferPeriod
                )
            } else {
                String.format(
                    resources.getString(R.string.issue_profile_time_based_single_payment),
                    offerPrice,
                    subscriptionView.introductoryOfferPeriod
                )
            }
            view.render(
                IssueStatus.SubscriptionStatus(
                    title = resources.getString(R.string.subscribe_button),
                    regularPeriod = String.format(
                        resources.getString(R.string.issue_profile_time_based_price_label),
                        subscriptionPrice,
                        subscriptionView.subscriptionPeriod,
                        ""
                    ),
                    regularPrice = subscriptionPrice,
                    disclaimerText = String.format(
                        resources.getString(R.string.multisubscription_autorenewal_disclaimer_param),
                        resources.getString(R.string.autorenewal_disclaimer)
                    ),
                    offerPeriod = offerText,
                    offerPrice = offerPrice,
                    hasOffer = true
                )
            )
        }
    }

    /**
     * Builds the period line as "price | period" and shows the product's credits as the issue
     * count, with the offer flag false.
     */
    private fun showSingleSubWithoutOffer(subscriptionView: SubscriptionView) {
        val subscriptionPrice =
            formatPrice(subscriptionView.price.currencyCode, subscriptionView.price.displayPrice)
        val subscriptionText =
            formatPrice(
                subscriptionView.price.currencyCode,
                subscriptionView.price.displayPrice
            ) + " | " + subscriptionView.subscriptionPeriod
        val disclaimer = String.format(
            resources.getString(R.string.multisubscription_autorenewal_disclaimer_param),
            resources.getString(R.string.autorenewal_disclaimer)
        )
        val bundles = subscriptionView.product.credits
        view.render(
            IssueStatus.SubscriptionStatus(
                title = resources.getString(R.string.subscribe_button),
                regularPeriod = subscriptionText,
                regularPrice = subscriptionPrice,
                disclaimerText = disclaimer,
                issuesCount = bundles,
                hasOffer = false
            )
        )
    }

    /**
     * Special issues use code "1", and nothing is shown when the list is null or empty.
     */
    private fun showSpecialIssues(issueDetailView: IssueDetailModel) {
        val specialIssues = IssueList()
        if (issueDetailView.specialIssueList?.isNotEmpty() == true) {
            specialIssues.issues = issueDetailView.specialIssueList
            specialIssues.code = "1"
            view.showSpecialIssuesList(specialIssues)
        }
    }

    /**
     * A free trial on any option takes precedence over an introductory price on any option.
     * Exactly one option uses the single builders on that option. Any other count, including an
     * empty list, uses the multi builders; for an empty list both flags are false, so
     * `showMultiSubWithoutOffer` runs.
     */
    private fun showTimeBasedSubscriptionInfo() {
        val subscriptionList = issueDetailView.subscriptionViews
        val shouldShowFreeTrialOffer =
            subscriptionList.any { it.freeTrialPeriod.isNullOrEmpty().not() }
        val shouldShowIntroductoryOffer =
            subscriptionList.any { it.introductoryPrice != null }
        if (subscriptionList.size == 1) {
            when {
                shouldShowFreeTrialOffer -> showSingleSubWithFreeTrialOffer(subscriptionList.first())
                shouldShowIntroductoryOffer -> showSingleSubWithIntroductoryPriceOffer(
                    subscriptionList.first()
                )
                else -> showSingleSubWithoutOffer(subscriptionList.first())
            }
        } else {
            when {
                shouldShowFreeTrialOffer -> showMultiSubWithFreeTrialOffer()
                shouldShowIntroductoryOffer -> showMultiSubWithIntroductoryPriceOffer(
                    subscriptionList
                )
                else -> showMultiSubWithoutOffer()
            }
        }
    }

    private fun trackAycrSubscription(
        issueDetailView: IssueDetailModel,
        freeTrialSubscription: Boolean
    ) {
        // The issue id is passed before the publication id here, together with the trial flag and
        // the view's source screen.
        magazineProfileInteractor.trackClickAycrAccessBundle(
            issueDetailView.issueId,
            issueDetailView.publicationId,
            issueDetailView.publicationName,
            freeTrialSubscription,
            this@MagazineProfilePresenter.view.getSourceScreen()
        )
    }

    /**
     * A single-issue purchase is tracked with a null subscription, an empty frequency and no
     * campaign code.
     */
    private fun trackClickSingleIssuePurchase(issueDetailView: IssueDetailModel) {
        magazineProfileInteractor.trackClickPurchase(
            issueDetailView.issueId,
            issueDetailView.publicationId,
            issueDetailView.type,
            issueDetailView.publicationName,
            null,
            "",
            PurchaseType.SINGLE_ISSUE,
            null,
            view.getSourceScreen()
        )
    }

    /**
     * Nothing is tracked when there is no default subscription. Otherwise that subscription is
     * mapped to its DTO together with the issue frequency and campaign code.
     */
    internal fun trackClickSubscriptionPurchase(
        issueDetailView: IssueDetailModel,
        campaignCode: String?
    ) {
        issueDetailView.defaultSubscriptionView?.let {
            magazineProfileInteractor.trackClickPurchase(
                issueDetailView.issueId,
                issueDetailView.publicationId,
                issueDetailView.type,
                issueDetailView.publicationName,
                issueMapper.mapToSubscriptionDto(it),
                issueDetailView.frequency,
                PurchaseType.SUBSCRIPTION,
                campaignCode,
                this@MagazineProfilePresenter.view.getSourceScreen()
            )
        }
    }

    private fun trackEventOpenIssueProfile(issueDetailView: IssueDetailModel) {
        magazineProfileInteractor.trackOpenIssueProfileEvent(
            issueDetailView.issueId,
            issueDetailView.publicationId,
            issueDetailView.publicationName,
            view.getSourceScreen()
        )
    }

    /**
     * Verifies the entitlement by the order's issue id and hands success to
     * `OrderResultFlowCallback`. On failure the loading state is cleared and the thank-you page is
     * still opened with the same order result and promotion type.
     */
    internal fun verifyOrderResponse(orderResultView: OrderResultView, promotionType: PurchaseOption?) {
        runTask({
            purchaseInteractor.verifyEntitlement(orderResultView.issueId)
        }, onSuccess = OrderResultFlowCallback(this, orderResultView, promotionType), onError = {
            view.render(IssueStatus.Idle)
            navigator.navigateToThankYouPage(
                BundleBuilder(
                    "EXTRA_ORDER_RESULT_VIEW" to orderResultView,
                    "EXTRA_ORDER_PROMO_TYPE" to promotionType
                )
            )
        }, coroutineDispatchers = coroutineDispatchers)
    }

    private fun doBraintreeSubscription(
        issueDetailView: IssueDetailModel,
        campaignCode: String?
    ) {
        // A `displayPrice` of 0.0 takes the free-purchase path. A missing price makes the
        // comparison false, so the paid path is taken.
        val isZeroAmount = (issueDetailView.defaultSubscriptionView?.price?.displayPrice == 0.0)
        when {
            isZeroAmount -> {
                makeFreePurchase()
            }
            else -> if (campaignCode.isNullOrEmpty()) {
                val bundleToPrint =
                    productPurchaseViewMapper.mapFromSubscriptionPurchaseInfo(
                        issueDetailView,
                        issueDetailView.defaultSubscriptionView
                    )
                navigator.navigateToPurchaseSummary(
                    BundleBuilder(
                        "EXTRA_PRODUCT_PURCHASE" to bundleToPrint!!
                    )
                )
            } else {
                val bundleToPrint =
                    productPurchaseViewMapper.mapFromSubscriptionPurchaseInfo(
                        issueDetailView,
                        issueDetailView.defaultSubscriptionView, campaignCode
                    )
                navigator.navigateToPurchaseSummary(
                    BundleBuilder(
                        "EXTRA_PRODUCT_PURCHASE" to bundleToPrint!!
                    )
                )
            }
        }
    }

    /**
     * Returns an empty string when the currency code is null, instead of calling the extension.
     */
    private fun formatPrice(currencyCode: String?, displayPrice: Double): String {
        return currencyCode?.formatPrice(displayPrice) ?: ""
    }

    /**
     * Starts three separate requests from the same ids, each reporting through its own callbacks.
     * The table of contents is skipped when `issueId` is null.
     */
    override fun getIssueDetail(publicationId: Int, issueId: Int?, campaignCode: String?) {
        getIssueInformation(publicationId, issueId, campaignCode)
        getTocList(issueId, publicationId)
        getRecommendations(publicationId)
    }

    override fun getSingleIssueStatus(
        issueDetailView: IssueDetailModel,
        campaignCode: String?,
        onSuccess: ((AccessIssueState) -> Unit)?,
        onError: (() -> Unit)?,
        isRecreating: Boolean
    ) {
        // The success callback stores the state before presenting it, because the replayed click
        // below reads `singleIssueState`.
        runTask({
            validatorInteractor.getSingleIssueState(
                issueDetailView.issueId
            )
        }, onSuccess = {
            singleIssueState = it
            presentIssueStatus(it)
            if (isRecreating && it !is AccessIssueState.Granted && purchaseMode == PurchaseType.SINGLE_ISSUE) {
                onClickSingleIssueButton.invoke(false)
            }
            if (view.getOpenReaderFromIntent()) {
                onClickSingleIssueButton.invoke(true)
            }
            view.render(IssueStatus.Idle)
            onSuccess?.invoke(it)
        }, onError = {
            handleError(it, issueDetailView.publicationId, issueDetailView.issueId)
            onError?.invoke()
        }, coroutineDispatchers = coroutineDispatchers)
    }

    override fun getSubscriptionStatus(
        issueDetailView: IssueDetailModel,
        campaignCode: String?,
        onSuccess: ((SubscriptionValidationState) -> Unit)?,
        onError: (() -> Unit)?,
        isRecreating: Boolean
    ) {
        runTask({
            // Falls back to `SubscriptionType.UNKNOWN` when there is no default subscription or
            // product.
            val subscriptionType =
                issueDetailView.defaultSubscriptionView?.product?.type
                    ?: SubscriptionType.UNKNOWN
            validatorInteractor.getSubscriptionState(
                subscriptionType,
                issueDetailView.publicationId,
                issueDetailView.issueId
            )
        }, onSuccess = {
            subscriptionState = it
            presentSubscriptionStatus(it)
            if (isRecreating && it !is SubscriptionValidationState.GrantedState && purchaseMode == PurchaseType.SUBSCRIPTION) {
                onClickSubscriptionButton.invoke(campaignCode)
            }
            view.render(IssueStatus.Idle)
            onSuccess?.invoke(it)
        }, onError = {
            handleError(it, issueDetailView.publicationId, issueDetailView.issueId)
            onError?.invoke()
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Built from this presenter. `processBillingFlowResponse` calls it once for each mapped
     * purchase.
     */
    private val onGooglePurchaseUpdated: (GooglePurchaseDto, Date) -> Unit =
        GooglePurchaseUpdatedHandler(this)

    /**
     * Requires a non-null `purchaseMode` and a loaded `issueDetailView`. `SINGLE_ISSUE` maps with
     * the default of 1 credit; any other mode uses the default subscription's credits, or 0 when
     * there are none.
     */
    internal suspend fun sendZenithOrder(date: Date, purchase: GooglePurchaseDto): OrderResultView {
        val orderResponse = purchaseInteractor.sendGooglePaymentToZenith(
            date,
            purchase, purchaseMode!!, issueDetailView
        )
        return when (this.purchaseMode) {
            PurchaseType.SINGLE_ISSUE -> mapOrderResultViewSingleIssue(
                issueDetailView,
                orderResponse
            )
            else -> {
                val bundles =
                    issueDetailView.defaultSubscriptionView?.product?.credits ?: 0
                mapOrderResultViewSubscription(
                    issueDetailView,
                    orderResponse,
                    bundles
                )
            }
        }
    }

    /**
     * Decided by the interactor on every call, so each purchase path re-checks which billing route
     * applies.
     */
    override fun isGooglePurchase(): Boolean {
        return magazineProfileInteractor.shouldHandleGooglePurchase()
    }

    /**
     * Sets the mode and tracks the click before the login check, so a signed-out user is still
     * tracked. Once signed in, `Unentitled` buys, `CheckedOut` checks out, `Granted` opens the
     * reader, and any other state does nothing.
     */
    override val onClickSingleIssueButton: (Boolean) -> Unit = { fromIntent ->
        purchaseMode = PurchaseType.SINGLE_ISSUE
        trackClickSingleIssuePurchase(issueDetailView)

        if (userManagerRepository.isUserLogged().not()) {
            requestAuthorization()
        } else {
            when (singleIssueState) {
                is AccessIssueState.Unentitled -> handlePayToAccessPurchase(issueDetailView)
                is AccessIssueState.CheckedOut -> handleCheckoutToAccess(issueDetailView, fromIntent)
                is AccessIssueState.Granted -> openReader(false)
                else -> Unit
            }
        }
    }

    override val onClickSubscriptionButton: (String?) -> Unit = SubscriptionSelectedHandler(this)

    /**
     * Tracks with the issue and publication ids, but navigation uses only the position and the
     * title.
     */
    override val openIssueCategory: (Int, String, String, String) -> Unit =
        { position, categoryTitle, issueId, publicationId ->
            magazineProfileInteractor.trackOnOpenCategoryClick(issueId, publicationId)
            navigator.navigateToCategoryIssueList(
                position,
                categoryTitle
            )
        }

    override val openIssueCover: (View, String, String) -> Unit =
        { sharedImageView, publicationName, issueCoverImage ->
            navigator.navigateToIssueCover(
                sharedImageView,
                publicationName,
                issueCoverImage
            )
        }

    /**
     * Tracks the card click with its position and list name, then opens the issue detail with the
     * issue and its source screen in the bundle.
     */
    override val openIssueDetail: (Issue, View, String, Int, String) -> Unit =
        { issueView, sharedView, sourceScreen, position, listName ->
            magazineProfileInteractor.trackClickIssueProfileCard(
                issueView.publicationId,
                issueView.issueId,
                position,
                listName,
                sourceScreen
            )
            navigator.navigateToIssueDetail(sharedView, BundleBuilder(
                "EXTRA_ISSUE_VIEW" to issueView,
                "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen
            ))
        }

    override val openRecommendationsList: (String, Int) -> Unit = { title, listCode ->
        navigator.navigateToRecommendationsIssueList(title, listCode)
    }

    /**
     * The ids are used only for tracking. Navigation passes the whole loaded `issueDetailView`, so
     * this requires a finished detail load.
     */
    override val openIssueMoreInfo: (Int, Int) -> Unit =
        { publicationId, remoteIssueId ->
            magazineProfileInteractor.trackOpenIssueMoreInfoEvent(publicationId, remoteIssueId)
            navigator.navigateToIssueMoreDetail(
                BundleBuilder(
                    "COVER_EXTRA_ISSUE_DETAIL" to issueDetailView
                )
            )
        }

    override val openTocList: (Int, Int) -> Unit = { publicationId, issueId ->
        magazineProfileInteractor.trackOpenTocListClickEvent(publicationId, issueId)
        navigator.navigateToTocList(publicationId, issueId)
    }

    override val openTocStory: (Int, Int, String, Int, Int) -> Unit = OpenTocStoryHandler(this)

    /**
     * Passes string resource ids as the two list titles along with both list ids.
     */
    override val openPublicationIssueList: (Int, Int) -> Unit =
        { recentId, specialId ->
            navigator.navigateToPublicationIssueList(
                R.string.recent_issues,
                R.string.special_issues,
                recentId,
                specialId
            )
        }

    private fun getRecommendations(publicationId: Int) {
        // A null list from the interactor stays null through the safe call. Each item's
        // `publicationId` is converted with `toInt`.
        runTask({
            magazineProfileInteractor.getRecommendations(publicationId)
                ?.map {
                    Issue(
                        issueId = it.id,
                        publicationId = it.publicationId.toInt(),
                        issueName = it.name,
                        coverImage = it.coverImage,
                        publicationName = it.publication.name
                    )
                }
        }, onSuccess = {
            recommendations = it

            val recommendations = IssueList()
            recommendations.issues = it?.toMutableList()
            recommendations.code = 2.toString()
            if (recommendations.issues?.isNotEmpty() == true) {
                // The local `IssueList` shadows the field assigned just above and uses code "2".
                // It is shown only when non-empty, and the ghost view is hidden on both success
                // and error.
                view.showRecommendedIssues(recommendations)
            }
            view.hideRecommendationsListGhostModeView()
        }, onError = {
            handleError(it, publicationId, null)
            view.hideRecommendationsListGhostModeView()
        }, coroutineDispatchers = coroutineDispatchers)
    }

    override fun getHasShareOption(): Boolean {
        return configurationRepository.hasBranchIo()
    }

    /**
     * Loading is rendered before anything else. `purchaseMode` decides whether the issue's own
     * price and product or the default subscription's are bought, and a null mode counts as a
     * subscription.
     */
    override fun makeFreePurchase() {
        view.render(IssueStatus.Loading())

        // a single issue is bought with its own price and product, anything else with the default subscription's
        val itemToPurchase = purchaseMode
        val priceObject: PriceView? = if (itemToPurchase == PurchaseType.SINGLE_ISSUE)
            issueDetailView.price
        else
            issueDetailView.defaultSubscriptionView?.price
        val productView: ProductView? = if (itemToPurchase == PurchaseType.SINGLE_ISSUE)
            issueDetailView.productView
        else
            issueDetailView.defaultSubscriptionView?.product

        // Both the price and the product are required. Otherwise `PurchaseError` is rendered
        // without starting a task.
        if (priceObject != null && productView != null) {
            runTask({
                val orderResponse = purchaseInteractor.makePurchase(
                    productView.id,
                    priceObject.id,
                    priceObject.coupon
                )

                // The mode is read again inside the task. Subscription results are mapped with 0
                // credits, and success continues to verification with `PurchaseOption.NoOption`.
                return@runTask when (purchaseMode) {
                    PurchaseType.SINGLE_ISSUE -> mapOrderResultViewSingleIssue(
                        issueDetailView,
                        orderResponse
                    )
                    else -> mapOrderResultViewSubscription(
                        issueDetailView,
                        orderResponse,
                        0
                    )
                }
            }, onSuccess = {
                verifyOrderResponse(it, PurchaseOption.NoOption)
            }, onError = {
                view.render(IssueStatus.Idle)
                if (it.isNetworkError()) {
                    view.render(IssueStatus.Error(ErrorType.NetworkError))
                } else {
                    view.render(IssueStatus.Error(ErrorType.PurchaseError))
                }
            }, coroutineDispatchers = coroutineDispatchers)
        } else {
            view.render(IssueStatus.Error(ErrorType.PurchaseError))
        }
    }

    /**
     * When offline, a network error is rendered. When online but the detail is not yet loaded,
     * nothing happens.
     */
    override fun onClickShareButton() {
        when {
            connectivityRepository.isConnected() -> {
                if (this::issueDetailView.isInitialized) {
                    magazineProfileInteractor.shareMagazine(
                        issueDetailView.issueId,
                        issueDetailView.issueName,
                        issueDetailView.publicationId,
                        issueDetailView.publicationName
                    )
                }
            }
            else -> {
                view.render(IssueStatus.Error(ErrorType.NetworkError))
            }
        }
    }

    override fun cancelDownload() {
        // Requires a loaded `issueDetailView`.
        magazineProfileInteractor.cancelDownload(issueDetailView.issueId)
    }

    override fun loadNewLayout(): Boolean {
        return magazineProfileInteractor.retrieveNewLayoutParameter()
    }

    /**
     * With the detail loaded, both statuses are re-queried, passing whether the view is recreating
     * so that an interrupted purchase click can be replayed. Without it, the view is asked to
     * request the detail again.
     */
    override fun refreshMagazineStatus() {
        if (this::issueDetailView.isInitialized) {
            val recreatingView = view.isRecreatingView()
            getSingleIssueStatus(issueDetailView, isRecreating = recreatingView)
            getSubscriptionStatus(issueDetailView, isRecreating = recreatingView)
        } else {
            view.getIssueDetail()
        }
    }

    override fun processBillingFlowResponse(billingResponseCode: Int, purchases: List<Purchase>?) {
        when (billingResponseCode) {
            // Code 0 maps the purchase list and reports each entitlement. A null list does
            // nothing, and any other code goes to the error mapping.
            0 -> {
                purchases?.let { googlePurchaseList ->
                    val entitlements = purchaseInteractor.mapToGooglePurchase(googlePurchaseList)
                    entitlements.forEach {
                        // `java.util.Date` takes milliseconds since the epoch, so `transactedDate`
                        // is read in that unit.
                        onGooglePurchaseUpdated(it, Date(it.transactedDate.toLong()))
                    }
                }
            }
            else -> processBillingErrorResponse(billingResponseCode)
        }
    }

    private fun getTocList(
        issueId: Int?,
        publicationId: Int
    ) {
        // With a null `issueId` no request runs and the contents ghost view is not hidden here.
        // The list is shown only when the result is non-null with items.
        issueId?.let {
            runTask(IssueTocInformationCoroutine(this, issueId, publicationId), onSuccess = {
                if (it != null && !it.items.isNullOrEmpty()) {
                    view.showTocList(it, issueId, publicationId)
                }
                view.hideTocListGhostModeView()
            }, onError = {
                handleError(it, publicationId, issueId)
                view.hideTocListGhostModeView()
            }, coroutineDispatchers = coroutineDispatchers)
        }
    }

    /**
     * Sends tracking only when the stored recommendation list is non-null and non-empty.
     */
    val trackShowRecommendActionEventYusp: () -> Unit = {
        if (!recommendations.isNullOrEmpty()) {
            magazineProfileInteractor.trackShowRecommendActionEventYusp(recommendations!!)
        }
    }
}
