/*
 * Pairs a table-of-contents story with its text as one plain string.
 */
package com.calnovo.sdk.domain.model

import com.calnovo.sdk.domain.model.external.TocStory

internal data class StoryWithPlainText(
    val tocStory: TocStory,
    val plainText: String,
)
