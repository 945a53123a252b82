/*
 * Kinds of story passed to the text-to-speech player as EXTRA_STORY_TYPE.
 */
package com.calnovo.sdk.presentation.common

enum class StoryType {
    ISSUE_PAGE,
    FEATURED,
    PREVIEW
}
