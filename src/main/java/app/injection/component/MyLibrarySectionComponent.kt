/*
 * Declares injection for IssuesByTitleFragment. Because the interface is internal, it is visible
 * only within its module.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.IssuesByTitleFragment

internal interface MyLibrarySectionComponent {

    fun inject(issuesByTitleFragment: IssuesByTitleFragment)
}
