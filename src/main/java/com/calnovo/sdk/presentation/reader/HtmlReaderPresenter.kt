/*
 * Builds and drives the text-mode issue reader: it loads an issue's stories from the interactor,
 * turns them into an ordered list of pager items (cover, ads, stories, thank-you page) and reacts
 * as the user pages, bookmarks, changes text settings or switches to PDF. The list is held in
 * viewItems and is shared by every handler, which looks items up by pager position or by id, so
 * all of them do nothing until loadStories has filled it. Page selection saves the current page
 * and mode and toggles view features per item type. Bookmark lookups and writes go through the
 * BookmarksPresenter base class, and analytics events go to the analytics repository.
 */
package com.calnovo.sdk.presentation.reader

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoTask as CancellableTask
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.coroutine.launchTaskOrDefaults
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.model.ThankYouViewItem
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.utils.StringUtils
import java.sql.SQLException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Presenter for HtmlReaderContract; issueInformation is a var because setUpdatedIssueInformation
 * can replace it, and every later call reads the replaced value.
 */
class HtmlReaderPresenter(
    private var issueInformation: IssueInformation,
    private val view: HtmlReaderContract.View,
    private val interactor: HtmlReaderInteractor,
    bookmarkInteractor: BookmarkInteractor,
    private val sdkNavigator: SdkNavigator,
    private val engineManager: CalnovoProEngine,
    private val hasThankYouPage: Boolean,
    private val storyId: Int,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val userRepository: UserRepository,
    private val storyViewItemCreator: StoryViewItemCreator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BookmarksPresenter(bookmarkInteractor, coroutineDispatchers), HtmlReaderContract.Presenter {

    /**
     * Pager items in display order, so a pager position is an index into this list; it stays null
     * until the loadStories task assigns it.
     */
    private var viewItems: ArrayList<BaseStoryViewItem>? = null
    /**
     * Holds the running ad-folio lookup so that a second PDF click cancels the first before
     * starting a new one.
     */
    private var onPdfReaderModeClickedTask: CancellableTask? = null
    /**
     * Orders items as cover, then for each story its before-ads, the story and its after-ads, then
     * an optional thank-you page. A null or empty storyList gives an empty list with no cover or
     * thank-you page. Example: two stories with one before-ad each and a thank-you page give
     * cover, ad, story1, ad, story2, thank-you, which is six items.
     */
    private fun createStoryViewItems(
        storyList: List<StoriesTable>?,
        storyPdfTableList: List<StoryPdfTable>?,
        completedStories: List<StoriesTable>?
    ): ArrayList<BaseStoryViewItem> {
        val viewItems: ArrayList<BaseStoryViewItem> = ArrayList()
        if (!storyList.isNullOrEmpty()) {
            // The cover is built from the first story only.
            viewItems.add(storyViewItemCreator.createCoverViewItem(issueInformation, storyList[0]))

            for (storyTable in storyList) {
                viewItems.addAll(storyViewItemCreator.createBeforeAdViewItemList(issueInformation, storyTable))
                // completedStories null gives `null != false`, which is true, so every story
                // counts as completed when no download is running; otherwise only stories
                // contained in the list (by equals) are completed.
                viewItems.add(
                    storyViewItemCreator.createStoryViewItem(issueInformation,
                        storyTable,
                        storyPdfTableList.orEmpty(),
                        completedStories?.contains(storyTable) != false)
                )
                viewItems.addAll(storyViewItemCreator.createAfterAdViewItemList(issueInformation, storyTable))
            }

            if (hasThankYouPage) {
                viewItems.add(storyViewItemCreator.createThankYouViewItem(issueInformation))
            }
        }
        return viewItems
    }

    override fun loadViewMode() {
        // Pushes the saved font size, theme and brightness to the view in one call.
        view.loadTextToolsPreferences(interactor.getFontSizeFromPreferences(),
            interactor.getReaderThemeFromPreferences(),
            interactor.getScreenBrightnessFromPreferences())
    }

    /**
     * Divides in float, so index 3 with numStories 12 gives 25.0; with numStories zero the result
     * is Infinity or NaN rather than an exception. The index passed in is a pager position, which
     * also counts the cover and ad items.
     */
    override fun getReadingProgress(index: Int): Float {
        return index.toFloat() / issueInformation.numStories * 100
    }

    override fun getArticleNameByStoryId(storyId: Int): String {
        return interactor.getArticleNameByStoryId(issueInformation.issueId, storyId)
    }

    override fun setUpdatedIssueInformation(updatedIssueInformation: IssueInformation) {
        this.issueInformation = updatedIssueInformation
    }

    override fun onDownloadError(exception: Exception) {
        // The mobile-data restriction gets its own error screen; any other exception offers a
        // retry.
        if (exception is CalnovoErrorType.MobileDataDownloadNotAllowed) {
            view.showForbiddenDownloadError(exception)
        } else {
            view.showRetryView()
        }
    }

    /**
     * The block does the database reads through the given dispatchers and only assigns viewItems;
     * the callback then updates the view. errorCallback is empty, so a failure shows nothing to
     * the user.
     */
    override fun loadStories() {
        launchTaskOrDefaults(
            block = {
                val issueId: Int = issueInformation.issueId
                val publicationId: Int = issueInformation.publicationId
                val stories: List<StoriesTable> = interactor.getStoriesByIssueFromDb(issueId)
                val pdfStories: List<StoryPdfTable> = interactor.getStoryPageTablesPerIssue(issueId)
                var completedStories: List<StoriesTable>? = null
                if (interactor.areStoriesDownloading(publicationId, issueId)) {
                    // Completion state is only queried while the issue is still downloading, and
                    // the null otherwise marks every story completed in createStoryViewItems.
                    completedStories = interactor.getCompletedStories(issueId)
                }
                viewItems = createStoryViewItems(stories, pdfStories, completedStories)
            },
            callback = {
                if (interactor.isPdfModeEnable() && issueInformation.isAllowPdf) {
                    view.showSwitchToPdfOption()
                } else {
                    view.disableSwitchToPdfOption()
                }
                viewItems?.let {
                    view.loadStories(it)
                    view.setTitle(issueInformation.publicationName, issueInformation.issueName)
                }
            },
            errorCallback = {},
            dispatcherProvider = coroutineDispatchers
        )
    }

    private fun onStoryAdSelected(storyAd: StoryAdViewItem) {
        // An ad without a folio is treated as an inner URL ad; it is a pop-up ad when it carries a
        // non-empty url.
        val isInnerUrlAd: Boolean = storyAd.folio == null
        view.toggleStoryDependantFeatures(
            /* storyId = */ storyAd.storyId,
            /* isBookmark = */ false,
            /* isAd = */ true,
            /* isInnerUrlAd = */ isInnerUrlAd,
            /* isPopUpAd = */ StringUtils.isEmptyOrNull(storyAd.url).not()
        )
        view.trackActionAdIsShown(issueInformation)
        // Ads save their adId with the flag set to true, while stories and covers pass false.
        interactor.saveCurrentPageAndMode(issueInformation, storyAd.adId, true)
    }

    private fun onCoverViewSelected(coverView: CoverImageViewItem) {
        // The cover saves its storyId, which for the cover is the first story's id as built in
        // createStoryViewItems.
        interactor.saveCurrentPageAndMode(issueInformation, coverView.storyId, false)
        if (interactor.isPdfModeEnable() && issueInformation.isAllowPdf) {
            view.showSwitchToPdfOption()
        } else {
            view.disableSwitchToPdfOption()
        }
        view.hideAdvertBadge()
    }

    private fun onStoryViewSelected(storyView: StoryViewItem) {
        try {
            // Bookmark lookup can throw SQLException, caught below, in which case no features are
            // toggled and the page is not saved.
            val isStoryBookmark = isStoryBookmark(issueInformation.publicationId,
                issueInformation.issueId,
                storyView.storyId)
            view.toggleStoryDependantFeatures(
                /* storyId = */ storyView.storyId,
                /* isBookmark = */ isStoryBookmark,
                /* isAd = */ false,
                /* isInnerUrlAd = */ false,
                /* isPopUpAd = */ false
            )

            // switch to pdf option is only enabled from enginesetting && when is assigned in pdf
            if (interactor.isPdfModeEnable() && isAssignedToPage(storyView)) {
                // Here the PDF switch depends on the story having a page;
                // issueInformation.isAllowPdf is not checked, unlike the cover and loadStories
                // paths.
                view.showSwitchToPdfOption()
            } else {
                view.disableSwitchToPdfOption()
            }

            interactor.saveCurrentPageAndMode(issueInformation, storyView.storyId, false)
        } catch (exception: SQLException) {
            view.showUnexpectedError()
        }
    }

    /**
     * A story counts as placed in the PDF only when both its page id and page index are known.
     */
    private fun isAssignedToPage(storyView: StoryViewItem): Boolean {
        return storyView.pageId != null && storyView.pageIndex != null
    }

    private fun onThankYouViewSelected() {
        view.hideAdvertBadge()
    }

    /**
     * Positions outside the loaded list are ignored; the reading progress is updated for every
     * handled item type.
     */
    override fun onStorySelected(position: Int) {
        viewItems?.let { viewItems ->
            if (viewItems.size > position) {
                when (val currentView = viewItems[position]) {
                    is StoryViewItem -> onStoryViewSelected(currentView)
                    is StoryAdViewItem -> onStoryAdSelected(currentView)
                    is CoverImageViewItem -> onCoverViewSelected(currentView)
                    is ThankYouViewItem -> onThankYouViewSelected()
                    else -> {
                        // Item types not matched above still save their position, but the bottom
                        // bar is disabled.
                        interactor.saveCurrentPageAndMode(issueInformation, currentView.storyId, false)
                        view.disableBottomBarButtons()
                    }
                }
                view.setReadingProgress(getReadingProgress(position))
            }
        }
    }

    override fun trackArticleBookmarkAdded(trackingParams: SparseArray<String>) {
        // The tracking methods below differ only in the event string resource and whether it is
        // recorded as a click or an action.
        calnovoAnalyticsRepository.trackClick(R.string.zsdk_an_action_add_article_bookmark, trackingParams)
    }

    override fun trackArticleBookmarkRemoved(trackingParams: SparseArray<String>) {
        calnovoAnalyticsRepository.trackClick(R.string.zsdk_an_action_delete_article_bookmark, trackingParams)
    }

    override fun trackChangeArticle(trackingParams: SparseArray<String>) {
        calnovoAnalyticsRepository.trackClick(R.string.zsdk_an_action_change_article, trackingParams)
    }

    override fun trackChangeToPdfAction(trackingParams: SparseArray<String>) {
        calnovoAnalyticsRepository.trackAction(R.string.zsdk_an_action_change_text_to_pdf, trackingParams)
    }

    override fun trackClickHyperlink(trackingParams: SparseArray<String>) {
        calnovoAnalyticsRepository.trackClick(R.string.zsdk_an_action_click_reader_hyperlink, trackingParams)
    }

    override fun trackActionAdIsShown(trackingParams: SparseArray<String>) {
        calnovoAnalyticsRepository.trackClick(R.string.zsdk_an_event_text_ad_displayed, trackingParams)
    }

    override fun saveScreenBrightnessValue(screenBrightness: Int) {
        interactor.saveScreenBrightnessOnPreferences(screenBrightness)
    }

    override fun onAdLinkClicked() {
        // Reads the current position from the view rather than tracking it here.
        val currentStoryIndex: Int = view.currentStoryIndex
        viewItems?.let { viewItems ->
            if (viewItems.size > currentStoryIndex) {
                when (val currentView = viewItems[currentStoryIndex]) {
                    is StoryAdViewItem -> {
                        val url: String? = currentView.url
                        if (!StringUtils.isEmptyOrNull(url)) {
                            // The non-null assertion relies on the emptiness check just above it.
                            sdkNavigator.navigateToUrl(url!!)
                            // The hyperlink is tracked after navigation, with TEXT read mode and
                            // the ad index as position.
                            view.trackClickReaderHyperlink(issueInformation,
                                currentView.adIndex,
                                currentView.storyId,
                                url,
                                ReadMode.TEXT,
                                true)
                        }
                    }
                    else -> return
                }
            }
        }
    }

    /**
     * Toggles the bookmark of the current story: an existing but deleted record is restored, an
     * active one is marked deleted, and with no record a new bookmark is built from the item.
     * Non-story items do nothing.
     */
    override fun onBookmarkSelected() {
        val currentStoryIndex: Int = view.currentStoryIndex
        viewItems?.let { viewItems ->
            if (viewItems.size > currentStoryIndex) {
                when (val currentView = viewItems[currentStoryIndex]) {
                    is StoryViewItem -> try {
                        val bookmarkStory: StoryBookmark? = getBookmarkStory(issueInformation.publicationId, issueInformation.issueId, currentView.storyId)
                        if (bookmarkStory != null) {
                            if (bookmarkStory.isDeleted) {
                                addBookmark(bookmarkStory)
                            } else {
                                removeBookmark(bookmarkStory)
                            }
                        } else {
                            addBookmark(currentView)
                        }
                    } catch (exception: SQLException) {
                        view.showUnexpectedError()
                    }
                    else -> return
                }
            }
        }
    }

    override fun onTextToolsClicked() {
        view.showTextTools()
        view.trackOnTextToolsClicked()
    }

    override fun onFontSizeChanged(oldFontSize: ReaderFontSize, newFontSize: ReaderFontSize) {
        // Saves first so the choice persists, tracks the old-to-new change, then applies it;
        // storyId here is the constructor's value, not the current page's.
        interactor.saveFontSizeOnPreferences(newFontSize)
        view.trackChangeFontSize(issueInformation.publicationId, issueInformation.issueId, storyId, oldFontSize, newFontSize)
        view.changeFontSize(newFontSize)
    }

    override fun onTextToSpeechClicked() {
        // Does nothing when the view has no current story.
        view.getStory()?.let {
            sdkNavigator.navigateToTextToSpeech(StoryType.ISSUE_PAGE,
                issueInformation.publicationId,
                issueInformation.issueId,
                it.storyId,
                issueInformation.publicationName,
                issueInformation.issueName,
                it.storyName,
                issueInformation.issueCover)
        }
    }

    override fun onReaderThemeChanged(oldViewMode: ReaderTheme, newViewMode: ReaderTheme) {
        interactor.saveReaderThemeOnPreferences(newViewMode)
        view.trackChangeMode(issueInformation.publicationId, issueInformation.issueId, storyId, oldViewMode, newViewMode)
        view.changeThemeMode(oldViewMode, newViewMode)
    }

    /**
     * Leaves the text reader for the PDF reader at the page matching the current item. Stories use
     * their page index plus one (null becomes 0, so page 1), the cover requests 0, and ads resolve
     * their page through the folio.
     */
    override fun onPdfReaderModeClicked() {
        val currentStoryIndex: Int = view.currentStoryIndex
        viewItems?.let { viewItems ->
            if (viewItems.size > currentStoryIndex) {
                when (val currentView = viewItems[currentStoryIndex]) {
                    is StoryAdViewItem -> {
                        // Cancelling first keeps an earlier lookup from opening the PDF reader a
                        // second time.
                        onPdfReaderModeClickedTask?.cancel()
                        onPdfReaderModeClickedTask = launchTaskOrDefaults(
                            block = {
                                if (currentView.folio == null) {
                                    -1
                                } else {
                                    interactor.getPageByAdFolio(issueInformation.issueId, currentView.folio) ?: -1
                                }
                            },
                            callback = { pageIndex ->
                                if (pageIndex != -1) {
                                    view.close()
                                    // The zero-based index is shifted by one, so index 4 requests
                                    // page 5.
                                    sdkNavigator.navigateToPdfReader(
                                        /* issueInformation = */ issueInformation,
                                        /* requestedPage = */ pageIndex + 1,
                                        /* isForceTextModeDisabled = */ view.isShowingError
                                    )
                                }
                            },
                            errorCallback = { view.showUnexpectedError() },
                            dispatcherProvider = coroutineDispatchers
                        )
                    }
                    is StoryViewItem -> {
                        var pageIndex: Int = currentView.pageIndex ?: 0
                        pageIndex++
                        view.close()
                        sdkNavigator.navigateToPdfReader(issueInformation, pageIndex, view.isShowingError)
                    }
                    is CoverImageViewItem -> {
                        view.close()
                        sdkNavigator.navigateToPdfReader(issueInformation, 0, view.isShowingError)
                    }
                    else -> return
                }

            }
        }
    }

    override fun navigateToStory(storyId: Int) {
        // A single id is matched against story ids and ad ids, and the first match in pager order
        // wins.
        val storyView: BaseStoryViewItem? = viewItems?.firstOrNull { item ->
            item is StoryViewItem && item.storyId == storyId ||
                    item is StoryAdViewItem && item.adId == storyId
        }

        when (storyView) {
            is StoryViewItem -> {
                // indexOf gives the pager position; the 0 fallback only applies if viewItems
                // became null.
                val indexOfStorySelected: Int = viewItems?.indexOf(storyView) ?: 0
                navigateToStory(indexOfStorySelected, storyView.storyId, storyView.storyIndex)
            }
            is StoryAdViewItem -> {
                val indexOfStorySelected: Int = viewItems?.indexOf(storyView) ?: 0
                navigateToStoryAd(indexOfStorySelected, storyView.adIndex)
            }
            else -> {
                // Cover must go at the first position
                val isViewItemsEmpty: Boolean = viewItems.isNullOrEmpty()

                if (isViewItemsEmpty) {
                    view.showUnexpectedError()
                    view.closeReader()
                } else {
                    navigateToStoryCover(0)
                }
            }
        }
    }

    /**
     * The isStoryCompleted argument is filled with the story's bookmark state from
     * isStoryBookmark.
     */
    private fun navigateToStory(indexOfStorySelected: Int, storyId: Int, newPosition: Int) {
        view.navigateToStory(
            /* index = */ indexOfStorySelected,
            /* newPosition = */ newPosition,
            /* isStoryCompleted = */ isStoryBookmark(issueInformation.publicationId, issueInformation.issueId, storyId)
        )
    }

    private fun navigateToStoryAd(indexOfStorySelected: Int, adIndex: Int) {
        view.navigateToAd(indexOfStorySelected, adIndex)
    }

    private fun navigateToStoryCover(indexOfStorySelected: Int) {
        view.navigateToCoverImage(indexOfStorySelected)
    }

    /**
     * Only changes state when the ids match the issue being read; the item at position is marked
     * completed only if it is a StoryViewItem. The return value tells the caller whether the event
     * belonged to this issue.
     */
    override fun setStoryCompleted(publicationId: Int, issueId: Int, position: Int): Boolean {
        val isCurrentIssue: Boolean = issueInformation.publicationId == publicationId && issueInformation.issueId == issueId

        if (isCurrentIssue) {
            (viewItems?.get(position) as? StoryViewItem)?.isCompleted = true
        }
        return isCurrentIssue
    }

    /**
     * Only reports whether the ids match the current issue; no item state changes.
     */
    override fun setAdCompleted(publicationId: Int, issueId: Int, positionIndex: Int, positionScroll: Int, adIndex: Int): Boolean {
        return issueInformation.publicationId == publicationId && issueInformation.issueId == issueId
    }

    override fun setScreenBrightness(selectedBrightness: Int) {
        interactor.saveScreenBrightnessOnPreferences(selectedBrightness)
    }

    override fun startDownloader() {
        // Download errors reported by the engine are split like onDownloadError, but other errors
        // show the unexpected-error view instead of a retry view.
        engineManager.startDownloader(
            /* errorCallback = */ { exception: CalnovoException? ->
                if (exception is CalnovoErrorType.MobileDataDownloadNotAllowed) {
                    view.showForbiddenDownloadError(exception)
                } else {
                    view.showUnexpectedError()
                }
            }
        )
    }

    override fun navigateToHowTo(trackingSourceScreenParam: String) {
        trackNavigateToHowTo(trackingSourceScreenParam)
        sdkNavigator.navigateToHowTo()
    }

    /**
     * Tracks an article change for every scroll to a position within the loaded list.
     */
    override fun onPageScrolled(position: Int) {
        if (viewItems != null && viewItems?.size as Int > position) {
            viewItems?.get(position)?.run {
                // Inside run, storyId resolves to the item's storyId, not the constructor's
                // storyId.
                view.trackChangeArticle(issueInformation.publicationId, issueInformation.issueId, storyId)
            }
        }
    }

    private fun removeBookmark(bookmarkStory: StoryBookmark) {
        // The flag is set on the record before it is passed to the base-class removal.
        bookmarkStory.isDeleted = true
        removeStoryBookmark(bookmarkStory)
        view.toggleBookmarkMenu(false)
    }

    private fun addBookmark(storyBookmark: StoryBookmark) {
        // Restores a soft-deleted record by clearing the flag and writing it again through
        // createStoryBookmark.
        storyBookmark.isDeleted = false
        createStoryBookmark(storyBookmark)
        view.toggleBookmarkMenu(true)
        view.animateBookmarkSet()
    }

    private fun addBookmark(storyView: StoryViewItem) {
        val storyBookmark = createStoryBookmarkFromStoryView(storyView, isDeleted = false)
        createStoryBookmark(storyBookmark)
        view.toggleBookmarkMenu(true)
        view.animateBookmarkSet()
    }

    /**
     * Creation and update time share one instant; the record id is passed as -1, and the caller
     * passes isDeleted false.
     */
    private fun createStoryBookmarkFromStoryView(storyView: StoryViewItem, isDeleted: Boolean): StoryBookmark {
        val rightNow: Date = Calendar.getInstance().time
        val bookmarkFingerPrint: String = getBookmarkFingerprint(storyView.storyId)
        return StoryBookmark(
            -1,
            issueInformation.publicationId,
            issueInformation.issueId,
            storyView.storyId,
            storyView.storyName,
            storyView.storyThumbnail,
            issueInformation.publicationName,
            issueInformation.issueName,
            issueInformation.issueCover,
            rightNow,
            rightNow,
            issueInformation.publishDate,
            isDeleted,
            userRepository.userId,
            bookmarkFingerPrint
        )
    }

    /**
     * MD5 over the concatenation with no separators. Example: userId 7, "TEXT", projectId 3,
     * publicationId 12, issueId 45 and storyId 6 give the input "7TEXT312456".
     */
    private fun getBookmarkFingerprint(storyId: Int): String {
        return StringUtils.convertToMD5(
            userRepository.userId.toString()
                + "TEXT"
                + userRepository.projectId.toString()
                + issueInformation.publicationId.toString()
                + issueInformation.issueId.toString()
                + storyId)
    }

    private fun trackNavigateToHowTo(sourceScreen: String) {
        val params: SparseArray<String> = SparseArray()
        // The source screen is sent as the only parameter, keyed by its string resource id.
        params.put(R.string.zsdk_an_param_sourcescreen, sourceScreen)
        calnovoAnalyticsRepository.trackAction(R.string.zsdk_an_click_howto_navigate, params)
    }
}
