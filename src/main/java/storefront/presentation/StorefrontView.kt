/*
 * Declares what a storefront screen must show: a loading or ghost state, the section models, and
 * general or story-specific network and unexpected errors. It also takes connection availability
 * callbacks through the listener it extends.
 */
package storefront.presentation

import app.content.model.ParcelableModel
import app.content.model.StoryEntity
import com.calnovo.baseapplication.common.presentation.common.view.BaseView
import com.calnovo.baseapplication.common.presentation.home.service.ConnectionAvailableListener

interface StorefrontView : BaseView, ConnectionAvailableListener {

    override fun showLoading(isLoading: Boolean)

    fun showGhostMode()

    fun loadStorefrontLists(storeStories: List<ParcelableModel>)

    fun hideLoading()

    fun onNetworkError()

    fun onUnexpectedError()

    fun onGetStoryUnexpectedError(storyEntity: StoryEntity)

    fun onGetStoryNetworkError(storyEntity: StoryEntity)
}
