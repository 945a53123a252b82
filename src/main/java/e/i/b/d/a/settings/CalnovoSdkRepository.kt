package e.i.b.d.a.settings

import app.reader.settings.IssueRepository2
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode

/**
 * Each call goes straight to the shared CalnovoPro SDK instance; nothing is cached or converted here
 * except the read-mode int.
 */
class CalnovoSdkRepository : IssueRepository2 {
    override fun setCydenexId(id: Int) {
        CalnovoPro.sdk().preferences.cydenexId = id
    }

    override suspend fun openReader(issueId: Int): Unit =
        CalnovoPro.sdk().reader.openReader(issueId)

    override suspend fun openArticle(issueId: Int, articleId: Int): Unit =
        CalnovoPro.sdk().reader.openArticle(issueId, articleId)

    override suspend fun openExternalArticle(
        zipPath: String, articleName: String, zComIssueId: String
    ): Unit =
        CalnovoPro.sdk().reader.openArticle(zipPath, articleName, zComIssueId)

    override suspend fun openStoryById(storyId: Int, issueId: Int): Unit =
        CalnovoPro.sdk().reader.openReaderByStory(storyId, issueId)

    override suspend fun openPdfByPage(page: Int, issueId: Int): Unit =
        CalnovoPro.sdk().reader.openReaderByPage(page, issueId)

    override fun getIssueInformation(issueId: Int): IssueInformation =
        CalnovoPro.sdk().content.getIssueInfo(issueId)!!

    override fun getIssuesInformation(): List<IssueInformation> =
        CalnovoPro.sdk().content.getIssuesInfo()

    override suspend fun downloadIssue(issueId: Int): Unit =
        CalnovoPro.sdk().content.downloadIssue(issueId)

    override suspend fun cancelDownload(issueId: Int): Unit =
        CalnovoPro.sdk().content.cancelDownload(issueId)

    /**
     * A single-issue delete goes through the list call with a one-element list.
     */
    override suspend fun deleteIssue(
        issueId: Int, deleteJustImages: Boolean
    ): Boolean =
        CalnovoPro.sdk().content.deleteIssues(listOf(issueId), deleteJustImages)

    override suspend fun deleteIssues(
        issueIds: List<Int>, deleteJustImages: Boolean
    ): Boolean =
        CalnovoPro.sdk().content.deleteIssues(issueIds, deleteJustImages)

    override suspend fun syncBookmarks(): Unit =
        CalnovoPro.sdk().content.syncBookmarks()

    override suspend fun hasBookmarks(storyId: Int, issueId: Int): Boolean =
        CalnovoPro.sdk().content.hasBookmarks(storyId, issueId)

    override suspend fun getStoryBookmarks(): List<StoryBookmark> =
        CalnovoPro.sdk().content.getAllStoryBookmarks()

    override suspend fun getPdfBookmarks(): List<PdfBookmark> =
        CalnovoPro.sdk().content.getAllPdfBookmarks()

    override suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>): Unit =
        CalnovoPro.sdk().content.deleteStoryBookmarks(bookmarks)

    override suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>): Unit =
        CalnovoPro.sdk().content.deletePdfBookmarks(bookmarks)

    /**
     * Clears all SDK content data.
     */
    override suspend fun reset(): Unit =
        CalnovoPro.sdk().content.removeAllData()

    override fun setAllowMobileDataDownloads(allowMobileDataDownloads: Boolean) {
        CalnovoPro.sdk().preferences.downloadUsingMobileData = allowMobileDataDownloads
    }

    /**
     * The int is mapped to a ReadMode before it is passed to the SDK.
     */
    override fun setDefaultReaderMode(readMode: Int) {
        CalnovoPro.sdk().preferences.defaultReaderMode = readMode.getReadMode()
    }

    override fun setDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        CalnovoPro.sdk().preferences.defaultAutoDeleteMode = autoDeleteMode
    }

    override fun signIn(userId: Long): Unit =
        CalnovoPro.sdk().auth.signIn(userId)

    override fun signOut(): Unit =
        CalnovoPro.sdk().auth.signOut()

    /**
     * Not part of IssueRepository2, so callers must hold this concrete type.
     */
    fun isDownloadAllowed(): Boolean =
        CalnovoPro.sdk().preferences.isDownloadAllowed

    override fun setNotificationsEnabled(enable: Boolean) {
        CalnovoPro.sdk().preferences.isNotificationsEnabled = enable
    }

    /**
     * Reads the SDK's own setting, which may differ from the app's stored preference if only one
     * side was written.
     */
    override fun allowMobileDataDownloads(): Boolean =
        CalnovoPro.sdk().preferences.downloadUsingMobileData

    override fun enableThumbnailsNavigation(): Boolean =
        CalnovoPro.sdk().preferences.showThumbnailsBar

    override fun showThumbnailNavigation(showThumbnailNavigation: Boolean) {
        CalnovoPro.sdk().preferences.showThumbnailsBar = showThumbnailNavigation
    }

    override fun getDefaultAutoDeleteMode(): AutoDeleteMode =
        CalnovoPro.sdk().preferences.defaultAutoDeleteMode

    override fun isNotificationsEnabled(): Boolean =
        CalnovoPro.sdk().preferences.isNotificationsEnabled

    override fun getIssueFileSize(issueId: Int): Long =
        CalnovoPro.sdk().content.getIssueSize(issueId)
}
