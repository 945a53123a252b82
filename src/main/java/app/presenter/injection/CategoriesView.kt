/*
 * Screen callbacks for toggling the categories list and showing an empty state.
 */
package app.presenter.injection

interface CategoriesView {

    fun showCategories(show: Boolean)

    fun showEmptyView()
}
