/*
 * A dialog that lists subscription options, passes the user's choice to an injected presenter and
 * reports the outcome to a purchase listener. onCreate injects the presenter and, if the presenter
 * reports Google purchases, builds and connects a BillingClient. onViewCreated shows progress,
 * unpacks the arguments and asks the presenter for the issue detail. The presenter then calls back
 * into the view methods here to fill the list, info and legal text, or to show errors. A selected
 * option goes to the presenter after a short delay, launchGoogleBillingFlow records the purchase
 * mode, and onPurchasesUpdated hands the billing result back; most outcome callbacks notify the
 * listener and then dismiss through dismissDialog.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds
import app.entitlement.subscription.SubscriptionValidationState
import app.ui.support.blockRotation
import app.ui.support.restoreRotation
import app.ui.support.setTextViewWithSubstringBold
import app.injection.component.AppComponent
import app.injection.component.DaggerSubscriptionModesComponent
import app.di.factory.FragmentModule
import app.di.factory.SubscriptionDialogModule
import app.ui.ext.remove
import app.issue.detail.IssueDetailView
import app.issue.detail.SubscriptionView
import app.issue.presenter.PurchaseType
import app.issue.view.MagazineSubscriptionView
import app.issue.view.SubscriptionView as SubscriptionModesView
import app.scroll.FilterOptionSelectionListener
import app.scroll.SubscriptionOptionsAdapter
import app.issue.injection.StorefrontFragment
import app.ui.common.dismissProgress
import app.ui.common.getSnackBar
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.common.showProgress
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogFragment
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class SubscriptionModesDialogFragment : DialogFragment(), FilterOptionSelectionListener, PurchasesUpdatedListener,
    SubscriptionModesView {

    /**
     * Set in onAttach and cleared in onDetach; while it is null, outcome callbacks are dropped and
     * option taps never reach the presenter.
     */
    internal var onSubscriptionOptionListener: PurchaseEventListener? = null

    @Inject
    lateinit var presenter: MagazineSubscriptionView

    /**
     * Written only by launchGoogleBillingFlow; onPurchasesUpdated forwards a billing result only
     * when this is non-null.
     */
    private var purchaseMode: PurchaseType? = null
    private lateinit var subscriptionOptionsAdapter: SubscriptionOptionsAdapter
    /**
     * Built only when the presenter reports Google purchases, so onDestroyView checks
     * isInitialized before ending the connection; launchGoogleBillingFlow relies on it having been
     * built.
     */
    internal lateinit var purchaseBillingClient: BillingClient

    override val signInTitle: String
        get() = getString(R.string.sign_in_button)

    override val sourceScreen: String
        get() = getString(R.string.zsdk_an_value_sourcescreen_dialog)

    companion object {

        val TAG: String = SubscriptionModesDialogFragment::class.java.simpleName

        // Argument keys written by newInstance and read back in onViewCreated; both sides must use
        // the same constant.
        const val ARGS_SUBS_STATE = "SUBS_STATE"
        const val ARGS_ISSUE_DETAIL = "ISSUE_DETAIL"
        const val ARGS_PUBLICATION_ID = "PUBLICATION_ID"
        const val ARGS_CAMPIGN_CODE = "ARGS_CAMPIGN_CODE"

        // Index that showSubscriptionList marks as selected when no option arrives selected; an
        // empty option list there throws IndexOutOfBoundsException.
        const val SELECTED_OPTION_BY_DEFAULT = 0
        // Milliseconds used both before forwarding a selected option and before hiding progress
        // after the list is shown.
        const val SELECTOR_DELAY = 200L

        @JvmStatic
        fun newInstance(
            issueDetail: IssueDetailView? = null,
            publicationId: Int,
            subscriptionState: SubscriptionValidationState? = null,
            campaignCode: String? = null
        ): SubscriptionModesDialogFragment {
            val fragment = SubscriptionModesDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARGS_ISSUE_DETAIL, issueDetail)
            bundle.putParcelable(ARGS_SUBS_STATE, subscriptionState)
            bundle.putInt(ARGS_PUBLICATION_ID, publicationId)
            bundle.putString(ARGS_CAMPIGN_CODE, campaignCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val applicationComponent: AppComponent
        get() = (activity?.application as CalnovoApplication).applicationComponent

    private fun initializeInjector() {
        // Passes this fragment to both modules and fills the @Inject presenter; onCreate runs it
        // before initializePaymentMethods because that method already queries the presenter.
        DaggerSubscriptionModesComponent.builder()
            .applicationComponent(applicationComponent)
            .fragmentModule(FragmentModule(this))
            .subscriptionModesDialogModule(SubscriptionDialogModule(this))
            .build()
            .inject(this)
    }

    private fun initializePaymentMethods() {
        if (presenter.isGooglePurchase()) {
            // Uses the application context so the client does not hold the activity; purchase
            // updates come back through this fragment as PurchasesUpdatedListener, and the
            // connection starts asynchronously.
            purchaseBillingClient = BillingClient.newBuilder(activity?.applicationContext!!).setListener(this)
                .enablePendingPurchases().build()
            purchaseBillingClient.startConnection(BillingSetupListener())
        }
    }

    private fun setLegalityText(text: String) {
        val autorenewalDisclaimerView = requireView().findViewById<TextView>(ViewIds.autorenewal_disclaimer)
        autorenewalDisclaimerView.text = text
        autorenewalDisclaimerView.typeface = Typeface.DEFAULT_BOLD
        // Setting the text alone does not show the view; setVisible is needed because the
        // disclaimer can be hidden by the last branch of showTermsAndPrivacyOptions.
        autorenewalDisclaimerView.setVisible()
    }

    private fun showError(message: String) {
        // getSnackBar can return null, in which case nothing is shown.
        getSnackBar(message, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    override fun dismissDialog() {
        // Shared exit for success, error and network outcomes: the host's progress is hidden first
        // so it is not left on screen after the dialog goes.
        hideLoading()
        dismiss()
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    override fun hideSubscriptionInfo() {
        requireView().findViewById<TextView>(ViewIds.subscription_info).setGone()
    }

    override fun launchGoogleBillingFlow(skuDetails: SkuDetails, purchaseMode: PurchaseType) {
        // Stored before launching so that onPurchasesUpdated, which arrives later, sees a mode;
        // with no activity the mode is still stored but no flow starts.
        this.purchaseMode = purchaseMode
        if (activity != null) {
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
            purchaseBillingClient.launchBillingFlow(activity!!, flowParams)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Rotation stays blocked from here until onStop restores it.
        activity?.blockRotation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only RESULT_OK with request code 1006 resumes the subscription; RESULT_OK with any other
        // code does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1006) {
            presenter.resumeMagazineSubscription()
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Any cancelled result, whatever its request code, removes a
            // ReadLatestIssueDialogFragment by tag and closes this dialog.
            activity?.supportFragmentManager?.remove(ReadLatestIssueDialogFragment.TAG)
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity wins if it implements the listener interface.
        if (activity is PurchaseEventListener) {
            onSubscriptionOptionListener = activity as PurchaseEventListener
        } else {
            // Without a listening host activity, the storefront fragment receives the events
            val storefrontFragment = activity?.supportFragmentManager?.fragments?.firstOrNull { it is StorefrontFragment }
            // Takes the first StorefrontFragment found; the safe cast leaves the listener null if
            // that fragment does not implement PurchaseEventListener.
            storefrontFragment?.let { onSubscriptionOptionListener = storefrontFragment as? PurchaseEventListener }
        }
    }

    fun onClickPolicy() {
        presenter.onClickPrivacyPolicy()
    }

    fun onClickTerms() {
        presenter.onClickTermsConditions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The alert dialog overlay theme must be set in onCreate, before the dialog is built.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            androidx.appcompat.R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert
        )

        initializeInjector()
        initializePaymentMethods()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_subscription_options, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The client exists only for Google purchases, so ending it without this check would throw
        // UninitializedPropertyAccessException.
        if (::purchaseBillingClient.isInitialized) {
            purchaseBillingClient.endConnection()
        }
        // Presenter work is cancelled when the view goes, since its callbacks look up views with
        // requireView.
        presenter.cancelTasks()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener stops later callbacks from reaching a host this fragment has left.
        onSubscriptionOptionListener = null
    }

    override fun onNetworkError() {
        onSubscriptionOptionListener?.onNetworkError()
        dismissDialog()
    }

    override fun onOptionSelected(optionSelected: SubscriptionView) {
        // The adapter is told which option is now chosen so it can clear the previous one.
        subscriptionOptionsAdapter.unselectOldOption(optionSelected)
        // The delay lets the new selection be drawn before the presenter acts; the listener is
        // checked when the delay ends, so a detached dialog skips the presenter call.
        Handler().postDelayed({
            if (onSubscriptionOptionListener != null) {
                presenter.onClickMagazineMultiSubscriptionDialogOption(optionSelected.productId, optionSelected.price.sku)
            }
        }, SELECTOR_DELAY)
    }

    override fun onPurchaseCompleted() {
        onSubscriptionOptionListener?.onPurchaseCompleted()
        dismissDialog()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        // A result with no recorded purchase mode was not started by launchGoogleBillingFlow here,
        // so it is only logged.
        if (purchaseMode != null) {
            presenter.processBillingFlowResponse(billingResult.responseCode, list)
        } else {
            Log.e(TAG, "Purchase mode not available after giap billing flow completed")
        }
    }

    override fun onStop() {
        // Restores rotation before super.onStop, pairing with blockRotation in onActivityCreated.
        activity?.restoreRotation()
        super.onStop()
    }

    override fun onUnexpectedError() {
        onSubscriptionOptionListener?.onUnexpectedError()
        dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context as? AppCompatActivity)?.showProgress()
        // With no arguments nothing is requested, and the progress shown above stays until another
        // path dismisses it.
        arguments?.let {
            val subscriptionState = it.getParcelable(ARGS_SUBS_STATE) as SubscriptionValidationState?
            val issueDetail = it.getParcelable(ARGS_ISSUE_DETAIL) as IssueDetailView?
            val publicationId = it.getInt(ARGS_PUBLICATION_ID)
            val campaignCode = it.getString(ARGS_CAMPIGN_CODE)
            presenter.getIssueDetail(issueDetail, subscriptionState, publicationId, campaignCode)
        }
    }

    override fun openReadLatestIssueDialog(issueDetailView: IssueDetailView) {
        val readLatestIssueDialog = ReadLatestIssueDialogFragment.newInstance(issueDetailView)
        // Shown on the activity's fragment manager so it remains after this dialog is dismissed on
        // the next line.
        activity?.let { readLatestIssueDialog.show(it.supportFragmentManager, ReadLatestIssueDialogFragment.TAG) }
        dismissDialog()
    }

    override fun setInfoText(info: Int, disclaimer: Int) {
        val disclaimerTextView = requireView().findViewById<TextView>(ViewIds.subscription_info)
        val infoString = getString(info)
        // The info string must hold one format placeholder, which receives the disclaimer text;
        // for example info "Renews %s" with disclaimer "monthly" gives "Renews monthly".
        disclaimerTextView.text = String.format(infoString, getString(disclaimer))
        val disclaimerString = getString(disclaimer)
        // The same disclaimer string is then made bold within the formatted text.
        disclaimerTextView.setTextViewWithSubstringBold(disclaimerString)
        disclaimerTextView.setVisible()
    }

    override fun showBillingUnavailableError() {
        showError(getString(R.string.google_iap_error_billing_unavailable))
        dismissDialog()
    }

    override fun showForbiddenDownloadError(titleRes: Int, messageRes: Int) {
        // Shown on the activity's fragment manager so it outlives this dialog, which is dismissed straight after.
        activity?.let {
            ForbiddenDownloadDialogFragment
                .newInstance(titleRes, messageRes).show(it.supportFragmentManager, ForbiddenDownloadDialogFragment.TAG)
        }
        dismissDialog()
    }

    override fun showGoogleInAppError() {
        activity?.let {
            // Built on the activity so the alert survives dismissDialog, which runs whether or not
            // an activity was present.
            val alertDialog = AlertDialog.Builder(activity!!)
                .apply {
                    setTitle(R.string.error_google_iap_title)
                    setMessage(R.string.error_google_iap_description)
                    setPositiveButton(android.R.string.ok, null)
                }.create()

            alertDialog.show()
        }
        dismissDialog()
    }

    override fun showItemAlreadyOwnedError() {
        showError(getString(R.string.google_iap_error_item_already_owned))
        dismissDialog()
    }

    override fun showItemUnavailableError() {
        showError(getString(R.string.google_iap_error_item_unavailable))
        dismissDialog()
    }

    override fun showLoading(show: Boolean) {
        (activity as? AppCompatActivity)?.showProgress(show)
    }

    override fun showMagazineSubscriptionError() {
        onSubscriptionOptionListener?.showMagazineSubscriptionError()
        dismissDialog()
    }

    override fun showSubscriptionList(
        subscriptionOptions: List<SubscriptionView>,
        subscriptionState: SubscriptionValidationState
    ) {
        requireView().findViewById<ScrollView>(ViewIds.scrollView).setVisible()

        // Options that already arrive selected are kept as they are, so the default is applied
        // only when the count is zero.
        val hasOptionSelected = subscriptionOptions.filter { subscriptionOption -> subscriptionOption.isSelected }
        if (hasOptionSelected.isEmpty()) {
            subscriptionOptions[SELECTED_OPTION_BY_DEFAULT].isSelected = true
        }

        // The selected and unselected drawables and the Google purchase flag are handed to the
        // adapter, which receives this fragment as its selection listener.
        subscriptionOptionsAdapter = SubscriptionOptionsAdapter(
            subscriptionOptions, subscriptionState, this,
            R.drawable.rounded_rectangle_selected_bg, R.drawable.rounded_rectangle_bg, presenter.isGooglePurchase()
        )

        requireView().findViewById<RecyclerView>(ViewIds.rv_subscription_options).apply {
            layoutManager = LinearLayoutManager(this@SubscriptionModesDialogFragment.context)
            adapter = subscriptionOptionsAdapter
        }.also {
            // Refreshes after the adapter is attached so the pre-selected option is drawn.
            subscriptionOptionsAdapter.notifyDataSetChanged()
        }

        // Progress from onViewCreated is hidden after the delay, once the list has had time to
        // appear.
        Handler().postDelayed({
            (context as? AppCompatActivity)?.dismissProgress()
        }, SELECTOR_DELAY)
    }

    override fun showTermsAndPrivacyOptions(showTerms: Boolean, showPrivacy: Boolean) {
        // Branches are tried in order: both links, terms only, privacy only, neither; for example
        // showTerms true and showPrivacy false takes the second branch and shows only the terms
        // link.
        when {
            showTerms && showPrivacy -> {
                setLegalityText(
                    getString(
                        R.string.autorenewal_disclaimer_tc_and_pp,
                        getString(R.string.sign_up_terms_of_service),
                        getString(R.string.sign_up_privacy_policy)
                    )
                )

                requireView().findViewById<TextView>(ViewIds.terms_link).setVisible()
                // The separator is shown only when both links are visible.
                requireView().findViewById<TextView>(ViewIds.terms_separator).setVisible()
                requireView().findViewById<TextView>(ViewIds.privacy_policy_link).setVisible()

                requireView().findViewById<TextView>(ViewIds.terms_link).setOnClickListener { onClickTerms() }
                requireView().findViewById<TextView>(ViewIds.privacy_policy_link).setOnClickListener { onClickPolicy() }
            }
            showTerms -> {
                setLegalityText(getString(R.string.autorenewal_disclaimer_tc_only, getString(R.string.sign_up_terms_of_service)))
                requireView().findViewById<TextView>(ViewIds.terms_link).setVisible()
                requireView().findViewById<TextView>(ViewIds.terms_link).setOnClickListener { onClickTerms() }
            }
            showPrivacy -> {
                setLegalityText(getString(R.string.autorenewal_disclaimer_pp_only, getString(R.string.sign_up_privacy_policy)))
                requireView().findViewById<TextView>(ViewIds.privacy_policy_link).setVisible()
                requireView().findViewById<TextView>(ViewIds.privacy_policy_link).setOnClickListener { onClickPolicy() }
            }
            else -> requireView().findViewById<TextView>(ViewIds.autorenewal_disclaimer).setGone()
        }
    }
}
