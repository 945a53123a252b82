/*
 * Extends the issue list with campaign filtering. The intent's campaign code goes to the filter
 * presenter, and the toolbar filter icon opens a dialog whose apply callback hands the chosen
 * options back to that presenter. After each data refresh, a badge on the icon shows how many
 * filters are active. Filter options survive recreation through the saved-instance bundle.
 * Analytics for card clicks and screen views carry the list title, list type and campaign code
 * taken from the intent. The badge exists only after the toolbar's first layout, so counts set
 * before then are dropped.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.google.android.material.badge.BadgeDrawable
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.R
import com.audiencemedia.app501.R as AppR
import com.audiencemedia.app501.R.id as ViewIds
import app.issue.detail.FilterOption
import app.issue.detail.Issue
import app.issue.detail2.IssueApplyListener
import app.issue.presenter.CampaignIssueFilterPresenter
import app.analytics.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FilterIssuesDialogFragment
import javax.inject.Inject

class CampaignIssueListActivity : IssueListActivity(), IssueApplyListener,
    CalnovoToolbar.FilterListener {

    /**
     * Assigned in setupFilterToolbar during onCreate; the badge takes its size and context from
     * this icon.
     */
    private lateinit var filterOptionToolbar: ImageButton
    /**
     * Null until the first global layout, and setBadgeNumber does nothing while it is null.
     */
    private var badgeDrawable: BadgeDrawable? = null
    /**
     * Holds the last count that setBadgeNumber applied to an existing badge.
     */
    private var badgeNumber = 0

    @Inject
    lateinit var campaignIssueListPresenter: CampaignIssueFilterPresenter

    override fun initializeInjector() {
        super.initializeInjector()
        // Runs after the base injection so that the campaign filter presenter is injected through
        // the same component, when one is present.
        component?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFilterToolbar()
    }

    override fun initializePresenter() {
        super.initializePresenter()
        // The campaign code comes straight from the intent and is null if the extra is absent.
        getPresenter().campaignCode = intent.getStringExtra("EXTRA_CAMPAIGN_CODE")
    }

    /**
     * Because of this override, base-class calls to getPresenter reach the campaign filter
     * presenter.
     */
    override fun getPresenter(): CampaignIssueFilterPresenter = campaignIssueListPresenter

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val filterOptions = getPresenter().filterOptions
        // The options are saved only if they are an ArrayList; otherwise the key holds null, and
        // restoreSavedState assigns that null back.
        outState.putParcelableArrayList("EXTRA_FILTER_OPTIONS", filterOptions as? ArrayList<FilterOption>)
    }

    override fun restoreSavedState(savedInstanceState: Bundle?) {
        super.restoreSavedState(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.containsKey("EXTRA_FILTER_OPTIONS")) {
            getPresenter().filterOptions = savedInstanceState.getParcelableArrayList("EXTRA_FILTER_OPTIONS")
        }
    }

    override fun showData(issueList: List<Issue>) {
        super.showData(issueList)
        // An empty list shows the filter empty state, and the badge is still refreshed so it
        // matches the options that produced no results.
        if (issueList.isEmpty()) showEmptyErrorView()
        refreshBadgeCounter()
    }

    override fun showEmptyErrorView() {
        val viewStub = findViewById<ViewStub>(ViewIds.viewstub_error_view)
        showErrorViewWith(AppR.string.filter_list_empty_results, null,
            AppR.string.filter_list_empty_results_cta,
            AppR.drawable.empty_state_filter_list, viewStub, View.OnClickListener {
                // The call-to-action passes null instead of an option list to the presenter.
                getPresenter().onApplyClicked(null)
            })
    }

    override fun onApplyClicked(filterOptions: List<FilterOption>) {
        getPresenter().onApplyClicked(filterOptions)
    }

    private fun setupFilterToolbar() {
        toolbar.setActionFilterVisible(true)
        filterOptionToolbar = toolbar.findViewById(R.id.toolbar_action_filter)

        // The listener removes itself on its first call, so the badge is built once, after the
        // icon has real bounds; before layout its drawing rect would be empty.
        toolbar.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                toolbar.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                initializeBadge()
            }
        })
    }

    private fun initializeBadge() {
        //overlay rect in actionFilterToolbar element
        val overlayRect = Rect()
        filterOptionToolbar.getDrawingRect(overlayRect)
        badgeDrawable = BadgeDrawable.create(filterOptionToolbar.context)
        badgeDrawable?.run {
            //update badge number
            number = 0
            //update badge position
            badgeGravity = BadgeDrawable.TOP_END
            backgroundColor = ContextCompat.getColor(filterOptionToolbar.context, R.color.critical)
            badgeTextColor =
                ContextCompat.getColor(filterOptionToolbar.context, android.R.color.white)
            bounds = overlayRect
            // Offsets are a quarter of the icon's size, so a 96 by 96 pixel rect gives 24 pixels
            // on each axis.
            horizontalOffset = overlayRect.right / 4
            verticalOffset = overlayRect.bottom / 4
            //hide badge until there are filters
            isVisible = false
            //add as overlay
            filterOptionToolbar.overlay?.add(this)
            //attach badge to view
            updateBadgeCoordinates(filterOptionToolbar, null)
        }
    }

    override fun onFilterClicked() {
        // The presenter is notified first, then the dialog opens with the current options and
        // reports the user's choice back through onApplyClicked.
        getPresenter().onFilterIconClicked()
        FilterIssuesDialogFragment.newInstance(
            getPresenter().filterOptions
        ).show(supportFragmentManager, FilterIssuesDialogFragment.TAG)
    }

    private fun refreshBadgeCounter() {
        setBadgeNumber(getPresenter().filterOptionsCount)
    }

    private fun setBadgeNumber(number: Int) {
        badgeDrawable?.let {
            it.number = number
            // A count of zero hides the badge and a count of 3 shows it with "3"; before
            // initializeBadge runs, the count is ignored.
            it.isVisible = number > 0
            badgeNumber = number
        }
    }

    override fun trackClick(issueView: Issue, issueListIdentifier: String, position: Int, screenName: String?) {
        val params = HashMap<String, String>()
        // Missing extras become empty strings so every parameter key is always sent.
        params[getString(AppR.string.an_param_clicked_list_name)] = intent.getStringExtra("EXTRA_LIST_TITLE") ?: ""
        params[getString(AppR.string.an_param_clicked_card_type)] = intent.getStringExtra("EXTRA_LIST_TYPE") ?: ""
        params[getString(AppR.string.an_param_banner_campaign_id)] = intent.getStringExtra("EXTRA_CAMPAIGN_CODE") ?: ""
        params[getString(AppR.string.an_param_clicked_card_position)] = position.toString()
        params[getString(R.string.an_param_list_id)] = issueListIdentifier
        params[getString(AppR.string.an_param_issue_id)] = issueView.issueId.toString()
        params[getString(AppR.string.an_param_publication_id)] = issueView.publicationId.toString()
        params[getString(R.string.an_param_publication_name)] = issueView.publicationName ?: ""
        AnalyticsTracker.trackEvent(getString(AppR.string.an_click_campaign_page_card), params)

    }

    override fun trackScreen(vararg params: String) {
        val data = HashMap<String, String>()
        data[getString(AppR.string.an_param_clicked_list_name)] = intent.getStringExtra("EXTRA_LIST_TITLE") ?: ""
        data[getString(AppR.string.an_param_banner_campaign_id)] = intent.getStringExtra("EXTRA_CAMPAIGN_CODE") ?: ""
        // Screen tracking goes through trackAction with only the list title and campaign code, and
        // the vararg params are not used.
        AnalyticsTracker.trackAction(getString(AppR.string.an_action_show_campaign_page), data)

    }
}
