/*
 * Declares what a table-of-contents presenter must do: track the screen, load an issue's TOC
 * entries and open a story, and cancel tasks.
 */
package app.issue.view

import app.task.base.TaskCanceller

interface TocPresenter2 : TaskCanceller {

    fun trackScreen(publicationId: Int, issueId: Int)

    fun getIssueTocInformationList(
        issueId: Int
    )

    fun openStory(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        articleLanguageISO: String,
        storyId: Int,
        articleCategoryCode: String
    )
}
