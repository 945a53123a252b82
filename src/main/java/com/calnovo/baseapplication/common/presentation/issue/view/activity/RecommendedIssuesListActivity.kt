package com.calnovo.baseapplication.common.presentation.issue.view.activity

import com.audiencemedia.app501.R
import app.analytics.AnalyticsTracker
import app.issue.detail.Issue
import app.issue.presenter.RecommendationsIssueListPresenter
import java.util.HashMap
import javax.inject.Inject

class RecommendedIssuesListActivity : IssueListActivity2() {

    @Inject lateinit var recommendationsPresenter: RecommendationsIssueListPresenter

    override fun getPresenter(): RecommendationsIssueListPresenter {
        return recommendationsPresenter
    }

    /**
     * The params vararg is ignored; the map is built from the presenter's list identifier.
     */
    override fun trackScreen(vararg params: String) {
        // Only the parameters are built here; no screen event is sent.
        val publicationParam = HashMap<String, String>()
        publicationParam[getString(R.string.an_param_publication_id)] =
            getPresenter().publicationListIdentifier
    }

    override fun trackClick(
        issueView: Issue,
        issueListIdentifier: String,
        cardPosition: Int,
        trackingId: String?,
    ) {
        // List name and source screen are always passed as empty strings from this screen.
        trackClickIssueProfileCard(
            issueView.publicationId.toString(),
            issueView.issueId.toString(),
            cardPosition.toString(),
            "",
            "",
            trackingId
        )
    }

    /**
     * Tracks a click on an issue profile card and reports it to the recommendations presenter.
     *
     * @param publicationId Identifier of the publication to which the card belongs.
     * @param trackingId Identifier passed on with the recommendation click event.
     */
    private fun trackClickIssueProfileCard(
        publicationId: String,
        issueId: String,
        cardPosition: String,
        listName: String,
        sourceScreen: String,
        trackingId: String?,
    ) {
        val params = HashMap<String, String>()
        params[getString(R.string.an_param_publication_id)] = publicationId
        params[getString(R.string.an_param_issue_id)] = issueId
        params[getString(R.string.an_param_clicked_card_position)] = cardPosition
        params[getString(R.string.an_param_clicked_list_name)] = listName
        params[getString(R.string.an_param_source_screen)] = sourceScreen

        AnalyticsTracker.AnalyticsEvents.trackClickEvent(
            getString(R.string.an_click_issue_profile_card),
            params
        )

        // publicationId comes from Issue.publicationId.toString(), so toInt() parses back; a
        // non-numeric value here would throw NumberFormatException after the analytics event was
        // already sent.
        recommendationsPresenter.recClickEvent(trackingId.orEmpty(), publicationId.toInt(), null)
    }

    /**
     * The parent injector must run first so that component is available; if component is null,
     * recommendationsPresenter stays uninitialized and getPresenter throws.
     */
    override fun initializeInjector() {
        super.initializeInjector()
        component?.inject(this)
    }
}
