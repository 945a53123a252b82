/*
 * Shows the profile screen of one magazine issue: its cover, title, category and description, the
 * table of contents, lists of recent, special and recommended issues, and the single-issue and
 * subscription purchase options. The activity is a passive view. The injected presenter decides
 * what to show and pushes it in through render(IssueStatus) and the show* methods. The activity
 * sends clicks, Play Billing results and activity results back to the presenter. onCreate runs in
 * a fixed order: inject, choose the layout, build billing, register on EventBus, fill in the
 * intent's Issue, start the shimmer placeholders, then request the detail. Two one-shot flags set
 * in onActivityResult are read and cleared by isRecreatingView.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.audiencemedia.app501.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogFragment
import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogListener
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ErrorType
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FreePurchaseDialogFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus
import com.calnovo.baseapplication.common.presentation.issue.view.custom.PurchaseEventListener
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionWarningDialog
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledIssueRecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledIssueTocRecyclerView
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import app.analytics.AnalyticsTracker
import app.content.model.IssueList
import app.content.model.IssueToc
import app.content.model.IssueTocInformation
import app.entitlement.subscription.SubscriptionValidationState
import app.injection.component.IssueListComponentImpl
import app.di.factory.CydenexModule
import app.ui.support.getCategoryIcon
import app.ui.support.setTextViewWithSubstringBold
import app.issue.detail.Issue
import app.issue.detail.IssueDetailView
import app.issue.presenter.PurchaseType
import app.issue.view.IssueDetailView as IssueDetailPresenter
import app.issue.view.IssueMainView
import app.scroll.TocStoryAdapter2 as TocIssueAdapter
import app.storefront.stories.HorizontalIssueAdapter
import app.task.base.TaskCanceller
import app.ui.common.dismissProgress
import app.ui.common.gone
import app.ui.common.invisible
import app.ui.common.isTablet
import app.ui.common.isVisible
import app.ui.common.loadSource
import app.ui.common.makeSnackBar
import app.ui.common.showProgress
import app.ui.common.toScaledImageUri
import app.ui.common.toUri
import app.ui.common.visible
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileTag.TAG
import io.supercharge.shimmerlayout.ShimmerLayout
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter's view contract plus the billing, table-of-contents, dialog and
 * toolbar-share callbacks, so every one of these callbacks arrives in this class and most are
 * passed on to the presenter.
 */
