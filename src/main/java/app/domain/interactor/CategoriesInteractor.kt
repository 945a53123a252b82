/*
 * Declares suspending access to category entities and a separate call to refresh them.
 */
package app.domain.interactor

import app.content.model.CategoryEntity

interface CategoriesInteractor {
    suspend fun getCategories(): List<CategoryEntity>

    suspend fun refreshCategories()
}
