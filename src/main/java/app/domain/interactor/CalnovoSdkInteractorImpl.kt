/*
 * Implements the issue download interface, imported here under an alias, by forwarding nearly
 * every call to the issue repository. The methods that open a PDF page, a story or the reader run
 * three steps in order: record the last-read issue for launcher shortcuts, open the content
 * through the repository, then count a review event. The two article-opening methods skip the
 * shortcut step but still count the review event. Settings, bookmarks, downloads, deletion and
 * sign-in calls pass straight through without extra logic.
 */
package app.domain.interactor

import app.reader.settings.IssueRepository2
import e.i.e.review.flow.ReviewFlowController
import app.shortcut.presenter.ShortcutPresenter
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import rx.Observable
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor

class CalnovoSdkInteractorImpl(
    private val calnovoSdkRepository: IssueRepository2,
    private val reviewInteractor: ReviewFlowController,
    private val launcherShortcutsInteractor: ShortcutPresenter
) : CalnovoSdkInteractor {

    override fun enableThumbnailsNavigation(): Boolean {
        return calnovoSdkRepository.enableThumbnailsNavigation()
    }

    override fun allowMobileDataDownloads(): Boolean {
        return calnovoSdkRepository.allowMobileDataDownloads()
    }

    /**
     * The repository is read as soon as this method is called, not on subscription, so every
     * subscriber receives the same value captured at call time.
     */
    override fun getIssueInformation(issueId: Int) =
        Observable.just<IssueInformation>(calnovoSdkRepository.getIssueInformation(issueId))

    /**
     * defer postpones the repository read until subscription, so each new subscriber triggers a
     * fresh read and a kept Observable reflects current data.
     */
    override fun getIssuesInformationRx(): Observable<List<IssueInformation>> =
        Observable.defer { Observable.just(calnovoSdkRepository.getIssuesInformation()) }

    override suspend fun getIssuesInformation(): List<IssueInformation> {
        return calnovoSdkRepository.getIssuesInformation()
    }

    /**
     * The review event is counted only if the repository call returns without throwing; if opening
     * fails, the shortcut has already been updated but no review event is counted.
     */
    override suspend fun openPdfByPage(publicationId: Int, issueId: Int, pageNumber: Int) {
        launcherShortcutsInteractor.setLastReadIssue(publicationId, issueId)
        calnovoSdkRepository.openPdfByPage(issueId, pageNumber)

        reviewInteractor.countReviewEvent()
    }

    /**
     * Unlike the page, story and reader openers, this records no last-read shortcut; it only
     * counts a review event after a successful open.
     */
    override suspend fun openArticle(articleId: Int, issueId: Int) {
        calnovoSdkRepository.openArticle(articleId, issueId)

        reviewInteractor.countReviewEvent()
    }

    override suspend fun openExternalArticle(url: String, cgTitle: String, issueName: String) {
        calnovoSdkRepository.openExternalArticle(url, cgTitle, issueName)

        reviewInteractor.countReviewEvent()
    }

    /**
     * publicationId is used only for the shortcut record; the repository receives just issueId and
     * storyId.
     */
    override suspend fun openStoryById(publicationId: Int, issueId: Int, storyId: Int) {
        launcherShortcutsInteractor.setLastReadIssue(publicationId, issueId)
        calnovoSdkRepository.openStoryById(issueId, storyId)

        reviewInteractor.countReviewEvent()
    }

    override suspend fun syncBookmarks() {
        calnovoSdkRepository.syncBookmarks()
    }

    override suspend fun getPdfBookmarks(): List<PdfBookmark> {
        return calnovoSdkRepository.getPdfBookmarks()
    }

    override suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>) {
        calnovoSdkRepository.deletePdfBookmarks(bookmarks)
    }

    override suspend fun getStoryBookmarks(): List<StoryBookmark> {
        return calnovoSdkRepository.getStoryBookmarks()
    }

    override suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>) {
        calnovoSdkRepository.deleteStoryBookmarks(bookmarks)
    }

    override fun signOut() {
        calnovoSdkRepository.signOut()
    }

    override fun signIn(userId: Long) {
        calnovoSdkRepository.signIn(userId)
    }

    override suspend fun reset() {
        calnovoSdkRepository.reset()
    }

    override fun setCydenexId(cydenexId: Int) {
        calnovoSdkRepository.setCydenexId(cydenexId)
    }

    /**
     * This and saveNotificationsEnabled are not interface overrides, so callers need the concrete
     * class type to reach them.
     */
    fun isNotificationsEnabled() = calnovoSdkRepository.isNotificationsEnabled()

    fun saveNotificationsEnabled(enabled: Boolean) {
        calnovoSdkRepository.setNotificationsEnabled(enabled)
    }

    override suspend fun hasBookmarks(issueId: Int, pageId: Int):
            Boolean = calnovoSdkRepository.hasBookmarks(issueId, pageId)

    override fun getIssueFileSize(issueId: Int) = calnovoSdkRepository.getIssueFileSize(issueId)

    /**
     * This getter and saveAutoDeleteMode read and write the repository's default auto delete mode,
     * not a per-issue setting.
     */
    override fun getAutoDeleteMode(): AutoDeleteMode = calnovoSdkRepository.getDefaultAutoDeleteMode()

    override fun saveAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        calnovoSdkRepository.setDefaultAutoDeleteMode(autoDeleteMode)
    }

    override suspend fun cancelDownload(issueId: Int) {
        calnovoSdkRepository.cancelDownload(issueId)
    }

    override suspend fun deleteIssue(issueId: Int, removeFiles: Boolean): Boolean {
        return calnovoSdkRepository.deleteIssue(issueId, removeFiles)
    }

    /**
     * The Boolean comes straight from the repository; no per-issue results are exposed here.
     */
    override suspend fun deleteIssues(issueIds: List<Int>, removeFiles: Boolean): Boolean {
        return calnovoSdkRepository.deleteIssues(issueIds, removeFiles)
    }

    override suspend fun downloadIssue(issueId: Int) {
        calnovoSdkRepository.downloadIssue(issueId)
    }

    /**
     * Follows the same shortcut, open, review order as openPdfByPage, with the repository
     * receiving only issueId.
     */
    override suspend fun openReader(publicationId: Int, issueId: Int) {
        launcherShortcutsInteractor.setLastReadIssue(publicationId, issueId)
        calnovoSdkRepository.openReader(issueId)

        reviewInteractor.countReviewEvent()
    }
}
