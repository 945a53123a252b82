/*
 * A view of issue filters held in a mutable ArrayList, with actions to open, select, reset and
 * apply them and an IssueApplyListener that is registered and later removed.
 */
package app.issue.view

import app.issue.detail.FilterOption
import app.issue.detail2.IssueApplyListener
import java.util.ArrayList

interface FilterOptionsView {

    val filterOptions: ArrayList<FilterOption>

    fun openFilterOptions(filterOption: FilterOption)

    fun onFilterSelected(filterOption: FilterOption)

    fun onResetFilters()

    fun onApplyFilters()

    fun registerOnFilterChangedListener(listener: IssueApplyListener)

    fun unregisterOnFilterChangedListener()
}
