/*
 * Reports a tap on the single-issue button to the presenter's onClickSingleIssueButton callback,
 * passing true when the button's title matches the read-button string and false otherwise.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.view.View
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus

internal class SingleIssueButtonClickListener(
    private val title: String,
    private val activity: MagazineProfileActivity,
    private val issueStatus: IssueStatus.SingleIssueStatus
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The title is compared with the resource string resolved at click time; any title that
        // differs, even by case or spacing, yields false.
        if (title == activity.getString(R.string.read_button)) {
            with(activity) {
                presenter.onClickSingleIssueButton.invoke(true)
            }
        } else {
            with(activity) {
                presenter.onClickSingleIssueButton.invoke(false)
            }
        }
    }
}
