/*
 * Hands the tapped view, the publication name and the cover image to the presenter's
 * openIssueCover callback; a missing name or image is passed as an empty string.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.view.View
import app.issue.detail.Issue as IssueView

internal class IssueCoverClickListener(
    private val issueView: IssueView,
    private val activity: MagazineProfileActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(v) {
            activity.presenter.openIssueCover.invoke(
                this,
                issueView.publicationName ?: "",
                issueView.coverImage ?: ""
            )
        }
    }
}
