package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The plain text of a downloaded story, kept for the reader's search. Rows are keyed by the
 * story's issue and point at their story, whose searchableContent collection holds them.
 */
@DatabaseTable(tableName = "story_searchable_contents")
class StorySearchableContentsTable(
    @DatabaseField(columnName = "id", generatedId = true) var id: Int = 0,
    @DatabaseField(columnName = "issue_id", index = true) var issueId: Int = 0,
    @DatabaseField(columnName = "story_id", foreign = true, foreignAutoRefresh = true) var story: StoriesTable? = null,
    @DatabaseField(columnName = "story_title") var storyTitle: String? = null,
    @DatabaseField(columnName = "content") var content: String = ""
)
