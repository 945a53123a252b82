/*
 * Shared constants for TocLayout: the hint alpha and the log tag.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc

internal const val HINT_ALPHA = 140
internal val TAG = TocLayout::class.java.name
