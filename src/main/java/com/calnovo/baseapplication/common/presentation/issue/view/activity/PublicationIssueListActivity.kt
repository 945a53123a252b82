/*
 * Specializes the base issue list for one publication's back issues or special issues, chosen by
 * the EXTRA_ISSUE_CLASSIFICATION intent extra. The same extra, which defaults to 0, selects the
 * analytics list and screen names for card clicks, the screen-view event, and the classification
 * handed to the presenter. The presenter is injected after the base class's own injection, and
 * analytics go through the shared AnalyticsTracker instance.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import app.analytics.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity2 as BaseIssueListActivity
import app.issue.detail.Issue as IssueView
import app.issue.presenter.PublicationIssueListPresenter
import com.audiencemedia.app501.R
import javax.inject.Inject

class PublicationIssueListActivity : BaseIssueListActivity() {

    @JvmField
    @Inject
    var publicationIssueListPresenter: PublicationIssueListPresenter? = null

    /**
     * Throws if called before injection has filled the field.
     */
    override fun getPresenter(): PublicationIssueListPresenter = publicationIssueListPresenter!!

    override fun trackClick(issueView: IssueView, issueListIdentifier: String, cardPosition: Int, cooComponent: String?) {
        val publicationId = issueView.publicationId.toString()
        val issueId = issueView.issueId.toString()
        val clickedCardPosition = cardPosition.toString()
        // Classification 0 is the back issue list, 1 the special issue list
        val clickedListName = when(intent.getIntExtra("EXTRA_ISSUE_CLASSIFICATION", 0)) {
            0 -> getString(R.string.an_back_issue_list)
            1 -> getString(R.string.an_special_issue_list)
            else -> ""
        }
        val sourceScreen = when(intent.getIntExtra("EXTRA_ISSUE_CLASSIFICATION", 0)) {
            0 -> getString(R.string.an_screen_back_issues_list)
            1 -> getString(R.string.an_screen_special_issues_list)
            else -> ""
        }
        // A classification other than 0 or 1 leaves both names empty, yet the event is still sent
        // with them.
        trackClickIssueProfileCard(
            publicationId,
            issueId,
            clickedCardPosition,
            clickedListName,
            sourceScreen
        )
    }

    override fun trackScreen(vararg params: String) {
        // Only the publication id is sent, taken from the presenter's publicationListIdentifier.
        val properties = hashMapOf<String, String>(
            getString(R.string.an_param_publication_id) to getPresenter().publicationListIdentifier
        )

        // Unlike card clicks, a classification other than 0 or 1 sends no screen event at all.
        when (intent.getIntExtra("EXTRA_ISSUE_CLASSIFICATION", 0)) {
            0 -> AnalyticsTracker.instance.trackScreen(
                getString(R.string.an_shop),
                getString(R.string.an_back_issue_list),
                properties
            )
            1 -> AnalyticsTracker.instance.trackScreen(
                getString(R.string.an_shop),
                getString(R.string.an_special_issue_list),
                properties
            )
        }
    }


    override fun getNextIssueList() {
        val classification = intent.getIntExtra("EXTRA_ISSUE_CLASSIFICATION", 0)
        // The extra is pushed to the presenter on every call, before the base class's
        // getNextIssueList runs.
        getPresenter().classification = classification
        return super.getNextIssueList()
    }

    override fun initializeInjector() {
        super.initializeInjector()
        // When component is null, the presenter field stays null and getPresenter throws later.
        component?.inject(this)
    }

    private fun trackClickIssueProfileCard(
        publicationId: String,
        issueId: String,
        clickedCardPosition: String,
        clickedListName: String,
        sourceScreen: String
    ) {
        val arguments = HashMap<String, String>().apply {
            put(getString(R.string.an_param_publication_id), publicationId)
            put(getString(R.string.an_param_issue_id), issueId)
            put(getString(R.string.an_param_clicked_card_position), clickedCardPosition)
            put(getString(R.string.an_param_clicked_list_name), clickedListName)
            put(getString(R.string.an_param_source_screen), sourceScreen)
        }
        // All parameter keys and the event name are resource strings.
        AnalyticsTracker.instance.trackEvent(getString(R.string.an_click_issue_profile_card), arguments)
    }

}
