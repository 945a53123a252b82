/*
 * Declares one method that fills the injectable members of a MyLibraryIssuesByTitleActivity
 * instance.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity

interface MyLibraryIssuesByTitleComponent {

    fun inject(myLibraryIssuesByTitleActivity: MyLibraryIssuesByTitleActivity)
}
