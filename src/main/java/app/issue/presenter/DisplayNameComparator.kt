/*
 * Orders filter options by display name through compareValues, which puts nulls first.
 */
package app.issue.presenter

import app.issue.detail.FilterOption

internal class DisplayNameComparator : Comparator<FilterOption> {
    
    override fun compare(a: FilterOption, b: FilterOption) = compareValues(a.value.displayName, b.value.displayName)
    
}
