/*
 * Reasons a download pauses; each one selects a different notification.
 */
package com.calnovo.sdk.presentation.download

enum class PausedStatus {
  MOBILE_DATA_NOT_ENABLED,
  NO_INTERNET_CONNECTION
}