class MagazineProfileActivity : BaseActivity2(), IssueMainView,
    PurchasesUpdatedListener, TocIssueAdapter.TocIssueListener,
    PurchaseEventListener, ReadLatestIssueDialogListener,
    ForbiddenDownloadDialogFragment.ForbiddenDownloadDialogListener,
    FreePurchaseDialogFragment.FreePurchaseListener, CalnovoToolbar.ShareListener {

    /**
     * Filled by initializeInjector, which onCreate calls right after super. Any use of the
     * presenter before that throws, because the field is lateinit.
     */
    @Inject
    lateinit var presenter: IssueDetailPresenter
    /**
     * Hands the presenter to the base activity as a TaskCanceller.
     */
    override fun getPresenter(): TaskCanceller = presenter
    /**
     * Built only when presenter.isGooglePurchase() is true. onDestroy checks isInitialized for
     * that reason. launchGoogleBillingFlow assumes the client has been built.
     */
    internal lateinit var purchaseBillingClient: BillingClient
    /**
     * One-shot flag: onActivityResult sets it for request codes 1007 and 1010, and
     * isComingFromPurchase reads it and resets it.
     */
    private var comesFromPurchase: Boolean = false
    /**
     * One-shot flag: onActivityResult sets it for request codes 1001 and 1006, and
     * isComingFromAuthentication reads it and resets it.
     */
    private var comesFromAuthentication: Boolean = false
    /**
     * Holds the dialog that is showing, so a download event can dismiss it. onDialogClosed clears
     * it.
     */
    private var forbiddenErrorDialog: ForbiddenDownloadDialogFragment? = null
    /**
     * Read from the intent on first access and then cached. It is null when the extra is missing.
     * It is passed to the detail request and to the subscription button click.
     */
    private val campaignCode: String? by lazy { intent?.getStringExtra("EXTRA_CAMPAIGN_CODE") }
    /**
     * Created on the first showMagazineSubscriptionOptions call and reused after that.
     * onActivityResult also forwards every result to it.
     */
    private var multisubscriptionDialog: SubscriptionModesDialogFragment? = null

    // region ISSUE MAIN VIEW IMPLEMENTATION

    override fun render(status: IssueStatus) {
        // Sends each IssueStatus subtype to its own UI handler: loading shows or hides the
        // progress, the two status subtypes fill the purchase buttons, and errors pick a message
        // by their error type.
        when (status) {
            is IssueStatus.Loading -> showLoading(status.cancelable)
            is IssueStatus.Idle -> hideLoading()
            is IssueStatus.SingleIssueStatus -> setSingleIssue(status)
            is IssueStatus.SubscriptionStatus -> setSubscription(status)
            is IssueStatus.Error -> {
                // Several billing error types share one Snackbar helper. MagazineSubscriptionError
                // and PurchaseError both show the retry Snackbar.
                when (status.errorType) {
                    ErrorType.UnexpectedError -> onUnexpectedError()
                    ErrorType.NetworkError -> onNetworkError()
                    ErrorType.GoogleInAppError -> showGoogleInAppError()
                    ErrorType.MagazineSubscriptionError, ErrorType.PurchaseError -> showMagazineSubscriptionError()
                    ErrorType.BillingUnavailable -> showBillingUnavailableError()
                    ErrorType.ItemAlreadyOwned -> showItemAlreadyOwnedError()
                    ErrorType.ItemUnavailable -> showItemUnavailableError()
                    ErrorType.CheckoutError -> onCheckoutError()
                    // A missing publication or issue id is replaced by 0 before the dialog is
                    // built.
                    ErrorType.ForbiddenDownload -> showForbiddenDownloadError(
                        status.publicationId ?: 0,
                        status.issueId ?: 0
                    )
                    ErrorType.ItemUnavailable -> showItemUnavailableError()
                    // Sign-in is asked for by the presenter itself, and a cancel needs no message.
                    ErrorType.NotSignedIn, ErrorType.UserCanceled -> Unit
                }
            }
        }
    }

    /**
     * Marks this activity's result as RESULT_OK, so the activity that started this one gets OK
     * when this one finishes.
     */
    override fun confirmMagazineCheckout() {
        Toast.makeText(this, R.string.add_library_success, Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK)
    }

    /**
     * If the intent carries an Issue parcel, the detail request uses its publication and issue
     * ids. Otherwise only the publication id extra is sent, which is -1 when absent, and no issue
     * id. The retry actions of the error Snackbars call this method again.
     */
    override fun getIssueDetail() {
        getIssueViewFromIntent()?.let {
            presenter.getIssueDetail(it.publicationId, it.issueId, campaignCode)
        } ?: run {
            val pubId = intent.getIntExtra("EXTRA_PUBLICATION_IDENTIFIER", -1)

            presenter.getIssueDetail(pubId, campaignCode = campaignCode)
        }

    }

    /**
     * Returns false when the extra is missing.
     */
    override fun getOpenReaderFromIntent(): Boolean {
        return intent.getBooleanExtra("EXTRA_OPEN_READER", false)
    }

    override fun getSourceScreen() = getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_issue_profile)

    override fun getSignInTitle(): String {
        return getString(R.string.sign_in_button)
    }

    /**
     * Hides the shimmer placeholder over the purchase buttons.
     */
    override fun hideButtonsGhostMode() {
        hideMagazineButtonsGhostMode()
    }

    /**
     * findViewById returns null in layouts that lack this placeholder, and the ?. then skips the
     * call.
     */
    override fun hideIssuesListGhostModeView() {
        findViewById<View>(R.id.issues_list_ghost_mode)?.gone()
    }

    override fun hideRecommendationsListGhostModeView() {
        findViewById<View>(R.id.recommendations_list_ghost_mode)?.gone()
    }

    override fun hideTocListGhostModeView() {
        findViewById<View>(R.id.toc_list_ghost_mode)?.gone()
    }

    /**
     * Builds the DI graph from the application component, the activity module and a CydenexModule
     * bound to this activity, then injects the fields of this class. It must run before anything
     * reads presenter.
     */
    fun initializeInjector() {
        IssueListComponentImpl
                .builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .issueModule(CydenexModule(this))
                .build()
                .inject(this)
    }

    /**
     * True when either tracked dialog is attached or a one-shot flag is set. Because ||
     * short-circuits, an attached dialog leaves the flags unread. They stay set and are consumed
     * by a later call.
     */
    override fun isRecreatingView(): Boolean {
        return isComingFromDialog() ||
                isComingFromPurchase() ||
                isComingFromAuthentication()
    }

    /**
     * Looks only at the warning dialog and the free-purchase dialog. The subscription-modes dialog
     * is not part of this check.
     */
    private fun isComingFromDialog(): Boolean {
        return areFragmentsAdded(
            SubscriptionWarningDialog.TAG,
            FreePurchaseDialogFragment.TAG
        )
    }

    /**
     * Read-and-reset: after one onActivityResult that sets the flag, the first call returns true
     * and every later call returns false.
     */
    private fun isComingFromPurchase(): Boolean {
        return if (comesFromPurchase) {
            comesFromPurchase = false
            true
        } else {
            false
        }
    }

    /**
     * Works the same way as isComingFromPurchase, but for the authentication flag.
     */
    private fun isComingFromAuthentication(): Boolean {
        return if (comesFromAuthentication) {
            comesFromAuthentication = false
            true
        } else {
            false
        }
    }

    /**
     * Starts the Play Billing purchase screen for the given SkuDetails. The outcome does not come
     * back here; it arrives later in onPurchasesUpdated.
     */
    override fun launchGoogleBillingFlow(skuDetails: SkuDetails) {
        val params =
            BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                .build()
        purchaseBillingClient.launchBillingFlow(this, params)
    }

    /**
     * Every result, including canceled ones, goes to the subscription dialog first. Only RESULT_OK
     * goes further. Codes 1001 and 1006 set the authentication flag, 1007 and 1010 set the
     * purchase flag, and 1011 only sets the result. Any OK result, even with an unlisted code,
     * then starts a refresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        multisubscriptionDialog?.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001,
                1006 -> {
                    comesFromAuthentication = true
                    setResult(Activity.RESULT_OK)
                }
                1007,
                1010 -> {
                    comesFromPurchase = true
                    setResult(Activity.RESULT_OK)
                }

                1011 -> {
                    setResult(Activity.RESULT_OK)
                }
            }
            // Shows a loading indicator that cannot be canceled while the presenter refreshes the
            // purchase status.
            showLoading(false)
            presenter.refreshMagazineStatus()
        }
    }

    /**
     * The order matters. Injection comes first because layout choice and billing setup both ask
     * the presenter. The views must exist before setInitialData and the ghost placeholders use
     * them. The detail request comes last, so its render calls find every view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        // Tablets use the new layout only when the presenter allows it. Phones always use
        // activity_issue_detail.
        if (UIUtilsSDK.isTablet(this)) {
            if (presenter.loadNewLayout()) {
                setContentView(R.layout.activity_issue_detail_tablet_new_layout)
            } else {
                setContentView(R.layout.activity_issue_detail)
            }
        } else {
            setContentView(R.layout.activity_issue_detail)
        }
        initializePaymentMethods()
        subscribeToSDKEvents()
        setInitialData()
        showInfoGhostMode()
        trackScreen()

        // Restores the purchase mode saved in onSaveInstanceState. It is null on a first launch,
        // and also when the stored value is not a PurchaseType, because of the as? cast.
        presenter.purchaseMode = savedInstanceState?.get("PURCHASE_MODE") as? PurchaseType
        getIssueDetail()
    }

    /**
     * Ends the billing connection only if initializePaymentMethods built the client.
     */
    override fun onDestroy() {
        if (::purchaseBillingClient.isInitialized) {
            purchaseBillingClient.endConnection()
        }
        super.onDestroy()
    }

    /**
     * Stops the presenter's running tasks and also cancels the download.
     */
    override fun onDialogCancelIssueSuccess() {
        presenter.cancelTasks()
        presenter.cancelDownload()
    }

    /**
     * Called when the forbidden-download dialog closes. The reference is dropped so later download
     * events no longer reach that dialog.
     */
    override fun onDialogClosed() {
        forbiddenErrorDialog = null
    }

    /**
     * Runs on the main thread. It never looks at the event, so any DownloadProgressEvent, for any
     * issue and at any progress, dismisses the forbidden dialog if that dialog is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEventCompleted(event: DownloadProgressEvent) {
        forbiddenErrorDialog?.let {
            if (it.isAdded) {
                it.dismiss()
            }
        }
    }

    override fun onFreePurchasePositiveButtonClicked() {
        presenter.makeFreePurchase()
    }

    /**
     * Indefinite Snackbar whose Retry action requests the issue detail again. If makeSnackBar
     * returns null, nothing is shown.
     */
    override fun onNetworkError() {
        val errorMessage = getString(R.string.network_error)
        makeSnackBar(
            errorMessage, Snackbar.LENGTH_INDEFINITE,
            resources.getInteger(R.integer.snackbar_max_lines)
        )?.apply {
            setAction(getString(R.string.retry)) {
                getIssueDetail()
            }
            show()
        }
    }

    override fun onPurchaseCompleted() {
        presenter.refreshMagazineStatus()
    }

    /**
     * Passes the billing response code and the purchase list, which may be null, to the presenter
     * for handling.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        presenter.processBillingFlowResponse(billingResult.responseCode, purchases)
    }

    /**
     * Saves the presenter's purchase mode. onCreate reads it back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("PURCHASE_MODE", presenter.purchaseMode)
    }

    override fun onShareClicked() = presenter.onClickShareButton()

    /**
     * Unregisters from EventBus before the stop. The isRegistered check turns a repeated call into
     * a no-op.
     */
    override fun onStop() {
        unsubscribeToSDKEvents()
        super.onStop()
    }

    /**
     * Opens the tapped story only when the intent carries an Issue, since the issue and
     * publication ids come from it. Without one, the tap is ignored.
     */
    override fun onTocIssueClicked(
        view: View,
        issueToc: IssueTocInformation,
        position: Int,
        type: String
    ) {
        getIssueViewFromIntent()?.let {
            presenter.openTocStory(issueToc.id, position, type, it.issueId, it.publicationId)
        }
    }

    override fun onUnexpectedError() {
        showUnexpectedError(Snackbar.LENGTH_SHORT)
    }

    /**
     * Shows the read-latest dialog. Its callbacks come back through ReadLatestIssueDialogListener.
     */
    override fun openReadLatestIssueDialog(issueDetailView: IssueDetailView) {
        ReadLatestIssueDialogFragment.newInstance(issueDetailView)
            .show(supportFragmentManager, ReadLatestIssueDialogFragment.TAG)
    }

    /**
     * Logs the exception and shows a short generic-error toast.
     */
    fun showDownloadError(e: Exception) {
        Log.e(TAG, "Error downloading issue", e)
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Removes any earlier instance with the same tag first, so repeated calls do not stack
     * dialogs.
     */
    override fun showFreePurchaseDialog(issueDetailView: IssueDetailView) {
        shouldRemovePrevFragmentInstance(FreePurchaseDialogFragment.TAG)
        FreePurchaseDialogFragment.newInstance(issueDetailView)
            .show(supportFragmentManager, FreePurchaseDialogFragment.TAG)
    }

    /**
     * Fills the issue header from the detail data. The cover is loaded only if no drawable is set
     * yet, for example when setInitialData already loaded it from the intent.
     */
    override fun showIssueData(issueDetailView: IssueDetailView) {
        findViewById<ImageView>(R.id.issue_image).apply {
            if (drawable == null) {
                loadSource(issueDetailView.coverImage.toScaledImageUri())
            }
        }
        findViewById<CalnovoToolbar>(R.id.magazine_profile_toolbar)?.apply {
            findViewById<TextView>(R.id.toolbar_title)?.text = issueDetailView.publicationName
        }
        // Only tablet layouts show the publication name as its own text view.
        if (UIUtilsSDK.isTablet(this)) {
            findViewById<TextView>(R.id.issue_publication_name)?.text =
                issueDetailView.publicationName
        }

        findViewById<TextView>(R.id.issue_name).text = issueDetailView.issueName

        val issueCategories = issueDetailView.categories
        // Only the first category is shown. Its icon is hidden when getCategoryIcon has none for
        // that id, and both views are hidden when the list is null or empty.
        if (!issueCategories.isNullOrEmpty()) {
            val category = issueCategories.first()
            val categoryIcon = getCategoryIcon(category.id)
            if (categoryIcon != null) {
                findViewById<ImageView>(R.id.issue_category_icon).apply {
                    setImageResource(categoryIcon)
                    visible()
                }
            } else {
                findViewById<ImageView>(R.id.issue_category_icon).gone()
            }
            findViewById<TextView>(R.id.issue_category).apply {
                text = category.title
                visible()
            }

            findViewById<LinearLayout>(R.id.issue_category_container)
                .setOnClickListener(
                    IssueCategoryClickListener(
                        issueDetailView,
                        category,
                        this
                    )
                )
        } else {
            findViewById<ImageView>(R.id.issue_category_icon).gone()
            findViewById<TextView>(R.id.issue_category).gone()
        }
        val descriptionTextView = findViewById<TextView>(R.id.issue_description)
        // The description is set only while the view is still empty. Later calls therefore keep
        // the first text and do not add another layout listener.
        if (descriptionTextView.text.isNullOrEmpty()) {
            descriptionTextView.text = issueDetailView.issueDescription
            makeTextViewResizable(
                descriptionTextView,
                resources.getInteger(R.integer.max_lines_description)
            )
        }
        // Stops the header shimmer once real data is in place.
        hideMagazineInfoGhostMode()
    }

    /**
     * Shows the same message as an unexpected error, but indefinitely and with a Retry action.
     */
    override fun showMagazineSubscriptionError() {
        val errorMessage = getString(R.string.unexpected_error)
        makeSnackBar(
            errorMessage, Snackbar.LENGTH_INDEFINITE,
            resources.getInteger(R.integer.snackbar_max_lines)
        )
            ?.apply {
                setAction(getString(R.string.retry)) {
                    getIssueDetail()
                }
            }?.show()
    }

    /**
     * The arguments of the first call build the dialog. Later calls reuse that instance, so their
     * arguments are ignored. It is shown again only when not already attached.
     */
    override fun showMagazineSubscriptionOptions(
        issueDetailView: IssueDetailView,
        subscriptionState: SubscriptionValidationState,
        campaignCode: String?
    ) {
        if (multisubscriptionDialog == null) {
            multisubscriptionDialog =
                SubscriptionModesDialogFragment.newInstance(
                    issueDetailView,
                    issueDetailView.publicationId,
                    subscriptionState,
                    campaignCode
                )
        }
        multisubscriptionDialog?.run {
            if (!isAdded) {
                this.show(
                    supportFragmentManager,
                    SubscriptionModesDialogFragment.TAG
                )
            }
        }
    }

    /**
     * Removes any earlier warning dialog, then shows a new one. onConfirm is wrapped in
     * ConfirmDialogListener, which is how the confirm action reaches the dialog.
     */
    override fun showMagazineSubscriptionWarningDialog(
        publicationName: String,
        latestCoverImage: String,
        onConfirm: () -> Unit
    ) {
        shouldRemovePrevFragmentInstance(SubscriptionWarningDialog.TAG)
        val messageText = getString(R.string.subscriptions_warning_not_latest_issue, publicationName)
        val titleText = getString(R.string.subscription_doesnt_include_back_issues)
        val acceptTxt = getString(R.string.subscribe_button)
        val cancelTxt = getString(R.string.cancel)
        SubscriptionWarningDialog.newInstance(
            latestIssueCoverImage = latestCoverImage,
            layoutRes = R.layout.dialog_add_issue,
            title = titleText,
            message = messageText,
            positiveButton = acceptTxt,
            negativeButton = cancelTxt
        ).apply {
            setSubscriptionWarningDialogListener(ConfirmDialogListener(onConfirm))
            show(supportFragmentManager, SubscriptionWarningDialog.TAG)
        }
    }

    /**
     * Shows the promo container and puts the given text in it. Nothing here hides it again.
     */
    override fun showPromoBox(promoText: String) {
        findViewById<View>(R.id.promo_box_container).visible()
        findViewById<TextView>(R.id.promo_text).text = promoText
    }

    /**
     * Names the list and tags its analytics type, fills the recycler view and shows it. "View all"
     * turns the list code into an Int, so the code must be numeric. The publication id falls back
     * to 0 when the intent has no Issue.
     */
    override fun showRecentIssuesList(recentIssueList: IssueList) {
        findViewById<TitledIssueRecyclerView>(R.id.recent_issues_recyclerview)?.apply {
            recentIssueList.setName(getString(R.string.recent_issues_text))
            recentIssueList.setType(getString(R.string.an_list_recent_issues))
            updateDataset(recentIssueList, getString(R.string.an_list_recent_issues))
            visible()
            setOnViewAllClickedListener(object : BaseTitledRecyclerView.ViewAllClickedListener {
                override fun onViewAllClicked(
                    code: String,
                    listTitle: String,
                    listType: String,
                    size: Int
                ) {
                    presenter.openPublicationIssueList(
                        code.toInt(),
                        getIssueViewFromIntent()?.publicationId ?: 0
                    )
                }
            })
            setOnIssueClickListener(object : HorizontalIssueAdapter.IssueClickListener {
                override fun onClickIssueItem(
                    sharedView: View,
                    issue: Issue,
                    listCode: String,
                    position: Int,
                    type: String,
                    listTitle: String
                ) {
                    // Opens the tapped issue, passing the shared view and the issue-profile screen
                    // name for analytics.
                    presenter.openIssueDetail(
                        issue,
                        sharedView,
                        getString(R.string.an_screen_issue_profile),
                        position,
                        type
                    )

                }
            })
        }
    }

    override fun showRecommendationsListGhostModeView() {
        findViewById<View>(R.id.recommendations_list_ghost_mode)?.visible()
    }

    /**
     * Fills the recommended issues list. Its "view all" opens the recommendations list by title
     * rather than by list code.
     */
    override fun showRecommendedIssues(recommendations: IssueList) {
        findViewById<TitledIssueRecyclerView>(R.id.recommended_issues_recyclerview)?.apply {
            recommendations.setName(getString(R.string.issue_profile_recommended_issues))
            recommendations.setType(getString(R.string.an_list_recommended_issues))
            updateDataset(recommendations, getString(R.string.an_list_recommended_issues))
            visible()
            setOnViewAllClickedListener(object : BaseTitledRecyclerView.ViewAllClickedListener {
                override fun onViewAllClicked(
                    code: String,
                    listTitle: String,
                    listType: String,
                    size: Int
                ) {
                    presenter.openRecommendationsList(
                        getString(R.string.issue_profile_recommended_issues),
                        getIssueViewFromIntent()?.publicationId ?: 0
                    )
                }
            })

            setOnIssueClickListener(object : HorizontalIssueAdapter.IssueClickListener {
                override fun onClickIssueItem(
                    sharedView: View,
                    issue: Issue,
                    listCode: String,
                    position: Int,
                    type: String,
                    listTitle: String
                ) {
                    presenter.openIssueDetail(
                        issue,
                        sharedView,
                        getString(R.string.an_screen_issue_profile),
                        position,
                        type
                    )
                }
            })
        }
    }

    /**
     * Same wiring as the recent issues list, but for the special issues row.
     */
    override fun showSpecialIssuesList(specialIssueList: IssueList) {
        findViewById<TitledIssueRecyclerView>(R.id.special_issues_recyclerview)?.apply {
            specialIssueList.setName(getString(R.string.special_issues_text))
            specialIssueList.setType(getString(R.string.an_list_special_issues))
            updateDataset(specialIssueList, getString(R.string.an_list_special_issues))
            visible()
            setOnViewAllClickedListener(object : BaseTitledRecyclerView.ViewAllClickedListener {
                override fun onViewAllClicked(
                    code: String,
                    listTitle: String,
                    listType: String,
                    size: Int
                ) {
                    presenter.openPublicationIssueList(
                        code.toInt(),
                        getIssueViewFromIntent()?.publicationId ?: 0
                    )
                }
            })
            setOnIssueClickListener(object : HorizontalIssueAdapter.IssueClickListener {
                override fun onClickIssueItem(
                    sharedView: View,
                    issue: Issue,
                    listCode: String,
                    position: Int,
                    type: String,
                    listTitle: String
                ) {
                    presenter.openIssueDetail(
                        issue,
                        sharedView,
                        getString(R.string.an_screen_issue_profile),
                        position,
                        type
                    )
                }
            })
        }
    }

    /**
     * "View all" uses the issueId and publicationId passed to this method. A tap on one entry goes
     * to onTocIssueClicked, which reads the ids from the intent instead.
     */
    override fun showTocList(
        issueTocInformationList: IssueToc,
        issueId: Int,
        publicationId: Int
    ) {
        findViewById<TitledIssueTocRecyclerView>(R.id.toc_list)?.apply {
            issueTocInformationList.setName(getString(R.string.in_this_issue_title))
            issueTocInformationList.setType(getString(R.string.an_list_in_this_issue))
            updateDataset(issueTocInformationList, getString(R.string.an_list_in_this_issue))
            setOnViewAllClickedListener(object : BaseTitledRecyclerView.ViewAllClickedListener {
                override fun onViewAllClicked(
                    code: String,
                    listTitle: String,
                    listType: String,
                    size: Int
                ) {
                    presenter.openTocList(issueId, publicationId)
                }
            })
            setOnTocIssueClickListener(this@MagazineProfileActivity)
            visible()
        }
    }

    /**
     * The isRegistered check keeps a second register call from reaching EventBus.
     */
    fun subscribeToSDKEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The vararg params are not used. The map gets publication and issue ids only when the intent
     * carries an Issue; otherwise an empty map is tracked.
     */
    override fun trackScreen(vararg params: String) {
        val issueProfileParams = HashMap<String, String>()
        getIssueViewFromIntent()?.let {
            issueProfileParams[getString(R.string.an_param_publication_id)] =
                it.publicationId.toString()
            issueProfileParams[getString(R.string.an_param_issue_id)] = it.issueId.toString()
        }
        AnalyticsTracker.trackScreen(
            getString(R.string.an_shop),
            getString(R.string.an_issue_profile),
            issueProfileParams
        )
    }

    fun unsubscribeToSDKEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // endregion
    private fun areFragmentsAdded(vararg tags: String): Boolean {
        // True if any tag names an attached fragment. A tag with no fragment counts as false, and
        // so does an empty tag list.
        return tags.any {
            supportFragmentManager.findFragmentByTag(it)?.isAdded ?: false
        }
    }

    /**
     * Reads the parcel again on each call. It returns null when the extra is absent.
     */
    internal fun getIssueViewFromIntent(): Issue? =
        intent.getParcelableExtra("EXTRA_ISSUE_VIEW")

    /**
     * Switches to the offer layout: the trial container is shown and the plain price is hidden.
     * The regular period becomes the text, and the regular price is passed to
     * setTextViewWithSubstringBold.
     */
    private fun handleSubscriptionWithOffer(
        regularPeriod: String?,
        offerPeriod: String?,
        offerPrice: String?,
        regularPrice: String?
    ) {
        findViewById<ConstraintLayout>(R.id.subscribe_free_trial_price_container)?.visible()
        findViewById<View>(R.id.subscribe_price_container).gone()

        findViewById<TextView>(R.id.subscribe_price_with_offer).apply {
            setText(regularPeriod ?: "")
            setTextViewWithSubstringBold(regularPrice.orEmpty())
            visible()
        }

        // The free-trial label is filled only when offerPeriod is not null. Otherwise it keeps
        // whatever visibility it had.
        offerPeriod?.apply {
            findViewById<TextView>(R.id.free_trial_label).apply {
                text = offerPeriod
                setTextViewWithSubstringBold(offerPrice.orEmpty())
                visible()
            }
        }
    }

    /**
     * Switches to the plain price layout. The offer views and the description are hidden first, so
     * only the parts that have data are shown again below.
     */
    private fun handleSubscriptionWithoutOffer(
        price: String?,
        issuesCount: Int?,
        hasVat: Boolean?,
        oldPrice: String?
    ) {
        findViewById<View>(R.id.subscribe_price_container).visible()
        findViewById<ConstraintLayout>(R.id.subscribe_free_trial_price_container)?.gone()
        findViewById<TextView>(R.id.subscribe_price_with_offer).gone()
        findViewById<TextView>(R.id.free_trial_label).gone()
        findViewById<TextView>(R.id.subscribe_description).gone()
        findViewById<TextView>(R.id.subscribe_price).apply {
            visible()
            text = price.orEmpty()
        }
        // Number of Issues and VAT
        issuesCount?.let {
            // The description appears only for a positive count. For example, 12 gives "| "
            // followed by the subscribe_description format applied to 12, while 0 leaves it
            // hidden.
            if (it > 0) {
                findViewById<TextView>(R.id.subscribe_description).apply {
                    text =
                        "| ${String.format(getString(R.string.subscribe_description), it)}"
                    visible()
                }
            }
        }
        // Only the nullness of hasVat is checked, so false also shows the VAT hint. Layouts with
        // subscribe_vat show a label. Other layouts show an asterisk and the VAT box.
        hasVat?.let {
            if (findViewById<TextView>(R.id.subscribe_vat) != null) {
                findViewById<TextView>(R.id.subscribe_vat)?.apply {
                    text = resources.getString(R.string.product_vat)
                    visible()
                }
            } else {
                findViewById<TextView>(R.id.subscribe_price_asterisk)?.visible()
                findViewById<RelativeLayout>(R.id.vat_box_container).visible()
            }
        }
        // Sale
        oldPrice?.let {
            // On a sale, the old price is shown struck through, and the current price is colored
            // with the SDK's critical color.
            findViewById<TextView>(R.id.subscribe_old_price).apply {
                text = oldPrice
                paintFlags = paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                visible()
            }
            findViewById<TextView>(R.id.subscribe_price).setTextColor(
                ContextCompat.getColor(
                    this,
                    com.calnovo.sdk.R.color.critical
                )
            )
        }
    }

    private fun hideLoading() {
        dismissProgress()
    }

    private fun hideMagazineButtonsGhostMode() {
        findViewById<View>(R.id.buttons_container_ghost_mode)?.gone()
    }

    /**
     * Stops the shimmer and makes the placeholder invisible, so it still takes up its layout
     * space.
     */
    private fun hideMagazineInfoGhostMode() {
        (findViewById<View>(R.id.magazine_info_ghost_mode) as ShimmerLayout).stopShimmerAnimation()
        findViewById<View>(R.id.magazine_info_ghost_mode)?.invisible()
    }

    /**
     * Hides the subscribe button and all its price views. setSubscription calls it when there is
     * no subscription title.
     */
    private fun hideSubscriptionView() {
        findViewById<CalnovoConversionButton?>(R.id.subscribe_button)?.gone()
        findViewById<ConstraintLayout>(R.id.subscribe_free_trial_price_container)?.gone()
        findViewById<TextView>(R.id.subscribe_price_with_offer)?.gone()
        findViewById<TextView>(R.id.free_trial_label)?.gone()
        findViewById<View>(R.id.subscribe_price_container)?.gone()
    }

    /**
     * The client exists only for Google purchases. Pending purchases are enabled, this activity
     * gets purchase updates, and BillingSetupListener receives the connection result.
     */
    private fun initializePaymentMethods() {
        if (presenter.isGooglePurchase()) {
            purchaseBillingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build().apply {
                    startConnection(BillingSetupListener())
                }
        }
    }

    /**
     * The read-more suffix is "... " plus more_info_text. The view's tag is set to the current
     * text only when the tag is empty, so the first text stays stored. The trimming itself is left
     * to DescriptionLayoutListener, which runs on a later global layout pass.
     */
    private fun makeTextViewResizable(tv: TextView, maxLine: Int) {
        val readMoreText = "... ${getString(R.string.more_info_text)}"
        tv.apply {
            if (tag == null) {
                tag = text
            }
            val vto = viewTreeObserver
            vto.addOnGlobalLayoutListener(
                DescriptionLayoutListener(this@MagazineProfileActivity, tv, maxLine, readMoreText)
            )
        }
    }

    private fun onCheckoutError() {
        showUnexpectedError(Snackbar.LENGTH_SHORT)
    }

    /**
     * Runs only on a tablet with the new layout in landscape. It clones the landscape buttons
     * container, ties the single issue button between that container and buttons_guideline with
     * zero margins, and applies the result.
     */
    private fun redrawSingleIssueButton() {
        if (isTablet()) {
            if (presenter.loadNewLayout() && UIUtilsSDK.isLandscape(this)) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(findViewById<ConstraintLayout>(R.id.buttons_container_newlayout_land))
                constraintSet.connect(
                    R.id.single_issue_button,
                    6,
                    R.id.buttons_container_newlayout_land,
                    6,
                    0
                )
                constraintSet.connect(R.id.single_issue_button, 7, R.id.buttons_guideline, 6, 0)
                constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.buttons_container_newlayout_land))
            }
        }
    }

    // The single issue button becomes primary only when no other purchase option is shown
    private fun reorderButtonsPriority() {
        if(findViewById<CalnovoConversionButton>(R.id.subscribe_button).isVisible().not()
                && findViewById<CalnovoConversionButton>(R.id.read_aycr_button).isVisible().not()) {
            findViewById<CalnovoConversionButton>(R.id.single_issue_button).setButtonAsPrimary(applicationContext)
        } else {
            // Runs when either the subscribe button or the read_aycr button is visible. For
            // example, with only read_aycr visible, subscribe is still the one marked primary.
            findViewById<CalnovoConversionButton>(R.id.subscribe_button).setButtonAsPrimary(applicationContext)
            findViewById<CalnovoConversionButton>(R.id.single_issue_button).setButtonAsSecondary(applicationContext)
        }
    }
    /**
     * Fills the screen from the intent's Issue before the network reply arrives: toolbar title,
     * cover with rounded corners, and the cover and "more" click handlers. Without an Issue, none
     * of these are set.
     */
    private fun setInitialData() {
        getIssueViewFromIntent()?.let { issue ->
            setupToolbar(issue.publicationName)
            issue.coverImage?.let { imageUrl ->
                findViewById<ImageView>(R.id.issue_image).loadSource(
                    imageUrl.toUri(),
                    RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner))
                )
            }

            findViewById<ImageView>(R.id.issue_image).setOnClickListener(
                IssueCoverClickListener(issue, this)
            )

            findViewById<TextView>(R.id.more_button).setOnClickListener(
                IssueMoreInfoClickListener(issue, this)
            )
        }
    }

    /**
     * A null title hides both the single issue button and its price container.
     */
    private fun setSingleIssue(issueStatus: IssueStatus.SingleIssueStatus) {
        issueStatus.title?.let { title ->
            findViewById<CalnovoConversionButton>(R.id.single_issue_button).apply {
                visible()
                setText(title)
                // When the button text matches add_library_button, the read_aycr button appears.
                // Its click calls onClickSingleIssueButton(true). For any other title, read_aycr
                // is hidden.
                if (title == resources.getString(R.string.add_library_button)) {
                    this@MagazineProfileActivity.findViewById<CalnovoConversionButton>(R.id.read_aycr_button).visible()
                    this@MagazineProfileActivity.findViewById<CalnovoConversionButton>(R.id.read_aycr_button).setOnClickListener {
                        presenter.onClickSingleIssueButton(true)
                    }
                } else {
                    this@MagazineProfileActivity.findViewById<CalnovoConversionButton>(R.id.read_aycr_button).gone()
                }
                setOnClickListener(
                    SingleIssueButtonClickListener(
                        title,
                        this@MagazineProfileActivity,
                        issueStatus
                    )
                )
            }

            // A null isFree counts as not free. For example, a price with isFree null is shown,
            // but the same price with isFree true is hidden.
            if (issueStatus.price != null && issueStatus.isFree != true) {
                findViewById<ConstraintLayout>(R.id.issue_price_container).visible()
                findViewById<TextView>(R.id.single_issue_price).apply {
                    visible()
                    text = issueStatus.price
                }
            } else {
                findViewById<TextView>(R.id.single_issue_price).gone()
            }

            // Same VAT choice as the subscription price: a label if the layout has one, otherwise
            // an asterisk and the VAT box.
            if (issueStatus.hasVat != null) {
                val vatTextView = findViewById<TextView>(R.id.single_issue_vat)
                if (vatTextView != null) {
                    vatTextView.text = resources.getString(R.string.product_vat)
                    vatTextView.visible()
                } else {
                    findViewById<TextView>(R.id.single_issue_price_asterisk)?.visible()
                    findViewById<RelativeLayout>(R.id.vat_box_container).visible()
                }
            } else {
                findViewById<TextView>(R.id.single_issue_vat)?.gone()
                findViewById<TextView>(R.id.single_issue_price_asterisk)?.gone()
                findViewById<RelativeLayout>(R.id.vat_box_container).gone()
            }

            findViewById<ConstraintLayout>(R.id.issue_price_container).invalidate()
            findViewById<CalnovoConversionButton>(R.id.single_issue_button).invalidate()
            // Hides the button placeholders, then ranks the buttons now that the single issue
            // button is visible.
            hideMagazineButtonsGhostMode()
            reorderButtonsPriority()
        } ?: run {
            findViewById<ConstraintLayout>(R.id.issue_price_container).gone()
            findViewById<CalnovoConversionButton>(R.id.single_issue_button).gone()
        }
    }

    /**
     * A null title hides the whole subscription block, re-ranks the buttons and, on tablets,
     * redraws the single issue button's constraints.
     */
    private fun setSubscription(subscriptionStatus: IssueStatus.SubscriptionStatus) {
        subscriptionStatus.title?.let { title ->
            findViewById<CalnovoConversionButton>(R.id.subscribe_button).apply {
                text = title
                visible()
                setOnClickListener {
                    presenter.onClickSubscriptionButton(campaignCode)
                }
            }
            // Only the nullness of hasOffer is checked, so false also takes the offer layout. The
            // plain layout is used only when it is null, and then regularPrice is shown as the
            // price.
            subscriptionStatus.hasOffer?.let {
                handleSubscriptionWithOffer(
                    subscriptionStatus.regularPeriod,
                    subscriptionStatus.offerPeriod,
                    subscriptionStatus.offerPrice,
                    subscriptionStatus.regularPrice
                )
            } ?: run {
                handleSubscriptionWithoutOffer(
                    subscriptionStatus.regularPrice,
                    subscriptionStatus.issuesCount,
                    subscriptionStatus.hasVat,
                    subscriptionStatus.oldPrice
                )
            }

            // The disclaimer is shown only when text is present. Nothing here hides it.
            subscriptionStatus.disclaimerText?.let {
                findViewById<TextView>(R.id.disclaimer_text).apply {
                    text = it
                    visible()
                }
            }

            findViewById<CalnovoConversionButton>(R.id.subscribe_button)?.invalidate()
            findViewById<TextView>(R.id.subscribe_price_with_offer)?.invalidate()
            findViewById<TextView>(R.id.free_trial_label)?.invalidate()
            findViewById<View>(R.id.subscribe_price_container)?.invalidate()
            hideMagazineButtonsGhostMode()
            reorderButtonsPriority()
        } ?: run {
            hideSubscriptionView()
            reorderButtonsPriority()
            redrawSingleIssueButton()
        }
    }

    /**
     * Attaches the toolbar and shows Share only if the presenter allows it. Navigation goes back.
     * Tablets with the old layout also call setTitleRes with the close icon.
     */
    private fun setupToolbar(title: String?) {
        findViewById<CalnovoToolbar>(R.id.magazine_profile_toolbar)?.apply {
            attachToActivity(this@MagazineProfileActivity)
            setHomeButtonEnabled(true)
            setTitleVisible(true)
            setShareVisible(presenter.getHasShareOption())
            setTitle(title)

            setNavigationOnClickListener {
                onBackPressed()
            }
            if (UIUtilsSDK.isTablet(this@MagazineProfileActivity)) {
                if (presenter.loadNewLayout().not()) {
                    setTitleRes(R.drawable.ic_close)
                }
            }
        }
    }

    private fun shouldRemovePrevFragmentInstance(tag: String) {
        // An existing fragment with this tag is dismissed if it is a DialogFragment.
        supportFragmentManager.findFragmentByTag(tag)?.let {
            (it as? DialogFragment)?.dismiss()
            supportFragmentManager.beginTransaction()
                .run {
                    remove(it)
                    addToBackStack(null)
                }
        }
    }

    private fun showBillingUnavailableError() {
        val error = getString(R.string.google_iap_error_billing_unavailable)
        showError(error)
    }

    /**
     * Long Snackbar with no action, used for the billing error messages.
     */
    private fun showError(error: String) {
        makeSnackBar(
            error,
            Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines)
        )
            ?.show()
    }

    /**
     * Creates a new dialog on every call and keeps it, so download events and onDialogClosed act
     * on the most recent one.
     */
    private fun showForbiddenDownloadError(publicationId: Int, issueId: Int) {
        forbiddenErrorDialog = ForbiddenDownloadDialogFragment.newInstance(publicationId, issueId)
        forbiddenErrorDialog?.show(supportFragmentManager, ForbiddenDownloadDialogFragment.TAG)
    }

    private fun showGoogleInAppError() {
        // Skips the dialog while the activity is finishing.
        if (!isFinishing) {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.error_google_iap_title)
                setMessage(R.string.error_google_iap_description)
                setPositiveButton(android.R.string.ok, null)
            }.create().show()
        }
    }

    /**
     * Starts both shimmers and shows both placeholders. The as? casts mean a view that is not a
     * ShimmerLayout is only made visible.
     */
    private fun showInfoGhostMode() {
        (findViewById<View>(R.id.magazine_info_ghost_mode) as? ShimmerLayout)?.startShimmerAnimation()
        findViewById<View>(R.id.magazine_info_ghost_mode)?.visible()
        (findViewById<View>(R.id.buttons_container_ghost_mode) as? ShimmerLayout)?.startShimmerAnimation()
        findViewById<View>(R.id.buttons_container_ghost_mode)?.visible()
    }

    private fun showItemAlreadyOwnedError() {
        val error = getString(R.string.google_iap_error_item_already_owned)
        showError(error)
    }

    private fun showItemUnavailableError() {
        val error = getString(R.string.google_iap_error_item_unavailable)
        showError(error)
    }

    /**
     * When cancelable is false, the progress cannot be dismissed by the user.
     */
    private fun showLoading(cancelable: Boolean) {
        showProgress(cancelable)
    }

    /**
     * Defaults to an indefinite Snackbar. Its Retry action requests the issue detail again.
     */
    private fun showUnexpectedError(duration: Int = Snackbar.LENGTH_INDEFINITE) {
        val errorMessage = getString(R.string.unexpected_error)
        makeSnackBar(
            errorMessage, duration,
            resources.getInteger(R.integer.snackbar_max_lines)
        )
            ?.apply {
                setAction(getString(R.string.retry)) {
                    getIssueDetail()
                }
            }?.show()
    }
}
