/*
 * A view that updates and shows filter options; restoredOptions is nullable, so readers must
 * handle its absence.
 */
package app.issue.view

import app.issue.detail.FilterOption

interface RestoredFiltersView {

    fun updateFilters(filterOptions: List<FilterOption>)

    fun showFilterOptions(filterOption: FilterOption, filterOptions: List<FilterOption>)

    val restoredOptions: List<FilterOption>?
}
