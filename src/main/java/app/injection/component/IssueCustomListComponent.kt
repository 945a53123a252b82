/*
 * Declares one method that fills the injectable members of a SubscriptionModesDialogFragment
 * instance.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogFragment

interface IssueCustomListComponent {

    fun inject(subscriptionModesDialogFragment: SubscriptionModesDialogFragment)
}
