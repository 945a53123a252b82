/*
 * Sealed set of story screen states, so a `when` over them can be exhaustive: empty, featured
 * stories, loading or loaded, and two error kinds.
 */
package com.calnovo.baseapplication.common.presentation.story.view.state

import app.story.model.StoryView

sealed class StoryViewState {
    object Empty : StoryViewState()
    data class Featured(val featuredArticles: List<StoryView>) : StoryViewState()
    data class Loading(val isBlocking: Boolean) : StoryViewState()
    data class Loaded(val isBlocking: Boolean) : StoryViewState()
    data class Error(val errorType: ViewState, val isContentLoaded: Boolean) : StoryViewState()
    /**
     * Ties the error type to the story that failed.
     */
    data class GetStoryError(val storyView: StoryView, val errorType: ViewState): StoryViewState()
}
