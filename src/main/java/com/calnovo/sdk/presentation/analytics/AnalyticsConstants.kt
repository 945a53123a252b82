/*
 * Holds the bookmark type labels used for stories and for PDFs.
 */
package com.calnovo.sdk.presentation.analytics

object AnalyticsConstants {

    const val BOOKMARK_TYPE_STORY = "Article"
    const val BOOKMARK_TYPE_PDF = "PDF"
}
