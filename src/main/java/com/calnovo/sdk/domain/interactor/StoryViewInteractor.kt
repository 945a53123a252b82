/*
 * Declares the story reader's data access: the saved font size and theme, whether a story's
 * download is finished, story and image rows from the database, and the file URL to load for each
 * story type. The methods marked with SQLException may raise it from database access.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import java.sql.SQLException

interface StoryViewInteractor {

    val fontSizeFromPreferences: ReaderFontSize
    val readerThemeFromPreferences: ReaderTheme
    @Throws(SQLException::class)
    suspend fun isStoryDownloaded(pubId: Int, issueId: Int, storyId: Int): Boolean
    @Throws(SQLException::class)
    fun getStoryTableFromDB(pubId: Int, storyId: Int): StoriesTable

    fun getStoryUrl(storyType: StoryType, pubId: Int, issueId: Int, storyId: Int): String
    @Throws(SQLException::class)
    fun getStoryImageByImageUrl(pubId: Int, storyId: Int, imageUrl: String): List<StoriesImageTable?>?

    fun getImageList(pubId: Int, storyId: Int): List<StoriesImageTable>
}
