package app.issue.view

import app.task.base.TaskCanceller

interface TocPresenter2 : TaskCanceller {

    fun trackScreen(publicationId: Int, issueId: Int)

    fun getIssueTocInformationList(
        issueId: Int
    )

    /**
     * The category code is the only nullable argument; every other identifier must be supplied.
     */
    fun openStory(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        articleLanguageISO: String,
        storyId: Int,
        articleCategoryCode: String?
    )
}
