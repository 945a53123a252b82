package com.calnovo.sdk.data.database

import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository

/**
 * Hands the stored issues and bookmarks over to the given owner in the reader's database.
 */
class ContentOwnerMigrationRepositoryImpl(private val databaseRepository: DatabaseRepository) :
    ContentOwnerMigrationRepository {

    override suspend fun updateIssues(ownerId: Long) = databaseRepository.updateIssuesOwner(ownerId)

    override suspend fun updateBookmarks(ownerId: Long) = databaseRepository.updateBookmarksOwner(ownerId)
}
