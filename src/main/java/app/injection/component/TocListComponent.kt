/*
 * Declares one method that fills a TocListActivity's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity

interface TocListComponent {

    fun inject(tocListActivity: TocListActivity)
}
