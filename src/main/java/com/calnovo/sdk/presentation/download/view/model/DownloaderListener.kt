/*
 * Callback set through which download progress and lifecycle changes reach observers; every
 * callback except onFinished is keyed by publication id and issue id.
 */
package com.calnovo.sdk.presentation.download.view.model

interface DownloaderListener {
  fun onPause(publicationId: Int, issueId: Int)
  fun onProgressChanged(
    publicationId: Int,
    issueId: Int,
    totalPercentFormat: Float,
    totalPairSize: String
  )

  fun onPdfPageCompleted(publicationId: Int, issueId: Int, pageNumber: Int)
  fun onAllPdfPagesCompleted(publicationId: Int, issueId: Int)
  fun onStoryCompleted(
    publicationId: Int,
    issueId: Int,
    pageNumber: Int,
    storyId: Int
  )

  fun onAllStoriesCompleted(publicationId: Int, issueId: Int)
  fun onIssueCompleted(publicationId: Int, issueId: Int)
  fun onIssueStarted(publicationId: Int, issueId: Int)
  fun onIssueStopped(publicationId: Int, issueId: Int)
  /**
   * Takes no ids, so it reports an event that is not tied to a single issue.
   */
  fun onFinished()
  fun onError(publicationId: Int, issueId: Int, exception: Exception)
}
