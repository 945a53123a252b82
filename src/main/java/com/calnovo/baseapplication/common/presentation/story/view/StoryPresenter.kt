/*
 * Presenter contract for the story screen, adding story clicks, explore loading, tracking and a
 * mutable nextPageNum to TaskCanceller's cancelling.
 */
package com.calnovo.baseapplication.common.presentation.story.view

import app.story.model.StoryView
import app.task.base.TaskCanceller

interface StoryPresenter : TaskCanceller {

    var nextPageNum: Int

    fun clickOnStoryItem(storyView: StoryView)

    fun onLoadingCancelled()

    fun getExploreContent()

    fun trackScreen()

    fun trackClickOnArticle(
        storyView: StoryView,
        position: Int,
        title: String,
        position_title: String
    )
}
