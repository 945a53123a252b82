/*
 * Callback that receives the whole list of chosen filter options on apply.
 */
package app.issue.detail2

import app.issue.detail.FilterOption

interface IssueApplyListener {
  fun onApplyClicked(options: List<FilterOption>)
}
