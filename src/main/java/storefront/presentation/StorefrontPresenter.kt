/*
 * Declares the storefront actions a presenter must handle: loading and refreshing, cancelling a
 * load, and the taps on banners, issues, recommendations, stories and view-all links, together
 * with task cancellation inherited from TaskCanceller.
 */
package storefront.presentation

import app.content.model.ImageSet
import app.content.model.StoryEntity
import app.issue.detail.Issue
import app.task.base.TaskCanceller

interface StorefrontPresenter : TaskCanceller {

    fun loadStorefront()

    fun onClickBannerItem(imageSet: ImageSet)

    fun onSwipedToRefresh()

    fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int)

    fun onClickIssueItem(view: Any, issue: Issue, listCode: String)

    fun onClickRecommendationItem(view: Any, issue: Issue, listCode: String)

    fun onClickStoryItem(storyItem: StoryEntity)

    fun onLoadingCancelled()
}
