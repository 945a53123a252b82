package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.getReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.getReaderTheme
import java.sql.SQLException

class StoryViewInteractorImpl (
    private val databaseRepository: DatabaseRepository,
    private val userRepository: UserRepository,
    private val fileSystemRepository: FileSystemRepository,
) : StoryViewInteractor {

    override val fontSizeFromPreferences: ReaderFontSize
        get() = userRepository.readerFontSize.getReaderFontSize()
    override val readerThemeFromPreferences: ReaderTheme
        get() = userRepository.readerTheme.getReaderTheme()

    @Throws(SQLException::class)
    override suspend fun isStoryDownloaded(pubId: Int, issueId: Int, storyId: Int): Boolean {
        // The result is the negation of the downloading flag, so any story the database does not
        // mark as downloading returns true.
        return !databaseRepository.isStoryDownloading(pubId, issueId, storyId)
    }

    @Throws(SQLException::class)
    override fun getStoryTableFromDB(pubId: Int, storyId: Int): StoriesTable {
        // A null row becomes an SQLException that names the story and the publication, which
        // matches the declared exception.
        return databaseRepository.getStoryById(pubId, storyId)
            ?: throw SQLException("No story $storyId in publication $pubId")
    }

    override fun getStoryUrl(storyType: StoryType, pubId: Int, issueId: Int, storyId: Int): String {
        // FEATURED and PREVIEW each have their own file location, and every other type goes to
        // buildStoryUrl. The preview lookup uses only the issue and story ids, not the
        // publication.
        return when (storyType) {
            StoryType.FEATURED ->
                buildFeaturedArticleUrl(pubId, issueId, storyId)

            StoryType.PREVIEW ->
                buildPreviewArticleUrl(issueId, storyId)

            else -> buildStoryUrl(pubId, issueId, storyId)
        }
    }

    @Throws(SQLException::class)
    override fun getStoryImageByImageUrl(pubId: Int, storyId: Int, imageUrl: String): List<StoriesImageTable?> {
        return databaseRepository.getStoryImagesByImageUrl(pubId, storyId, imageUrl)
    }

    override fun getImageList(pubId: Int, storyId: Int): List<StoriesImageTable> {
        return databaseRepository.getStoryImagesByStoryId(pubId, storyId)
    }

    private fun buildStoryUrl(pubId: Int, issueId: Int, storyId: Int): String {
        // Unlike the other two builders, this one asks for a named file, story.html, inside the
        // story's storage.
        val storyFile = fileSystemRepository.getStoryFile(pubId, issueId, storyId, STORY_FILE_NAME)!!
        return STORY_PATH_FILE_PROTOCOL + storyFile.absolutePath
    }

    private fun buildFeaturedArticleUrl(pubId: Int, issueId: Int, storyId: Int): String {
        val articleFile = fileSystemRepository.getArticleFile(pubId, issueId, storyId)
        return STORY_PATH_FILE_PROTOCOL + articleFile.absolutePath
    }

    private fun buildPreviewArticleUrl(issueId: Int, storyId: Int): String {
        val previewArticleFile = fileSystemRepository.getPreviewArticleFile(issueId, storyId)
        return STORY_PATH_FILE_PROTOCOL + previewArticleFile.absolutePath
    }

    companion object {
        private const val STORY_FILE_NAME = "story.html"
        private const val STORY_PATH_FILE_PROTOCOL = "file://"
    }
}
