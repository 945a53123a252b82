/*
 * Declares one method that fills a ReadLatestIssueDialogFragment's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogFragment

interface CommonViewComponent {

    fun inject(readLatestIssueDialogFragment: ReadLatestIssueDialogFragment)
}
