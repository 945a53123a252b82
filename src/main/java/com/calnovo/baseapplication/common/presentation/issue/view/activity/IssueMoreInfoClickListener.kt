/*
 * Opens the more-info screen when tapped by passing the issue and publication ids to the
 * presenter's openIssueMoreInfo callback.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.view.View
import app.issue.detail.Issue as IssueView

internal class IssueMoreInfoClickListener(
    private val issueView: IssueView,
    private val activity: MagazineProfileActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.openIssueMoreInfo.invoke(issueView.issueId, issueView.publicationId)
    }
}
