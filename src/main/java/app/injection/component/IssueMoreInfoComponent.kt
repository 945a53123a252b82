/*
 * Declares one method that fills an IssueMoreInfoActivity's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueMoreInfoActivity

interface IssueMoreInfoComponent {

    fun inject(issueMoreInfoActivity: IssueMoreInfoActivity)
}
