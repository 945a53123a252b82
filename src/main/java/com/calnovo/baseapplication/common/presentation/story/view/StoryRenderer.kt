package com.calnovo.baseapplication.common.presentation.story.view

import com.calnovo.baseapplication.common.presentation.story.view.state.StoryViewState

interface StoryRenderer {

    /**
     * Whether content has already been shown.
     */
    val isContentLoaded: Boolean

    fun render(state: StoryViewState)
}
