/*
 * Two filter kinds, which FilterOption parcels by name rather than ordinal.
 */
package app.issue.detail

enum class FilterType {
    Language, Category
}
