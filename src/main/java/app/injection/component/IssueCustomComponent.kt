/*
 * Declares one method that fills the injectable members of a FilterIssuesDialogFragment.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.issue.view.custom.FilterIssuesDialogFragment

interface IssueCustomComponent {

    fun inject(filterIssuesDialogFragment: FilterIssuesDialogFragment)
}
