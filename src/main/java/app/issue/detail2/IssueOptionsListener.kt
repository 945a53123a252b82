/*
 * Callbacks for a menu choice, a filter choice (which may be null), and an apply press.
 */
package app.issue.detail2

import app.issue.detail.FilterOption

interface IssueOptionsListener {
  fun onOptionMenuSelected(option: FilterOption)
  fun onFilterSelected(option: FilterOption?)
  fun onApplyClicked()
}
