package com.calnovo.sdk.domain.repository

/**
 * Moves stored content to a new owner, for example after the user signs in.
 */
interface ContentOwnerMigrationRepository {
    /**
     * Updates the owner of the stored issues.
     * @param ownerId [Long] Current user's id.
     */
    suspend fun updateIssues(ownerId: Long)
    /**
     * Updates the owner of the stored bookmarks.
     * @param ownerId [Long] Current user's id.
     */
    suspend fun updateBookmarks(ownerId: Long)
}
