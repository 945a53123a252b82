/*
 * Value key for one issue selection; equality and hashing compare publication id, issue id and the
 * single-purchase flag.
 */
package app.issue.detail2

data class IssueSelectionKey(val publicationId: Int, val issueId: Int, val isSinglePurchase: Boolean) {
  override fun toString(): String {
    return "IssueDetailChangedStickyEvent(publicationId=$publicationId, issueId=$issueId, isSinglePurchase=$isSinglePurchase)"
  }
}
