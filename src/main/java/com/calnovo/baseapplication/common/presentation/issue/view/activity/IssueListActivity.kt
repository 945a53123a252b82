/*
 * Extends IssueListActivity2 with an injected named IssueListPresenter, an optional sort order and
 * analytics reporting. Intent extras drive its behaviour: EXTRA_SORT_BY sets the presenter's sort
 * order, EXTRA_LIST_TYPE and EXTRA_LIST_TITLE feed click events, and EXTRA_LIST_VIEW_TYPE_ID picks
 * issue-list or publication-list analytics labels. Each override calls its super method first.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import app.analytics.AnalyticsTracker
import app.issue.detail.Issue
import app.issue.presenter.IssueListPresenter
import com.audiencemedia.app501.R
import javax.inject.Inject
import javax.inject.Named

open class IssueListActivity : IssueListActivity2() {

    @Inject @Named("IssueListPresenter") lateinit var issueListPresenter: IssueListPresenter

    override fun initializeInjector() {
        super.initializeInjector()
        // The component is nullable; when it is null, this subclass's fields are not injected.
        component?.inject(this@IssueListActivity)
    }

    override fun initializePresenter() {
        super.initializePresenter()
        // Without the extra, the presenter keeps its current sortBy value.
        if (intent.hasExtra("EXTRA_SORT_BY")) {
            getPresenter().sortBy = intent.getStringExtra("EXTRA_SORT_BY")
        }
    }

    /**
     * Narrows the return type so callers here can reach the presenter's sortBy and
     * publicationListIdentifier.
     */
    override fun getPresenter(): IssueListPresenter = issueListPresenter

    override fun trackClick(
        issueView: Issue,
        issueListIdentifier: String,
        position: Int,
        productId: String?
    ) {
        // Ids and position are sent as strings, for example a position of 3 becomes "3".
        val publicationId = "${issueView.publicationId}"
        val issueId = "${issueView.issueId}"
        val listType = intent.getStringExtra("EXTRA_LIST_TYPE").orEmpty()
        val listName = intent.getStringExtra("EXTRA_LIST_TITLE").orEmpty()
        // Any nonzero view type counts as a publication list, so 2 gives an_publication_list and a
        // missing extra (0) gives an_issue_list.
        val source = if (intent.getIntExtra("EXTRA_LIST_VIEW_TYPE_ID", 0) != 0)
            getString(R.string.an_publication_list)
        else
            getString(R.string.an_issue_list)
        trackClickStorefrontCard(
                issueListIdentifier,
                publicationId,
                issueId,
                "$position",
                listType,
                listName,
                source
        )
    }

    private fun trackClickStorefrontCard(
        listId: String?,
        publicationId: String,
        issueId: String,
        position: String,
        listType: String,
        listName: String,
        sourceScreen: String
    ) {
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap[getString(R.string.an_param_publication_id)] = publicationId
        // A null list id is sent as an empty string, so every key is always present.
        paramsMap[getString(com.calnovo.sdk.R.string.an_param_list_id)] = listId ?: ""
        paramsMap[getString(R.string.an_param_issue_id)] = issueId
        paramsMap[getString(R.string.an_param_clicked_card_position)] = position
        paramsMap[getString(R.string.an_param_clicked_list_name)] = listName
        paramsMap[getString(R.string.an_param_clicked_card_type)] = listType
        paramsMap[getString(R.string.an_param_source_screen)] = sourceScreen
        AnalyticsTracker.trackEvent(getString(R.string.an_click_storefront_card), paramsMap)
    }

    override fun trackScreen(vararg params: String) {
        val paramsMap: MutableMap<String, String> = HashMap()
        // The list id comes from the presenter rather than from the intent.
        paramsMap[getString(com.calnovo.sdk.R.string.an_param_list_id)] = getPresenter().publicationListIdentifier

        // Only 0 (also the default when the extra is missing) and 2 send a screen event; any other
        // value, such as 1, sends nothing, unlike trackClick, which labels every nonzero value as
        // a publication list.
        when (intent.getIntExtra("EXTRA_LIST_VIEW_TYPE_ID", 0)) {
            0 -> AnalyticsTracker.trackScreen(
                    getString(R.string.an_shop),
                    getString(R.string.an_issue_list),
                    paramsMap
            )

            2 -> AnalyticsTracker.trackScreen(
                    getString(R.string.an_shop),
                    getString(R.string.an_publication_list),
                    paramsMap
            )
        }
    }

}
