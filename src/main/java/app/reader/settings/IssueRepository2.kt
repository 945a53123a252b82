/*
 * Puts the reader SDK behind one interface that covers account state, downloading and opening
 * issues, stories and PDF pages, bookmark sync and deletion, stored issue data and reader
 * preferences. Content, bookmark and download work uses suspend functions, while sign-in, issue
 * metadata queries and preference toggles are plain calls. Issues are identified by Int ids
 * throughout, whereas signIn takes a Long user id.
 */
package app.reader.settings

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode

/**
 * Reader SDK operations: sign-in state, cydenex, downloads, opening content, bookmarks and issue
 * storage.
 */
interface IssueRepository2 {
    fun signIn(userId: Long)
    fun setCydenexId(cydenexId: Int)

    suspend fun downloadIssue(issueId: Int)
    suspend fun openReader(issueId: Int)

    /**
     * External articles are addressed by domain, article id and URL strings rather than by issue
     * and story ids.
     */
    suspend fun openExternalArticle(calnovoDomain: String,
                                    articleId: String,
                                    articleUrl: String)

    suspend fun openPdfByPage(issueId: Int, page: Int)
    suspend fun cancelDownload(issueId: Int)
    suspend fun openStoryById(issueId: Int, storyId: Int)
    suspend fun openArticle(issueId: Int, storyId: Int)
    suspend fun syncBookmarks()
    suspend fun getPdfBookmarks(): List<PdfBookmark>
    suspend fun getStoryBookmarks(): List<StoryBookmark>
    suspend fun hasBookmarks(issueId: Int, sectionId: Int): Boolean
    suspend fun deleteStoryBookmarks(storyBookmarks: List<StoryBookmark>)
    suspend fun deletePdfBookmarks(pdfBookmarks: List<PdfBookmark>)
    /**
     * Both deletion forms return a Boolean result, and the batch form applies one deleteAssets
     * flag to every id in the list.
     */
    suspend fun deleteIssue(issueId: Int, deleteAssets: Boolean): Boolean
    suspend fun deleteIssues(issueIds: List<Int>, deleteAssets: Boolean): Boolean
    suspend fun reset()

    fun getIssuesInformation(): List<IssueInformation>
    /**
     * The return is nullable, so callers must handle an id that has no stored information.
     */
    fun getIssueInformation(issueId: Int): IssueInformation?
    fun getIssueFileSize(issueId: Int): Long

    fun setAllowMobileDataDownloads(allow: Boolean)
    fun allowMobileDataDownloads(): Boolean

    fun enableThumbnailsNavigation(): Boolean
    fun showThumbnailNavigation(show: Boolean)
    fun setNotificationsEnabled(enabled: Boolean)
    fun isNotificationsEnabled(): Boolean
    fun setDefaultAutoDeleteMode(mode: AutoDeleteMode)
    fun getDefaultAutoDeleteMode(): AutoDeleteMode
    /**
     * The reader mode is set as a raw Int, and this interface has no matching getter for it.
     */
    fun setDefaultReaderMode(mode: Int)
    fun signOut()
}
