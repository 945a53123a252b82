package app.domain.interactor

import app.content.model.CategoryEntity
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper

/**
 * Local-first category access: the database is the source returned to callers, the API only fills
 * it.
 */
class CategoriesInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val categoriesMapper: CategoriesMapper
) : CategoriesInteractor {

    override suspend fun getCategories(): List<CategoryEntity> {
        val categories = getLocalCategories()
        // Nothing stored locally yet: fetch from the API, save, then read again
        return categories.ifEmpty {
            refreshCategories()
            // Read back from the database, not the fetched list, so callers always get mapped
            // CategoryEntity values from local storage. An empty API result leaves the store empty
            // and returns an empty list.
            getLocalCategories()
        }
    }

    private suspend fun getLocalCategories(): List<CategoryEntity> {
        return newsstandsDatabaseRepository.getCategories().map {
            categoriesMapper.mapToDomain(it)
        }
    }

    private suspend fun getRemoteCategories(): List<CategoryEntity> {
        // Categories are fetched for the current cydenex, so a refresh replaces them with that
        // cydenex's set.
        val cydenex = newsstandsDatabaseRepository.getCurrentCydenex()
        return newsstandsApiRepository.getCategories(cydenex.id)
    }

    override suspend fun refreshCategories() {
        newsstandsDatabaseRepository.saveCategories(getRemoteCategories())
    }
}
