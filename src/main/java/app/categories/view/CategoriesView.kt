/*
 * Callbacks a categories presenter uses to drive the screen: results, loading spinner, two error
 * kinds.
 */
package app.categories.view

import app.content.model.CategoryEntity

interface CategoriesView {

    fun showCategories(categories: List<CategoryEntity>)

    fun showLoadingCategories()

    fun hideLoadingCategories()

    fun onUnexpectedCategoriesError()

    fun onNetworkCategoriesError()
}
