/*
 * Fans download events out to registered listeners that are held only through weak references.
 * Adding and removing change a shared list under that list's own lock. Every notify method copies
 * the list under the same lock, then calls the matching callback on each copied entry whose
 * listener is still reachable. Callbacks therefore run outside the lock, so a listener may add or
 * remove listeners from inside a callback without disturbing the iteration in progress.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.common.util.WeakRefWithEquals
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

internal open class DownloaderListenerInteractorImpl : DownloaderListenerInteractor {

    // Weak references, so registering does not keep a listener alive
    private val listeners = mutableListOf<WeakRefWithEquals<DownloaderListener>>()

    /**
     * Wraps the listener first so the duplicate check compares wrappers, relying on the equality
     * WeakRefWithEquals defines; adding the same listener twice leaves one entry.
     */
    override fun add(downloaderListener: DownloaderListener) {
        synchronized(listeners) {
            with(WeakRefWithEquals(downloaderListener)) {
                if (!listeners.contains(this)) {
                    listeners.add(this)
                }
            }
        }
    }

    override fun notifyOnAllPagesCompleted(
        issueId: Int,
        pageCount: Int
    ) {
        // Every notify method uses this snapshot pattern: the copy is taken while locked, and
        // entries whose listener has been collected return null from get() and are skipped, not
        // removed.
        synchronized(listeners) { ArrayList(listeners) }.forEach { ref -> ref.get()?.onAllPdfPagesCompleted(issueId, pageCount) }
    }

    override fun notifyOnAllStoriesCompleted(
        issueId: Int,
        storyCount: Int
    ) {
        synchronized(listeners) { ArrayList(listeners) }.forEach { ref -> ref.get()?.onAllStoriesCompleted(issueId, storyCount) }
    }

    override fun notifyOnError(
        issueId: Int,
        storyId: Int,
        exception: Exception
    ) {
        synchronized(listeners) { ArrayList(listeners) }.forEach { ref -> ref.get()?.onError(issueId, storyId, exception) }
    }

    override fun notifyOnFinished() {
        synchronized(listeners) { ArrayList(listeners) }.forEach { ref -> ref.get()?.onFinished() }
    }

    override fun notifyOnIssueCompleted(
        issueId: Int,
        pageCount: Int
    ) {
        synchronized(listeners) { ArrayList(listeners) }.forEach { ref -> ref.get()?.onIssueCompleted(issueId, pageCount) }
    }

    override fun notifyOnIssueStarted(
        issueId: Int,
        pageCount: Int
    ) {
        synchronized(listeners) { ArrayList(listeners) }.forEach { ref -> ref.get()?.onIssueStarted(issueId, pageCount) }
    }

    override fun notifyOnIssueStopped(
        issueId: Int,
        pageCount: Int
    ) {
        synchronized(listeners) { ArrayList(listeners) }.forEach { ref -> ref.get()?.onIssueStopped(issueId, pageCount) }
    }

    override fun notifyOnPause(
        issueId: Int,
        pageIndex: Int
    ) {
        synchronized(listeners) { ArrayList(listeners) }.forEach { ref -> ref.get()?.onPause(issueId, pageIndex) }
    }

    override fun notifyOnPdfPageCompleted(
        issueId: Int,
        pageIndex: Int,
        pageNumber: Int
    ) {
        synchronized(listeners) { ArrayList(listeners) }.forEach { ref -> ref.get()?.onPdfPageCompleted(issueId, pageIndex, pageNumber) }
    }

    override fun notifyOnProgressChanged(
        issueId: Int,
        pageIndex: Int,
        progress: Float,
        file: String
    ) {
        synchronized(listeners) { ArrayList(listeners) }.forEach { ref -> ref.get()?.onProgressChanged(issueId, pageIndex, progress, file) }
    }

    override fun notifyOnStoryCompleted(
        issueId: Int,
        storyId: Int,
        articleCount: Int,
        pageIndex: Int
    ) {
        synchronized(listeners) { ArrayList(listeners) }.forEach { ref -> ref.get()?.onStoryCompleted(issueId, storyId, articleCount, pageIndex) }
    }

    /**
     * Builds a fresh wrapper and matches it against stored ones by equality, so callers pass the
     * listener itself; removing a listener that was never added changes nothing.
     */
    override fun remove(downloaderListener: DownloaderListener) {
        synchronized(listeners) {
            listeners.remove(WeakRefWithEquals(downloaderListener))
        }
    }
}
