/*
 * View contract that reports whether content is loaded and draws a StoryViewState.
 */
package com.calnovo.baseapplication.common.presentation.story.view

import com.calnovo.baseapplication.common.presentation.story.view.state.StoryViewState

interface StoryRenderer {

    fun isContentLoaded(): Boolean

    fun render(state: StoryViewState)
}
