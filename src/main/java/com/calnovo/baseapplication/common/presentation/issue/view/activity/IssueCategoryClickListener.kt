/*
 * Forwards a tap on an issue's category to the presenter's openIssueCategory callback, passing the
 * category id and title with the issue and publication ids as strings.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.view.View
import app.issue.detail.Category
import app.issue.detail.IssueDetailView

internal class IssueCategoryClickListener(
    private val issueDetailView: IssueDetailView,
    private val category: Category,
    private val activity: MagazineProfileActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.presenter.openIssueCategory.invoke(category.id, category.title, issueDetailView.issueId.toString(), issueDetailView.publicationId.toString())
    }

}
