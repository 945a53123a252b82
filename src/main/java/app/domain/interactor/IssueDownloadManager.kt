/*
 * Declares the issue operations: fetching issue information, downloading, cancelling and deleting
 * issues, opening issues, articles, stories and PDF pages, and reading, deleting and syncing story
 * and PDF bookmarks. It also holds the user identity and the download and auto-delete settings.
 * Issue lists come both as rx Observables and as suspend calls. Seventeen of the members suspend,
 * so callers need a coroutine scope for those, while the identity, size and setting calls are
 * plain.
 */
package app.domain.interactor

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import rx.Observable

interface IssueDownloadManager {
    /**
     * Emits the same element type as the suspend getIssuesInformation, for callers that still use
     * rx.
     */
    fun getIssuesInformationRx(): Observable<List<IssueInformation>>
    fun getIssueInformation(issueId: Int): Observable<IssueInformation>
    suspend fun getIssuesInformation(): List<IssueInformation>
    suspend fun downloadIssue(issueId: Int)
    suspend fun cancelDownload(issueId: Int)
    suspend fun deleteIssue(issueId: Int, doReset: Boolean): Boolean
    suspend fun deleteIssues(issueIds: List<Int>, doReset: Boolean): Boolean
    fun getAutoDeleteMode(): AutoDeleteMode
    fun setCydenexId(cydenexId: Int)
    /**
     * signIn and signOut are plain calls, so they return without suspending, unlike reset.
     */
    fun signIn(userId: Long)
    fun signOut()
    suspend fun reset()
    suspend fun openReader(issueId: Int, thumbnailPos: Int)
    suspend fun openArticle(issueId: Int, articleId: Int)
    suspend fun openStoryById(issueId: Int, articleId: Int, position: Int)
    suspend fun openPdfByPage(issueId: Int, articleId: Int, position: Int)

    suspend fun getStoryBookmarks(): List<StoryBookmark>
    suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>)
    suspend fun getPdfBookmarks(): List<PdfBookmark>
    suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>)

    suspend fun syncBookmarks()
    suspend fun hasBookmarks(issueId: Int, articleId: Int): Boolean

    suspend fun openExternalArticle(url: String, cydenexName: String, articleTitle: String)

    fun getIssueFileSize(issueId: Int): Long

    fun allowMobileDataDownloads(): Boolean

    fun enableThumbnailsNavigation(): Boolean

    fun saveAutoDeleteMode(mode: AutoDeleteMode)
}
