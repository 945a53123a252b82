/*
 * Contract for fetching one story's plain text by type and ids, and for listing an issue's
 * searchable story rows that match a nullable query.
 */
package com.calnovo.sdk.content.interactor

import com.calnovo.sdk.data.database.entity.StorySearchableContentsTable
import com.calnovo.sdk.presentation.common.StoryType
import java.sql.SQLException

interface StoryPlainContentsInteractor {

    suspend fun getContents(type: StoryType, issueId: Int, pageId: Int, storyId: Int): String

    @Throws(SQLException::class)
    suspend fun getContentsFromIssue(issueId: Int, query: String?): List<StorySearchableContentsTable>
}
