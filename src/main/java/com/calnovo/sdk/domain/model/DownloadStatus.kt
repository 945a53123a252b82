/*
 * Lists every state that a download can be reported in.
 */
package com.calnovo.sdk.domain.model

enum class DownloadStatus {
    DOWNLOADING,
    PAUSED,
    ERROR,
    DOWNLOADED,
    NOT_DOWNLOADED,
    NOT_ALLOWED
}
