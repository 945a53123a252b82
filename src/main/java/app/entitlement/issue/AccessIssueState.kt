/*
 * Sealed set of singleton access outcomes for one issue, produced by the issue validators; each
 * object is Parcelable, so a state can be passed through Android bundles.
 */
package app.entitlement.issue

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class AccessIssueState : Parcelable {
    @Parcelize object Granted : AccessIssueState()
    @Parcelize object Blocked : AccessIssueState()
    @Parcelize object Denied : AccessIssueState()
    @Parcelize object Unentitled : AccessIssueState()
    @Parcelize object Unknown: AccessIssueState()
    @Parcelize object CheckedOut: AccessIssueState()
}
