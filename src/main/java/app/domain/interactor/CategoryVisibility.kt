/*
 * Contract with one no-argument query: whether categories should be shown.
 */
package app.domain.interactor

interface CategoryVisibility {
    fun shouldShowCategories() : Boolean
}
