/*
 * Immutable event naming the publication and issue whose download was paused.
 */
package com.calnovo.sdk.presentation.download.event

data class DownloadPausedEvent(
  val publicationId: Int,
  val issueId: Int
)
