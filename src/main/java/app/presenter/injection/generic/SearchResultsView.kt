/*
 * Contract for a search results page: running a search, reporting a result count, and handling
 * clicks on publications or articles; it also extends TaskCanceller.
 */
package app.presenter.injection.generic

import android.view.View
import app.issue.detail.Issue
import app.story.model.StoryView
import app.task.base.TaskCanceller

interface SearchResultsView : TaskCanceller {
    fun search(title: String)
    fun getResultsCount(): Int
    fun publicationClicked(view: View?, issue: Issue, title: String, resId: Int, url: String)
    fun articleClicked(article: StoryView, title: String, resId: Int, url: String)
}
