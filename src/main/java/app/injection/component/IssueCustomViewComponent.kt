/*
 * Declares one method that fills the injectable members of a ForbiddenDownloadDialogFragment
 * instance.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment

interface IssueCustomViewComponent {

    fun inject(forbiddenDownloadDialogFragment: ForbiddenDownloadDialogFragment)
}
