/*
 * Shows one reader page. loadStory picks a StoryType from the item's class and asks the interactor
 * for a URL in a task started by launchTask with the injected dispatchers. It then hands that URL,
 * together with the saved theme and font size, to the view. The other callbacks pass web-view
 * events on to the view or to SdkNavigator. The item comes from setStoryViewItem and each method
 * reads it again, so a call made before the item is set skips all of its story-specific work.
 */
package com.calnovo.sdk.presentation.reader

import android.net.Uri
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.coroutine.launchTask
import com.calnovo.sdk.domain.interactor.StoryViewInteractor
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.reader.model.ArticleViewItem
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.GalleryImage
import com.calnovo.sdk.presentation.reader.model.PreviewArticleViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.StoryViewContract
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderWebView

/**
 * Shows one story page of the HTML reader: an issue story once the downloader has stored it, a
 * stored article, or a preview, and answers the web view's taps, links, gallery and scrolling.
 */
class StoryViewPresenter(
    private val contract: StoryViewContract.View,
    private val interactor: StoryViewInteractor,
    private val sdkNavigator: SdkNavigator,
    private val fsRepository: FileSystemRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : StoryViewContract.ViewActions, ReaderWebView.ReaderWebViewListener {

    /**
     * Null until setStoryViewItem runs. Until then loadStory, onGalleryClicked and
     * onScrollEndReached do nothing, and a hyperlink is opened without being tracked.
     */
    private var story: BaseStoryViewItem? = null

    fun setStoryViewItem(story: BaseStoryViewItem?) {
        this.story = story
    }

    override fun loadStory() {
        val story = story ?: return
        contract.showLoading()
        // ArticleViewItem maps to FEATURED, PreviewArticleViewItem to PREVIEW, and any other item
        // to ISSUE_PAGE. The type is passed to getStoryUrl along with the three ids.
        val storyType = when (story) {
            is ArticleViewItem -> StoryType.FEATURED
            is PreviewArticleViewItem -> StoryType.PREVIEW
            else -> StoryType.ISSUE_PAGE
        }
        // If isStoryDownloaded or getStoryUrl throws, control goes to onError, which replaces the
        // loader with the generic error.
        launchTask({
            // An issue story not yet marked complete is shown only once it is on disk; until then
            // the loader stays and the story-available event reloads it.
            if (story is StoryViewItem && !story.isCompleted &&
                !interactor.isStoryDownloaded(story.publicationId, story.issueId, story.storyId)) {
                null
            } else {
                interactor.getStoryUrl(storyType, story.publicationId, story.issueId, story.storyId)
            }
        }, onSuccess = { url ->
            url?.let {
                // Theme and font size are read from preferences on every load, so a reload uses
                // the values saved since the last one.
                contract.loadStory(it, interactor.readerThemeFromPreferences, interactor.fontSizeFromPreferences)
                contract.hideLoading()
            }
        }, onError = {
            contract.hideLoading()
            contract.showUnexpectedError()
        }, dispatchers = coroutineDispatchers)
    }

    override fun onWebViewClicked() = contract.onWebViewClicked()

    override fun onHyperLinkMailToClickedEvent(email: String) = sdkNavigator.sendEmailToRecipients(email)

    override fun onScroll() = contract.onScrollHtmlBody()

    override fun onDefinitionBSOpened() = contract.blockRotation()

    override fun onDefinitionBSClosed() = contract.allowRotation()

    /** The end of an article offers its issue (conversion box). */
    override fun onScrollEndReached() {
        (story as? ArticleViewItem)?.let {
            contract.showConversionBox(it)
            contract.trackConversionBoxOpened(it)
        }
    }

    override fun onHyperLinkClickedEvent(url: String) {
        // The click is tracked as ReadMode.TEXT with no extra value. The link is opened even when
        // no story is set.
        story?.let { contract.trackClickReaderHyperlink(it, it.publicationId, url, ReadMode.TEXT, null) }
        sdkNavigator.navigateToUrl(url)
    }

    /** Opens the story's images in the gallery, on the one tapped; stored copies are preferred. */
    override fun onGalleryClicked(gallery: String) {
        val story = story ?: return
        val images = interactor.getImageList(story.publicationId, story.storyId).map { image ->
            val name = Uri.parse(image.imageUrl).lastPathSegment ?: image.imageUrl
            // The stored copy is looked up under that name for the story's publication, issue and
            // story ids.
            val file = fsRepository.getStoryFile(story.publicationId, story.issueId, story.storyId, name)
            // the gallery page shows the portrait or landscape URL; a stored copy is given as its path
            val url = if (file.exists()) file.path else image.imageUrl
            GalleryImage(name, url, url, url)
        }
        // An empty image list opens nothing. The tapped gallery is reduced to its last path
        // segment, the same naming used for the image names above.
        if (images.isNotEmpty()) {
            sdkNavigator.navigateToGalleryActivity(images, Uri.parse(gallery).lastPathSegment ?: gallery)
        }
    }

    override fun onLoadingError() = contract.showUnexpectedError()
}
