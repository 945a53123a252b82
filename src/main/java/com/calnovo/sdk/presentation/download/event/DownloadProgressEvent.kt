/*
 * Event carrying an issue's download percentage and the file currently being reported.
 */
package com.calnovo.sdk.presentation.download.event

data class DownloadProgressEvent(
  val publicationId: Int,
  val issueId: Int,
  val issuePercent: Float,
  val file: String
)
