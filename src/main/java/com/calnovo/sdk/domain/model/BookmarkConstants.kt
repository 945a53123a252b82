/*
 * Holds the bookmark type strings and numeric active or deleted status codes.
 */
package com.calnovo.sdk.domain.model

internal object BookmarkConstants {
    const val TYPE_STORY = "TEXT"
    const val TYPE_PDF = "PDF"
    const val STATUS_DELETED = 0
    const val STATUS_ACTIVE = 1
}
