/*
 * Navigation callbacks to go back home or open an issue, plus whatever TaskCanceller declares.
 */
package com.calnovo.baseapplication.common.presentation.common.view

import app.issue.detail.IssueDetailView
import app.task.base.TaskCanceller

interface IssueNavigator : TaskCanceller {

    fun navigateToBackHome()

    fun navigateToReadLatestIssue(issue: IssueDetailView)

}
